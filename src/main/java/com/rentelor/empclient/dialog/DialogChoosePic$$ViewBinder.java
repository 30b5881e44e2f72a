/*
 * Butter Knife helper that finds the take-photo and photo-album TextViews by id in the inflated
 * view and stores them in the matching DialogChoosePic fields; unbind sets both fields back to
 * null.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class DialogChoosePic$$ViewBinder<T extends DialogChoosePic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'");
    view = finder.findRequiredView(source, R.id.photo_album, "field 'photoAlbum'");
    target.photoAlbum = finder.castView(view, R.id.photo_album, "field 'photoAlbum'");
  }

  @Override public void unbind(T target) {
    target.takePhoto = null;
    target.photoAlbum = null;
  }
}

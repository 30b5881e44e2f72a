/*
 * Fills and clears the title, delete and replace fields of OperationImageDialog for ButterKnife;
 * bind requires each id to exist in the source view and casts it to TextView, and unbind nulls the
 * three fields.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class OperationImageDialog$$ViewBinder<T extends OperationImageDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle'");
    target.dialogTitle = finder.castView(view, R.id.dialog_title, "field 'dialogTitle'");
    view = finder.findRequiredView(source, R.id.delete_image, "field 'deleteImage'");
    target.deleteImage = finder.castView(view, R.id.delete_image, "field 'deleteImage'");
    view = finder.findRequiredView(source, R.id.replace_image, "field 'replaceImage'");
    target.replaceImage = finder.castView(view, R.id.replace_image, "field 'replaceImage'");
  }

  /**
   * Leaves the fields null until the next bind, which setContentView calls right after this.
   */
  @Override public void unbind(T target) {
    target.dialogTitle = null;
    target.deleteImage = null;
    target.replaceImage = null;
  }
}

/*
 * Binds the five optional title-bar views of a BaseActivity screen to its fields by resource id,
 * and clears them again on unbind. Each lookup is optional, so a layout that lacks one of these
 * ids leaves that field null instead of failing; the error text passed to castView is used only
 * when a found view has the wrong type.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.title, null);
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findOptionalView(source, R.id.left_text, null);
    target.leftTextMenu = finder.castView(view, R.id.left_text, "field 'leftTextMenu'");
    view = finder.findOptionalView(source, R.id.right_text, null);
    target.rightTextMenu = finder.castView(view, R.id.right_text, "field 'rightTextMenu'");
    view = finder.findOptionalView(source, R.id.left_button, null);
    target.leftButtonMenu = finder.castView(view, R.id.left_button, "field 'leftButtonMenu'");
    view = finder.findOptionalView(source, R.id.right_button, null);
    target.rightButtonMenu = finder.castView(view, R.id.right_button, "field 'rightButtonMenu'");
  }

  /**
   * Nulls every bound field so the screen no longer holds the title-bar views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.leftTextMenu = null;
    target.rightTextMenu = null;
    target.leftButtonMenu = null;
    target.rightButtonMenu = null;
  }
}

/*
 * Fills the two view fields of a SingleSelectionDialog from the view it was bound with, and clears
 * them again on unbind. findRequiredView fails with an exception when an id is absent from the
 * source. castView converts the found view to the field's declared type.
 */
package com.rentelor.empclient.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class SingleSelectionDialog$$ViewBinder<T extends SingleSelectionDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_data_list, "field 'chooseDataList'");
    target.chooseDataList = finder.castView(view, R.id.choose_data_list, "field 'chooseDataList'");
    view = finder.findRequiredView(source, R.id.single_choose_dialog_title, "field 'dialogTitle'");
    target.dialogTitle = finder.castView(view, R.id.single_choose_dialog_title, "field 'dialogTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the dialog's references to the inflated views, so any later access
    // to them fails.
    target.chooseDataList = null;
    target.dialogTitle = null;
  }
}

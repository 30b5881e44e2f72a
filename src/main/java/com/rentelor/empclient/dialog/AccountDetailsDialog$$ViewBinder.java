/*
 * Binds the four views of the account details layout into an AccountDetailsDialog and releases
 * them again. bind looks each id up in the source view through the Finder, which fails if a
 * required view is absent, then casts the view to the field's declared type; unbind nulls the same
 * four fields.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class AccountDetailsDialog$$ViewBinder<T extends AccountDetailsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only the description the Finder uses in its error message when the
    // id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.account_list, "field 'accountListView'");
    target.accountListView = finder.castView(view, R.id.account_list, "field 'accountListView'");
    view = finder.findRequiredView(source, R.id.the_root_layout, "field 'theRootLayout'");
    target.theRootLayout = finder.castView(view, R.id.the_root_layout, "field 'theRootLayout'");
    view = finder.findRequiredView(source, R.id.the_dialog_layout, "field 'dialogLayout'");
    target.dialogLayout = finder.castView(view, R.id.the_dialog_layout, "field 'dialogLayout'");
    view = finder.findRequiredView(source, R.id.close_dialog_btn, "field 'closeDialogBtn'");
    target.closeDialogBtn = finder.castView(view, R.id.close_dialog_btn, "field 'closeDialogBtn'");
  }

  @Override public void unbind(T target) {
    target.accountListView = null;
    target.theRootLayout = null;
    target.dialogLayout = null;
    target.closeDialogBtn = null;
  }
}

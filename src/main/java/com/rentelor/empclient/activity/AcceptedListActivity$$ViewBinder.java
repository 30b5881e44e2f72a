/*
 * ButterKnife binder for AcceptedListActivity: after the BaseActivity binder runs, it assigns the
 * required list_view to acceptedListView and nulls it on unbind; a layout without that id fails at
 * bind.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class AcceptedListActivity$$ViewBinder<T extends AcceptedListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'acceptedListView'");
        target.acceptedListView = finder.castView(view, R.id.list_view, "field 'acceptedListView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.acceptedListView = null;
    }
}

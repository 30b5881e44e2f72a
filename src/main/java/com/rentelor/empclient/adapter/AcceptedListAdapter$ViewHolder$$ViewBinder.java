/*
 * Binds each view of a reservation row to the matching field of the adapter's view holder, and
 * clears those fields again. bind looks each id up in the source through the finder's
 * findRequiredView, which fails if the row has no view with that id. It then casts the view to the
 * field's type and stores it. unbind sets all seven fields back to null.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class AcceptedListAdapter$ViewHolder$$ViewBinder<T extends AcceptedListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is only used to label the error raised when this id is absent from
        // the row layout.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tel_phone, "field 'telPhone'");
        target.telPhone = finder.castView(view, R.id.tel_phone, "field 'telPhone'");
        view = finder.findRequiredView(source, R.id.type, "field 'type'");
        target.type = finder.castView(view, R.id.type, "field 'type'");
        // This id comes from com.quaviro.R, not the app's R, so the row layout must use that id.
        view = finder.findRequiredView(source, com.quaviro.R.id.time, "field 'time'");
        target.time = finder.castView(view, com.quaviro.R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
        target.notes = finder.castView(view, R.id.notes, "field 'notes'");
        view = finder.findRequiredView(source, R.id.refuse, "field 'refuse'");
        target.refuse = finder.castView(view, R.id.refuse, "field 'refuse'");
        view = finder.findRequiredView(source, R.id.accept, "field 'accept'");
        target.accept = finder.castView(view, R.id.accept, "field 'accept'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references keeps the holder from pinning the row's views after unbinding.
        target.name = null;
        target.telPhone = null;
        target.type = null;
        target.time = null;
        target.notes = null;
        target.refuse = null;
        target.accept = null;
    }
}

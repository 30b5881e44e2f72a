/*
 * Fills the view fields of a CommunicationActivity from the inflated layout and clears them again.
 * bind lets the BaseActivity binder run first, then looks up each view by its resource id with
 * findRequiredView and casts it to the field's declared type. The description string names the
 * target field, so a missing or mistyped view can be reported by field. unbind nulls the same ten
 * fields after the superclass step, so none of them can be used after unbinding.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.R;

public class CommunicationActivity$$ViewBinder<T extends CommunicationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds first, so fields inherited from BaseActivity are set before this
        // class's own fields.
        super.bind(finder, target, source);

        View view;
        // Each lookup is required rather than optional, so every one of these ids must exist in
        // the layout passed as source.
        view = finder.findRequiredView(source, R.id.choose_date_time_btn, "field 'chooseDateTimeBtn'");
        target.chooseDateTimeBtn = finder.castView(view, R.id.choose_date_time_btn, "field 'chooseDateTimeBtn'");
        view = finder.findRequiredView(source, R.id.user_info_edt, "field 'userInfoEdt'");
        target.userInfoEdt = finder.castView(view, R.id.user_info_edt, "field 'userInfoEdt'");
        view = finder.findRequiredView(source, R.id.query_btn, "field 'queryBtn'");
        target.queryBtn = finder.castView(view, R.id.query_btn, "field 'queryBtn'");
        view = finder.findRequiredView(source, R.id.pull_refresh_view, "field 'pullRefreshView'");
        target.pullRefreshView = finder.castView(view, R.id.pull_refresh_view, "field 'pullRefreshView'");
        view = finder.findRequiredView(source, R.id.date_time_tv, "field 'dateTimeTv'");
        target.dateTimeTv = finder.castView(view, R.id.date_time_tv, "field 'dateTimeTv'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.xian_1, "field 'xian_1'");
        target.xian_1 = finder.castView(view, R.id.xian_1, "field 'xian_1'");
        view = finder.findRequiredView(source, R.id.xian_2, "field 'xian_2'");
        target.xian_2 = finder.castView(view, R.id.xian_2, "field 'xian_2'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Setting each reference to null releases the activity's hold on the views once it is
        // unbound.
        target.chooseDateTimeBtn = null;
        target.userInfoEdt = null;
        target.queryBtn = null;
        target.pullRefreshView = null;
        target.dateTimeTv = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.xian_1 = null;
        target.xian_2 = null;
        target.rvList = null;
    }
}

/*
 * Wires the four notice views of NoticeItemShowActivity. bind first lets the superclass bind its
 * own views, then looks up each required id in source and casts it into the matching field. unbind
 * clears the superclass fields and then these four.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NoticeItemShowActivity$$ViewBinder<T extends NoticeItemShowActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name in its message if the layout lacks the
        // id.
        view = finder.findRequiredView(source, R.id.notice_item_img, "field 'noticeItemImg'");
        target.noticeItemImg = finder.castView(view, R.id.notice_item_img, "field 'noticeItemImg'");
        view = finder.findRequiredView(source, R.id.notice_item_name, "field 'noticeItemName'");
        target.noticeItemName = finder.castView(view, R.id.notice_item_name, "field 'noticeItemName'");
        view = finder.findRequiredView(source, R.id.notice_item_introduces, "field 'noticeItemIntroduces'");
        target.noticeItemIntroduces = finder.castView(view, R.id.notice_item_introduces, "field 'noticeItemIntroduces'");
        view = finder.findRequiredView(source, R.id.notice_item_time, "field 'noticeItemTime'");
        target.noticeItemTime = finder.castView(view, R.id.notice_item_time, "field 'noticeItemTime'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields lets the views be released once the activity is unbound.
        target.noticeItemImg = null;
        target.noticeItemName = null;
        target.noticeItemIntroduces = null;
        target.noticeItemTime = null;
    }
}

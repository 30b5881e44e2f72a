/*
 * Shows two share choices and a cancel entry in a dialog built on b_2, which is given the caller's
 * animateView. onCreateView inflates the dialog_share layout through data binding and keeps the
 * binding. setUiBeforShow then attaches click handlers to the bound views, so onCreateView must
 * have run first.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.b_2;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogShareBinding;

public class DialogShare extends b_2<DialogShare> {
    DialogShareBinding binding;
    DualClickListener iclick;

    public DialogShare(Context context, View animateView, DualClickListener iclick) {
        super(context, animateView);
        this.iclick = iclick;
    }

    @Override
    public View onCreateView() {
        showAnim(new com.flyco.a.c.a_2());
        dismissAnim(null);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_share, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        // Each share option reports its choice to the DualClickListener before closing. llWechat
        // maps to click1 and llWechatFriend maps to click2.
        binding.llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iclick.click1();
                dismiss();
            }
        });
        binding.llWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iclick.click2();
                dismiss();
            }
        });
        // Cancel only closes the dialog, so the listener is not told anything.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

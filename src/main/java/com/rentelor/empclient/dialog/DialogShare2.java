/*
 * Collects an optional note of at most 60 characters and a share target, then hands both to a
 * MultiValueListener. A text watcher keeps a live length counter. Each of the two share entries
 * checks the note length before reporting, and the dialog closes only when that check passes.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.callback.MultiValueListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogShare2Binding;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.UiUtils;

public class DialogShare2 extends a_2<DialogShare2> {
    DialogShare2Binding binding;
    MultiValueListener iclick;

    public DialogShare2(Context context, MultiValueListener iclick) {
        super(context);
        this.iclick = iclick;
    }

    @Override
    public View onCreateView() {
        showAnim(new com.flyco.a.c.a_2());
        dismissAnim(null);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_share2, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        binding.beizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit. For example, 12 typed characters
                // display as "12/60". It updates after every edit but does not stop typing past
                // 60.
                binding.tvCount.setText(String.valueOf(s.toString().length() + "/60"));
            }
        });
        binding.llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String beizhuText = binding.beizhu.getText().toString();
                // An empty note is passed on as an empty string.
                if (ListUtils.isEmpty(beizhuText)) {
                    beizhuText = "";
                }
                // A note longer than 60 characters is refused with a "too many characters" toast,
                // and the dialog stays open. At 60 or fewer, the listener gets the key "wechat"
                // with the note, then the dialog closes.
                if (beizhuText.length() > 60) {
                    UiUtils.showShortToast(getContext(), "字数太多了");
                } else {
                    iclick.clicking("wechat",beizhuText);
                    dismiss();
                }
            }
        });
        binding.llWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String beizhuText = binding.beizhu.getText().toString();
                if (ListUtils.isEmpty(beizhuText)) {
                    beizhuText = "";
                }
                // Same length check as the first entry, but the result is reported under the key
                // "wecircle".
                if (beizhuText.length() > 60) {
                    UiUtils.showShortToast(getContext(), "字数太多了");
                } else {
                    iclick.clicking("wecircle",beizhuText);
                    dismiss();
                }
            }
        });

    }
}

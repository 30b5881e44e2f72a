/*
 * Shows a waiting dialog that a touch outside does not close; its give-up control calls the
 * listener's click1 without dismissing, so the caller decides when to close it. When hide is true,
 * the give-up control and the alert row are set GONE.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogWaitpayBinding;

public class DialogWaitPay extends BaseDialog<DialogWaitPay> {


    DualClickListener iclick;
    /**
     * Read once in setUiBeforShow; true removes the give-up and alert views.
     */
    boolean hide;
    DialogWaitpayBinding binding;


    public DialogWaitPay(Context context, DualClickListener iclick, boolean hide) {
        super(context);
        this.iclick = iclick;
        this.hide = hide;
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.a.d.a_2());
        dismissAnim(null);
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.dialog_waitpay, null, false);
        return binding.getRoot();
    }


    @Override
    public void setUiBeforShow() {
        if (hide) {
            binding.tvGiveup.setVisibility(View.GONE);
            binding.llAlert.setVisibility(View.GONE);
        }
        binding.tvGiveup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss; the listener must close the dialog if it should go.
                iclick.click1();
            }
        });
    }

    // 处理返回逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are not handed to the base onKeyDown, unlike every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

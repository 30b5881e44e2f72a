/*
 * Shows the result of a payment collection: a success image with the amount, or a failure image
 * with the message passed in. The constructor stores the outcome, the amount and the message, and
 * setUiBeforShow fills the views from them through the binding that onCreateView created. The
 * amount-book link calls click1; the receipt text and the status image both call click2; each then
 * dismisses. The back key is blocked and outside taps are off, so the dialog closes only through
 * these actions.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogReceiptStatusBinding;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.util.NumberUtils;

/**
 * 收款结果提示
 */

public class DialogPayResult extends a_2<DialogPayResult> {
    DualClickListener iShare;
    DialogReceiptStatusBinding binding;
    /**
     * These defaults are always replaced by the single constructor.
     */
    private boolean blnSuccess = true;
    private double dbAmount = 0.0D;
    /**
     * Shown only on failure; on success the message view is cleared instead.
     */
    private String msg;

    public DialogPayResult(Context context, DualClickListener iclick, boolean blnSuccess, double dbAmount, String msg) {
        super(context);
        this.iShare = iclick;
        this.blnSuccess = blnSuccess;
        this.dbAmount = dbAmount;
        this.msg = msg;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.a.d.a_2());
        dismissAnim(null);
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_receipt_status, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        if (blnSuccess) {
            binding.imgStatus.setImageResource(R.mipmap.receipt_succ);
            binding.txtStatus.setText("收款成功!");
            binding.txtPaymoney.setText("付款金额:");
            // Wraps the formatted amount in HTML so the currency sign is small and the number
            // large; if formatDecimal returns "12.5" the markup is
            // "<small>¥</small><big>12.5</big>".
            String value = "<small>¥</small><big>" + NumberUtils.formatDecimal(dbAmount, 1) + "</big>";
            binding.txtAmount.setText(Html.fromHtml(value));
            // Clears any message the layout may hold, so a success shows no error text.
            binding.tvMsg.setText("");
        } else {
            binding.imgStatus.setImageResource(R.mipmap.receipt_fail);
            binding.txtStatus.setText("收款失败!");
            binding.txtPaymoney.setText("支付失败");
            binding.tvMsg.setText(msg);
        }
        // On failure the amount and the amount-book link are set to GONE, which removes them from
        // the layout and stops them from taking taps, so click1 can fire only after a success.
        int iVisibility = blnSuccess ? View.VISIBLE : View.GONE;
        binding.txtAmount.setVisibility(iVisibility);
        binding.txtSeeAmountBook.setVisibility(iVisibility);

        binding.txtSeeAmountBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShare.click1();
                dismiss();
            }
        });
        binding.txtReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShare.click2();
                dismiss();
            }
        });
        // Tapping the status image does the same as the receipt text: click2, then dismiss.
        binding.imgStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iShare.click2();
                dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for the back key skips the superclass's back handling; every other key
        // goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

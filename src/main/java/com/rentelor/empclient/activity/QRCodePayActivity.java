/*
 * Amount-entry screen for taking a QR-code payment. A text watcher on the amount field trims input
 * to one decimal place and enables the next button only when the value is at least 0.1. The next
 * button passes the amount as a double to the detail screen, and the right title menu opens
 * today's order list. onCreate forces the soft keyboard open after a 500 ms delay, and onResume
 * empties the field, which sends the watcher back to its disabled state.
 */
package com.rentelor.empclient.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rentelor.empclient.activity.databinding.QrcodePayShopBinding;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 二维码收款首页
 */
public class QRCodePayActivity extends BaseActivity {


    /**
     * Bound in onCreate before the watcher and click listener are attached. Both of them, and
     * payNext, reach the views only through it.
     */
    QrcodePayShopBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.qrcode_pay_shop);
        setTitle("收款", true);
        setRightTextTitle("今日账本", 0);
        // The field starts empty, so the button starts in the same disabled, grey state that the
        // watcher's empty branch sets.
        binding.btnNext.setEnabled(false);
        binding.btnNext.setBackgroundResource(R.drawable.note_grey);
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (ListUtils.isNullOrEmpty(text)) {
                    binding.btnNext.setEnabled(false);
                    binding.btnNext.setBackgroundResource(R.drawable.note_grey);
                } else {
                    //判断如果输入的金额有两位小数，则丢弃多余小数
                    if (!NumberUtils.hasMaxDecimals(text, 1)) {
                        // Keeps one character after the point, e.g. "12.34": indexOf(".") is 2, so
                        // substring(0, 4) gives "12.3".
                        text = text.substring(0, text.indexOf(".") + 2);
                        // setText fires afterTextChanged again with the trimmed value. This call
                        // still goes on to check the local trimmed text.
                        binding.etAmount.setText(text);
                        // setText moves the cursor to the start, so it is put back at the end for
                        // further typing.
                        binding.etAmount.setSelection(text.length());
                    }
                    // Also catches values trimmed to zero, e.g. "0.05" becomes "0.0", parses as
                    // 0.0 and leaves the button disabled.
                    if (NumberUtils.parseDoubleSafe(text) < 0.1) {
                        binding.btnNext.setEnabled(false);
                        binding.btnNext.setBackgroundResource(R.drawable.note_grey);
                    } else {
                        binding.btnNext.setEnabled(true);
                        binding.btnNext.setBackgroundResource(R.drawable.login_btn);
                    }
                }
            }
        });
        binding.btnNext.setOnClickListener(this);
        PreferenceStore.getInstance().putInt2("clearAmt", 0);

        binding.etAmount.requestFocus();
        // The task runs once, 500 ms later, on the Timer's own thread. It cancels the Timer from
        // inside, so no further runs happen.
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 500);
    }

    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        UiUtils.startActivity(this, QRCodePayTodayOrderActivity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                payNext();
                break;
        }
    }

    public void payNext() {
        // Repeats the watcher's checks and shows a toast for each failure, so a direct call can't
        // pass an empty or sub-0.1 amount.
        if (TextUtils.isEmpty(binding.etAmount.getText())) {
            showToast("请输入金额");
        } else {
            double amount = NumberUtils.parseDoubleSafe(binding.etAmount.getText().toString());
            if (amount < 0.1) {
                showToast("请输入不小于0.1的金额");
            } else {
                Bundle bundle = new Bundle();
                // The detail screen reads the value under the key "amount".
                bundle.putDouble("amount", amount);
                UiUtils.startActivity(this, QRCodePayDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing the text on every resume, including the return from the detail screen, runs
            // the watcher's empty branch and disables the button. Any exception from setText is
            // ignored.
            binding.etAmount.setText("");
        } catch (Exception e) {
        }
    }
}

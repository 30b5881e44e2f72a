/*
 * Takes a payment amount for the shop and opens QRCodePayDetailActivity with it once the amount is
 * at least 0.1. A text watcher keeps the input to one decimal place and enables the next button,
 * with its active background, only while the parsed amount reaches 0.1; payNext repeats both
 * checks before starting the activity. A stored clearAmt flag is reset to 0 when the view is
 * bound, and onResume empties the field whenever the flag reads 1.
 */
package com.rentelor.empclient.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.QRCodePayDetailActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.QrcodePayShopBinding;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.util.UiUtils;

public class QRCodePayShopFragment extends BaseFragment {
    QrcodePayShopBinding binding;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.qrcode_pay_shop, container, false);
        return binding.getRoot();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // The button starts disabled and grey because the field starts empty.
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
                String value = s.toString();
                if (ListUtils.isEmpty(value)) {
                    binding.btnNext.setEnabled(false);
                    binding.btnNext.setBackgroundResource(R.drawable.note_grey);
                } else {
                    // When hasMaxDecimals(value, 1) is false the text is cut to one character past
                    // the first dot, e.g. "12.345" becomes "12.3"; setText re-enters this watcher
                    // with the shorter value, and the selection puts the cursor back at the end.
                    if (!NumberUtils.hasMaxDecimals(value, 1)) {
                        value = value.substring(0, value.indexOf(".") + 2);
                        binding.etAmount.setText(value);
                        binding.etAmount.setSelection(value.length());
                    }
                    double value_d = NumberUtils.parseDoubleSafe(value);
                    // 0.1 is the smallest amount accepted, the same limit payNext checks.
                    if (value_d < 0.1) {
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
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                payNext();
                break;
            default:
                break;
        }
    }

    public void payNext() {
        if (TextUtils.isEmpty(binding.etAmount.getText())) {
            showToast("请输入金额");
            return;
        }

        // The field is checked again on click; e.g. 0.05 fails the 0.1 minimum and shows a toast
        // instead of opening the next screen.
        double amount = NumberUtils.parseDoubleSafe(binding.etAmount.getText().toString());
        if (amount < 0.1) {
            showToast("请输入不小于0.1的金额");
            return;
        }
        Bundle bundle = new Bundle();
        // The next screen receives the parsed amount as a double under the key "amount".
        bundle.putDouble("amount", amount);
        UiUtils.startActivity(getBaseActivity(), QRCodePayDetailActivity.class, bundle);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 是否清除金额输入框
        if (PreferenceStore.getInstance().getInt("clearAmt") == 1) {
            binding.etAmount.setText("");
        }
    }
}

/*
 * Edits the customer settings: the A, B and C customer amount ranges, the safe balance, and
 * reminder day counts for card expiry, birthdays, service follow-up and customers about to lapse.
 * An empty CustomerSetting is bound first. getCustomerSet then replaces it with the one carried on
 * the employee info, when that is non-null. saveSet runs canSave, and only when that passes does
 * save build a new CustomerSetting from the field text and submit it. Completion sets the
 * "refreshCRM" flag in PreferenceStore.
 */
package com.rentelor.empclient.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.activity.databinding.CrmSetBinding;
import com.rentelor.empclient.bean.CustomerSetting;
import com.rentelor.empclient.bean.S3Employee;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.PreferenceStore;

public class CRMSetActivity extends BaseActivity {
    CrmSetBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.crm_set);
        binding.setBean(new CustomerSetting());
        setTitle("设置", true);

        getCustomerSet();
    }

    /**
     * 获取客户设置
     */
    private void getCustomerSet() {
        showDialog();
        addSubscription(ApiClient.getService().getEmployeeInfo(new ResponseObserver<S3Employee>() {
            @Override
            public void onError(Throwable throwable, String method) {
                outPutApiError(throwable, method);
                hideDialog();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(S3Employee t) {
                hideDialog();
                CustomerSetting set = t.getCustomerSetting();
                // A null setting keeps the empty bean bound in onCreate, so the fields stay blank.
                if (set != null) binding.setBean(set);
            }

            @Override
            public void onNullException(Throwable throwable) {
                hideDialog();
                showToast("获取客户设置异常");
            }
        }));
    }

    /**
     * Takes a View, the signature of a click handler; on a validation failure canSave has already
     * shown the toast, and nothing is sent.
     */
    public void saveSet(View view) {
        if (canSave()) save();
    }

    /**
     * 验证是否可以保存
     */
    private boolean canSave() {
        // Hides the keyboard before any check, whichever way validation ends.
        hideSoftKey(binding.getRoot());
        if (TextUtils.isEmpty(binding.etA1.getText())) {
            showToast("请输入A类客户金额");
            return false;
        }
        if (TextUtils.isEmpty(binding.etA2.getText())) {
            showToast("请输入A类客户金额");
            return false;
        }
        // Within each class the upper bound must be at least the lower; equal bounds such as 100
        // to 100 pass.
        int a1 = NumberUtils.parseIntSafe(binding.etA1.getText().toString());
        int a2 = NumberUtils.parseIntSafe(binding.etA2.getText().toString());
        if (a2 < a1) {
            showToast("A类客户金额范围不正确");
            return false;
        }

        if (TextUtils.isEmpty(binding.etB1.getText())) {
            showToast("请输入B类客户金额");
            return false;
        }
        if (TextUtils.isEmpty(binding.etB2.getText())) {
            showToast("请输入B类客户金额");
            return false;
        }
        int b1 = NumberUtils.parseIntSafe(binding.etB1.getText().toString());
        int b2 = NumberUtils.parseIntSafe(binding.etB2.getText().toString());
        if (b2 < b1) {
            showToast("B类客户金额范围不正确");
            return false;
        }

        if (TextUtils.isEmpty(binding.etC1.getText())) {
            showToast("请输入C类客户金额");
            return false;
        }
        if (TextUtils.isEmpty(binding.etC2.getText())) {
            showToast("请输入C类客户金额");
            return false;
        }
        int c1 = NumberUtils.parseIntSafe(binding.etC1.getText().toString());
        int c2 = NumberUtils.parseIntSafe(binding.etC2.getText().toString());
        if (c2 < c1) {
            showToast("C类客户金额范围不正确");
            return false;
        }

        // The three ranges must not overlap and must run in order: if A starts at or below C they
        // must ascend A, B, C, otherwise descend. Example: A 0-100, B 101-500, C 501-1000 passes
        // the first branch, but B 100-500 fails because b1 must exceed a2. In the second branch, C
        // 0-100, B 101-500, A 501-1000 passes.
        if (a1 <= c1) {
            if (!((b1 > a2) && (c1 > b2))) {
                showToast("A、B、C类客户金额范围不允许重叠！");
                return false;
            }
        } else {
            if (!((a1 > b2) && (b1 > c2))) {
                showToast("A、B、C类客户金额范围不允许重叠！");
                return false;
            }
        }

        // The remaining fields are only checked for being non-empty; their values are not
        // compared.
        if (TextUtils.isEmpty(binding.etSafe.getText())) {
            showToast("请输入安全余额");
            return false;
        }
        if (TextUtils.isEmpty(binding.etOver.getText())) {
            showToast("请输入卡过期提醒天数");
            return false;
        }
        if (TextUtils.isEmpty(binding.etBirth.getText())) {
            showToast("请输入生日客户提醒天数");
            return false;
        }

        if (TextUtils.isEmpty(binding.etSvisit.getText())) {
            showToast("请输入服务回访提醒天数");
            return false;
        }
        if (TextUtils.isEmpty(binding.etActivate.getText())) {
            showToast("请输入即将流失客户提醒天数");
            return false;
        }
        return true;
    }

    /**
     * 保存客户设置
     */
    private void save() {
        showDialog();
        // Every field is sent as its raw text, not as the parsed ints used in canSave.
        CustomerSetting set = new CustomerSetting();
        set.setTypeA1(binding.etA1.getText().toString());
        set.setTypeA2(binding.etA2.getText().toString());
        set.setTypeB1(binding.etB1.getText().toString());
        set.setTypeB2(binding.etB2.getText().toString());
        set.setTypeC1(binding.etC1.getText().toString());
        set.setTypeC2(binding.etC2.getText().toString());
        set.setSafeBalance(binding.etSafe.getText().toString());
        set.setCardExpire(binding.etOver.getText().toString());
        set.setCardBirthday(binding.etBirth.getText().toString());
        set.setServiceCallback(binding.etSvisit.getText().toString());
        set.setToActivate(binding.etActivate.getText().toString());

        addSubscription(ApiClient.getService().saveCustomerSetting(set, new ResponseObserver<Object>() {
            @Override
            public void onError(Throwable throwable, String method) {
                // On error the dialog is hidden and a generic failure toast is shown; the
                // refreshCRM flag is left unchanged.
                hideDialog();
                showToast("保存失败");
            }

            @Override
            public void onCompleted() {
                // Success is reported here rather than in onNext, whose payload is ignored;
                // refreshCRM is set to 1 with putInt2 for other code to read.
                showToast("保存成功");
                PreferenceStore.getInstance().putInt2("refreshCRM", 1);
                hideDialog();
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onNullException(Throwable throwable) {
            }
        }));
    }
}

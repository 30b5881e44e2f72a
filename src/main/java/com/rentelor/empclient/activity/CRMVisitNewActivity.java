/*
 * Creates a follow-up visit for a customer received as JSON. Four option rows act as exclusive
 * choices, and setShow shows the marker of the chosen row only. save checks the reason text, turns
 * the visible marker into a visit date 3, 7, 30 or 90 days ahead, and fills a new Visit. It then
 * posts the visit through addVisit; on completion it sets the "refreshVisit" preference and
 * closes.
 */
package com.rentelor.empclient.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rentelor.empclient.activity.databinding.CrmVisitNewBinding;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.bean.Visit;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.Date;

public class CRMVisitNewActivity extends BaseActivity {
    CrmVisitNewBinding binding;
    Customer customer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.crm_visit_new);
        setTitle("新建回访", true);
        // If the extra is missing or empty, set-up stops before any listener is attached, so no
        // save can be made.
        String custom = getIntent().getStringExtra("custom");
        if (ListUtils.isEmpty(custom)) {
            showToast("会员信息异常，请返回重试！");
            return;
        }
        this.customer = GsonUtils.fromJson(custom, Customer.class);
        binding.tvName.setText(customer.getName());
        // The time shown is for display only; save reads the clock again itself.
        binding.tvTime.setText(DateUtils.format3(new Date(),"yyyy-MM-dd HH:mm"));
        binding.tvOk.setOnClickListener(this);
        binding.ll1.setOnClickListener(this);
        binding.ll2.setOnClickListener(this);
        binding.ll3.setOnClickListener(this);
        binding.ll4.setOnClickListener(this);

        binding.etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(ListUtils.isEmpty(s.toString())){
                    binding.tvZi.setText("0/200");
                }else{
                    binding.tvZi.setText(s.toString().length()+"/200");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_ok:
                save();
                break;
            case R.id.ll_1:
                setShow(1);
                break;
            case R.id.ll_2:
                setShow(2);
                break;
            case R.id.ll_3:
                setShow(3);
                break;
            case R.id.ll_4:
                setShow(4);
                break;
        }
    }

    /**
     * For index 1 to 4, exactly one label-and-marker pair is visible. Any other value hides all
     * four.
     */
    private void setShow(int index) {
        int vis1 = index == 1 ? View.VISIBLE : View.GONE;
        int vis2 = index == 2 ? View.VISIBLE : View.GONE;
        int vis3 = index == 3 ? View.VISIBLE : View.GONE;
        int vis4 = index == 4 ? View.VISIBLE : View.GONE;
        binding.tv1.setVisibility(vis1);
        binding.tv2.setVisibility(vis2);
        binding.tv3.setVisibility(vis3);
        binding.tv4.setVisibility(vis4);
        binding.iv1.setVisibility(vis1);
        binding.iv2.setVisibility(vis2);
        binding.iv3.setVisibility(vis3);
        binding.iv4.setVisibility(vis4);
    }

    private void save() {
        if(TextUtils.isEmpty(binding.etReason.getText())){
            showToast("请输入回访原因");
            return;
        }
        if(binding.etReason.getText().length()>200){
            showToast("回访原因太长，请删减");
            return;
        }
        // The first visible marker, checked from iv1 to iv4, picks the number of days. If none is
        // visible, days keeps its starting value of 3.
        int days = 3;
        if (binding.iv1.getVisibility() == View.VISIBLE) {
            days = 3;
        } else if (binding.iv2.getVisibility() == View.VISIBLE) {
            days = 7;
        } else if (binding.iv3.getVisibility() == View.VISIBLE) {
            days = 30;
        } else if (binding.iv4.getVisibility() == View.VISIBLE) {
            days = 90;
        }
        // For example, tapping ll_3 shows iv3, so days is 30 and the visit date is now plus 30
        // days, stored as epoch milliseconds.
        long time = DateUtils.addDays(new Date(), days).getTime();
        final Visit visit = new Visit();
        // Both ids come from AppGlobalData.userInfoData. The customer supplies only the contact
        // name and card number.
        visit.setCustId(AppGlobalData.userInfoData.custId);
        visit.setCompId(AppGlobalData.userInfoData.compId);
        visit.setContacts(customer.getName());
        visit.setCardNo(customer.getCardId());
        visit.setCreated(System.currentTimeMillis());
        visit.setVisitReason(binding.etReason.getText().toString());
        visit.setVisitDate(time);
        // show dialog
        showDialog();
        // On error the screen stays open with the entered reason, so the save can be tried again.
        addSubscription(ApiClient.api().addVisit(visit, new ResponseObserver<Object>() {
            @Override
            public void onCompleted() {
                hideDialog();
                showToast("保存成功");
                PreferenceStore.getInstance().putInt2("refreshVisit", 1);
                finish();
            }

            @Override
            public void onError(Throwable e, String message) {
                outPutApiError(e, message);
                hideDialog();
                showToast("保存失败");
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onNullException(Throwable e) {
            }
        }));
    }

}

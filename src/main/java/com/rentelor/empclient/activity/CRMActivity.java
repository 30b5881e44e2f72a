/*
 * Shows customer counts in several categories inside a pull-to-refresh scroll view, bound through
 * data binding, and sends taps on a category to the customer list screen. onCreate wires the
 * listeners and schedules a call on the scroll view after 300 ms. Each pull-down calls
 * getCustomerCount, and the result it stores in bean is what onClick relies on. A stored
 * refreshCRM flag, reset to 0 on create and checked on resume, lets the screen act again when it
 * comes back to the foreground. Searching sends the typed keyword to the same list screen.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.rentelor.empclient.activity.databinding.CrmBinding;
import com.rentelor.empclient.bean.CustomerCount;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.PreferenceStore;

public class CRMActivity extends BaseActivity {

    CrmBinding binding;
    /**
     * Last successful count result; it stays null until onNext receives data, and onClick refuses
     * every tap until then.
     */
    CustomerCount bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.crm);
        setTitle("客户管理", true);
        setRightTextTitle("设置", 0);

        // Starts with the flag cleared, so a value left over from an earlier visit does not cause
        // an extra trigger in the first onResume.
        PreferenceStore.getInstance().putInt2("refreshCRM", 0);
        binding.llAll.setOnClickListener(this);
        binding.llBirth.setOnClickListener(this);
        binding.llOver.setOnClickListener(this);
        binding.llLess.setOnClickListener(this);
        binding.llPayback.setOnClickListener(this);
        binding.llLosing.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when the trimmed text is non-empty, so spaces alone
                // keep it hidden.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    binding.ivDelete.setVisibility(View.GONE);
                } else {
                    binding.ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs after the search.
                return false;
            }
        });

        binding.svInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                getCustomerCount();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        binding.svInfo.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.svInfo.k();
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before acting, so each time it is set to 1 it causes one trigger.
        if (PreferenceStore.getInstance().getInt("refreshCRM") == 1) {
            PreferenceStore.getInstance().putInt2("refreshCRM", 0);
            binding.svInfo.k();
        }
    }

    private void getCustomerCount() {
        addSubscription(ApiClient.getInstance().getCustomerCount(new ResponseObserver<CustomerCount>() {
            @Override
            public void onError(Throwable e, String errMsg) {
                outPutApiError(e, errMsg);
                // Calls j() on the scroll view on the error path as well as in onCompleted.
                binding.svInfo.j();
            }

            @Override
            public void onCompleted() {
                binding.svInfo.j();
            }

            @Override
            public void onNext(CustomerCount data) {
                // A null result leaves the previous bean and the bound values as they were.
                if (data != null) {
                    printfSuccessData("客户数量", data);
                    bean = data;
                    binding.setBean(data);
                }
            }

            @Override
            public void onNullException(Throwable e) {
                showToast("获取数据异常");
            }
        }));
    }

    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        startActivity(new Intent(this, CRMSetActivity.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This check comes before the switch, so the search and clear controls also do nothing but
        // show a toast while no counts have loaded.
        if (null == bean) {
            showToast("获取数据失败");
            return;
        }
        int crmType = 0;
        int typeCount = 0;
        switch (v.getId()) {
            case R.id.ll_all:
                crmType = 3030;
                typeCount = bean.getMyMemberNo();
                break;
            case R.id.ll_birth:
                crmType = 30;
                typeCount = bean.getCountBirthday();
                break;
            case R.id.ll_over:
                crmType = 31;
                typeCount = bean.getCountLastday();
                break;
            case R.id.ll_less:
                crmType = 32;
                typeCount = bean.getLowbalance();
                break;
            case R.id.ll_payback:
                crmType = 33;
                typeCount = bean.getCountPayback();
                break;
            case R.id.ll_losing:
                crmType = 34;
                typeCount = bean.getToActivate();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_delete:
                binding.etSearch.setText("");
                break;
        }
        // Opens the list only for a category with a code and a non-zero count. For example, a tap
        // on ll_birth when getCountBirthday is 0 does nothing. Search and clear leave crmType at
        // 0, so they never reach this.
        if (crmType > 0 && typeCount > 0) {
            Intent intent = new Intent(this, CRMListActivity.class);
            intent.putExtra("crmtyp", crmType);
            startActivity(intent);
        }
    }

    private void search() {
        // The keyword is passed untrimmed, so whitespace-only input is sent as typed.
        if (TextUtils.isEmpty(binding.etSearch.getText())) {
            showToast("请输入手机号、卡号或姓名查询");
        } else {
            Intent intent = new Intent(this, CRMListActivity.class);
            intent.putExtra("keyword", binding.etSearch.getText().toString());
            startActivity(intent);
        }
    }
}

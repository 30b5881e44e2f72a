/*
 * Shows one customer's file. The customer arrives as JSON in the "custom" extra and is decoded
 * once in onCreate. That object feeds the header (gender icon, name and phone) and four pager
 * fragments built in a fixed order: info, visit, communication and order. A click on a CRMView
 * stage records the stage in change and moves the pager, and onResume replays that stage and
 * re-runs the visit or order fragment's onResume when the matching PreferenceStore flag is 1. The
 * right title menu queries the card and opens VipInfoDetailsActivity with the first match. The
 * phone and SMS icons validate the number and check permission before opening the dialer or a
 * messaging app.
 */
package com.rentelor.empclient.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.activity.databinding.CrmFilesBinding;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.bean.VipInfoDataBean;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.fragment.BaseFragment;
import com.rentelor.empclient.fragment.CRMComuFragment;
import com.rentelor.empclient.fragment.CRMInfoFragment;
import com.rentelor.empclient.fragment.CRMOrderFragment;
import com.rentelor.empclient.fragment.CRMVisitFragment;
import com.rentelor.empclient.view.CRMView;

import java.util.ArrayList;
import java.util.List;

public class CRMFilesActivity extends BaseActivity {
    CrmFilesBinding binding;
    // 客户
    Customer customer;
    // 切换到的fragment
    private List<BaseFragment> mFragments;
    // 点击切换阶段
    int change = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.crm_files);
        setTitle("客户档案", true);
        setRightTextTitle("卡详情", 0);

        String custom = getIntent().getStringExtra("custom");
        // Without the extra the method returns here, leaving customer and mFragments null and no
        // pager adapter set; onResume and queryCardInfo check for null.
        if (ListUtils.isEmpty(custom)) {
            showToast("会员卡号异常，请返回重试！");
            return;
        } else customer = GsonUtils.fromJson(custom, Customer.class);

        // A null or 0 gender shows the female icon; any other value shows the male one.
        if (customer.getGender() == null || customer.getGender() == 0)
            binding.ivGender.setImageResource(R.mipmap.icon_famale);
        else binding.ivGender.setImageResource(R.mipmap.icon_male);
        binding.tvName.setText(customer.getName());

        String phone = customer.getMobile();
        // When MainApp.maxRetries is 0 the number is shown masked with "*" and the call and SMS
        // icons are hidden, so onClick is not reached through them.
        if (MainApp.maxRetries == 0) {
            phone = ListUtils.maskMobile(phone, "*");
            binding.ivTel.setVisibility(View.GONE);
            binding.ivSms.setVisibility(View.GONE);
        }
        binding.tvPhone.setText(phone);
        binding.ivTel.setOnClickListener(this);
        binding.ivSms.setOnClickListener(this);

        // Stage indexes start at 1: clicking stage 2 stores change = 2 and shows pager page 1, the
        // visit fragment.
        binding.cvCustom.setOnClick(new CRMView.OnStageClickListener() {
            @Override
            public void click(int index) {
                binding.viewpager.setVisibility(View.VISIBLE);
                change = index;
                binding.viewpager.setCurrentItem(change - 1);
            }
        });

        isHaveFragment = true;
        // List order is pager order, and onResume relies on it, addressing the visit fragment as
        // index 1 and the order fragment as index 3.
        mFragments = new ArrayList<BaseFragment>();
        CRMInfoFragment f1 = new CRMInfoFragment();
        CRMVisitFragment f2 = new CRMVisitFragment();
        CRMComuFragment f3 = new CRMComuFragment();
        CRMOrderFragment f4 = new CRMOrderFragment();

        f1.setCardId(customer.getCardId());
        f2.setCustomer(customer);
        f3.setCardId(customer.getCardId());
        f4.setMobile(customer.getMobile(), customer.getName());
        mFragments.add(f1);
        mFragments.add(f2);
        mFragments.add(f3);
        mFragments.add(f4);
        binding.viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 covers the three neighbours the last page can have, so all four fragments
        // stay created while the activity lives.
        binding.viewpager.setOffscreenPageLimit(4);
        binding.viewpager.setCurrentItem(0);
    }

    @Override
    public void showDateResult(String date) {

    }

    @Override
    public void clickRightTextMenu() {
        super.clickRightTextMenu();
        queryCardInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a stage has been clicked, each return to the screen re-applies it to the CRMView.
        if (change > 0) binding.cvCustom.setChange(change);

        // The flags are only read here, not reset, so while a flag stays 1 the fragment's onResume
        // runs on every resume of this activity; the mFragments check covers the early return in
        // onCreate.
        if (mFragments != null && PreferenceStore.getInstance().getInt("refreshOrder") == 1)
            mFragments.get(3).onResume();
        if (mFragments != null && PreferenceStore.getInstance().getInt("refreshVisit") == 1)
            mFragments.get(1).onResume();
    }

    /**
     * Serves pages straight from mFragments, so getItem returns the instances configured in
     * onCreate rather than creating new ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Queries the customer's card with type "1" and expects a list of VipInfoDataBean; only the
     * first entry is passed on, serialised to JSON in the "data" extra. The dialog shown here is
     * hidden in success, while failures and network errors go to otherError and serverError. The
     * request is tagged with httpTag.
     */
    private void queryCardInfo() {
        if (customer == null) {
            showToast("会员卡号异常，请返回重试！");
            return;
        }
        showDialog();
        ApiClient.queryCard(customer.getCardId(), "1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取会员列表接口", response, new TypeToken<BaseResponse<List<VipInfoDataBean>>>() {
                }.getType(), new ResultCallback<List<VipInfoDataBean>>() {
                    @Override
                    public void success(String message, List<VipInfoDataBean> t) {
                        hideDialog();
                        if (ListUtils.isEmpty(t)) showToast("没有查询到会员卡资料!");
                        else {
                            Intent intent = new Intent(context, VipInfoDetailsActivity.class);
                            intent.putExtra("data", GsonUtils.toJson2(t.get(0)));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void failed(String message, int statuscode, String body) {
                        otherError(message, statuscode, body);
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "获取会员列表");
            }
        }, httpTag);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Dials only when the mobile is non-empty, passes isValidMobile and CALL_PHONE is
            // granted; ACTION_DIAL opens the dialer with the number filled in, and a
            // SecurityException falls back to the permission toast.
            case R.id.iv_tel:
                // 拨打电话
                if (ListUtils.isEmpty(customer.getMobile()) || !ListUtils.isValidMobile(customer.getMobile()))
                    showToast("客户信息不全，无法拨号");
                else
                    if (hasPermission(Manifest.permission.CALL_PHONE)) {
                        try { // 如果拨打异常
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer.getMobile())));
                        } catch (SecurityException e) {
                            showToast("请开通打电话权限");
                        }
                    } else showToast("请开通打电话权限");
                break;
            case R.id.iv_sms:
                // 发送短信
                if (ListUtils.isEmpty(customer.getMobile()) || !ListUtils.isValidMobile(customer.getMobile()))
                    showToast("客户信息不全，无法发送信息");
                else
                    if (hasPermission(Manifest.permission.SEND_SMS)) {
                        // Addresses a messaging app to the mobile through the smsto scheme with an
                        // empty sms_body; SEND_SMS is checked first, but nothing is sent from
                        // here.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + customer.getMobile()));
                        intent.putExtra("sms_body", "");
                        startActivity(intent);
                    } else showToast("请开通发短信权限");
                break;
        }
    }
}

/*
 * Shows one member's details screen. The member record arrives as a JSON string in the intent
 * extra "data". setUserInfo fills the header views, then sends two requests keyed by the card id:
 * one for account types and one for account details. The account-types response fills the two
 * balance slots, and the account-details response stores the account list that the dialog shows
 * when the account button is clicked. Four tab fragments, each given the same card id, are paged
 * by a ViewPager that is linked to a SlidingTabLayout.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.AccountDetailsInfoAdapter;
import com.rentelor.empclient.bean.AccountDetailsInfo;
import com.rentelor.empclient.bean.AccountTypeInfo;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.VipInfoDataBean;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.dialog.AccountDetailsDialog;
import com.rentelor.empclient.fragment.BaseFragment;
import com.rentelor.empclient.fragment.VAccountHistoryFragment;
import com.rentelor.empclient.fragment.VClientLogFragment;
import com.rentelor.empclient.fragment.VConsumptionHistoryFragment;
import com.rentelor.empclient.fragment.VCourseDetailsFragment;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class VipInfoDetailsActivity extends BaseActivity {

    @Bind(R.id.user_name_tv)
    TextView userNameTv;
    @Bind(R.id.user_sex_tv)
    TextView userSexTv;
    @Bind(R.id.user_phone_tv)
    TextView userPhoneTv;

    @Bind(R.id.pre_account_name_tv1)
    TextView preAccountNameTv1;
    @Bind(R.id.account_name_tv1)
    TextView accountNameTv1;
    @Bind(R.id.pre_account_name_tv2)
    TextView preAccountNameTv2;
    @Bind(R.id.account_name_tv2)
    TextView accountNameTv2;
    @Bind(R.id.account_info_btn)
    LinearLayout accountInfoBtn;

    @Bind(R.id.serial_number_tv)
    TextView serialNumberTv;
    @Bind(R.id.card_type_tv)
    TextView cardTypeTv;
    @Bind(R.id.tv_lastday)
    TextView tv_lastday;

    @Bind(R.id.vip_details_viewpager)
    ViewPager vipDetailsViewpager;
    @Bind(R.id.the_root_layout)
    LinearLayout theRootLayout;
    @Bind(R.id.stl_title)
    SlidingTabLayout tabLayout;

    /**
     * Tab titles are matched to fragments by position, so this order must stay the same as the
     * order in which initData adds fragments to mFragments.
     */
    private final String[] mTitles = {"疗程详情", "客户日志","账户历史", "消费历史"};

    private List<BaseFragment> mFragments;

    private VipInfoDataBean intentData;

    private AccountDetailsDialog accountDetailsDialog;
    /**
     * This list stays unset until the account-details request succeeds with a non-null body.
     * showAccount checks it before building the dialog's list.
     */
    List<AccountDetailsInfo.AccountsEntity>  accLs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_info_details_layout);

    }

    @Override
    public void initView() {
        super.initView();
        setTitle("会员信息详情", true);
        // setUserInfo reads intentData, so intentData must already be parsed by initData before
        // this runs.
        setUserInfo();
        // A limit of 4 is at least the page count minus one, so all four fragments stay alive
        // while the user swipes between tabs.
        vipDetailsViewpager.setOffscreenPageLimit(4);
        vipDetailsViewpager.setCurrentItem(0);
        accountDetailsDialog = new AccountDetailsDialog(this, R.layout.vip_account_info_dialog, theRootLayout);
    }

    @Override
    public void initData() {
        super.initData();
        isHaveFragment = true;
        // The fragment setup below calls intentData.getCardId() without a check, so this screen
        // requires the "data" extra to hold a member record.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("data"))) {
            intentData = GsonUtils.fromJson(getIntent().getStringExtra("data"),VipInfoDataBean.class);
        }
        mFragments = new ArrayList<>();
        VCourseDetailsFragment vCourseDetailsFragment = new VCourseDetailsFragment();
        VClientLogFragment vClientLogFragment = new VClientLogFragment();
        VAccountHistoryFragment vAccountHistoryFragment = new VAccountHistoryFragment();
        VConsumptionHistoryFragment vConsumptionHistoryFragment = new VConsumptionHistoryFragment();
        // Each fragment receives the same card id before it is added, so every tab loads data for
        // the same member.
        vCourseDetailsFragment.setCardId(intentData.getCardId());
        vClientLogFragment.setCardId(intentData.getCardId());
        vAccountHistoryFragment.setCardId(intentData.getCardId());
        vConsumptionHistoryFragment.setCardId(intentData.getCardId());
        mFragments.add(vCourseDetailsFragment);
        mFragments.add(vClientLogFragment);
        mFragments.add(vAccountHistoryFragment);
        mFragments.add(vConsumptionHistoryFragment);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        // The adapter reads mFragments, so initData must run before this line.
        vipDetailsViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The tab layout builds its tabs from the adapter's page titles, so it is linked only
        // after setAdapter.
        tabLayout.setViewPager(vipDetailsViewpager);
        vipDetailsViewpager.setCurrentItem(0);
        // Clicks reach onClick below, which dispatches on the view id.
        accountInfoBtn.setOnClickListener(this);
    }

    /**
     * 设置客户的基本信息数据
     */
    private void setUserInfo() {
        userNameTv.setText(intentData.getName());
        // An empty gender leaves the view's text unchanged. Otherwise it is wrapped in
        // parentheses, for example "F" becomes "(F)".
        if (!TextUtils.isEmpty(intentData.getGender()))
            userSexTv.setText(String.valueOf("(" + intentData.getGender() + ")"));
        userPhoneTv.setText(intentData.getPhone());
        // The card id gets a "NO." prefix, so card 1234 shows as "NO.1234".
        serialNumberTv.setText(String.valueOf("NO." + intentData.getCardId()));
        if (!TextUtils.isEmpty(intentData.getCardTypeCode()))
            cardTypeTv.setText(intentData.getCardTypeCode());
        if (haveNet(false)) {
            // With no card id, neither request is sent and no loading dialog is opened.
            if (TextUtils.isEmpty(intentData.getCardId())) {
                showToast("会员信息获取失败!");
            } else {
                // A single loading dialog covers both requests. It is closed only on the
                // account-details path, in the response listener or in the empty-id branch.
                showDialog();
                ApiClient.getAccountTypes("0", "0", intentData.getCardId(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ApiClient.parseResponse("获取账户类型信息", response, new TypeToken<BaseResponse<List<AccountTypeInfo>>>() {
                        }.getType(), new ResultCallback<List<AccountTypeInfo>>() {
                            @Override
                            public void success(String response, List<AccountTypeInfo> list) {
                                printfSuccessData(response, list);
                                setCardInfo(list);
                            }

                            @Override
                            public void failed(String response, int resultCode, String resultNote) {
                                otherError(response, resultCode, resultNote);
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        serverError(error, "获取账户类型信息");
                    }
                }, httpTag);
                // The details request is sent right after the types request without waiting for
                // it. The two responses are handled independently and may arrive in either order.
                getAccountDetailsInfo();
            }
        }

    }

    /**
     * 封装获取到的卡类的一些信息
     */
    private void setCardInfo(List<AccountTypeInfo> ls) {
        // The first entry fills slot 1 and the second fills slot 2. Any further entries are
        // ignored. With a single entry, slot 2 keeps whatever text the layout gives it.
        if (!ListUtils.isEmpty(ls)) {
            accountNameTv1.setText(NumberUtils.formatOneDecimal(Double.valueOf(ls.get(0).getAmt())));
            // The two trailing spaces separate the account name from the amount shown next to it.
            preAccountNameTv1.setText(String.valueOf(ls.get(0).getAccName() + "  "));
            if (ls.size() > 1) {
                accountNameTv2.setText(NumberUtils.formatOneDecimal(Double.valueOf(ls.get(1).getAmt())));
                preAccountNameTv2.setText(String.valueOf(ls.get(1).getAccName() + "  "));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the account dialog if it is open, and leaves the screen only when no
        // dialog is showing.
        if (accountDetailsDialog != null && accountDetailsDialog.getAccountDetailsDialog().isShowing()) {
            accountDetailsDialog.dismiss();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the account button is handled here. Other ids are left to BaseActivity.onClick,
        // which has already run above.
        switch (v.getId()) {
            case R.id.account_info_btn:
                showAccount();
                break;
        }
    }

    /**
     * 展示当前用户的账户信息
     */
    private void showAccount() {
        if (ListUtils.isEmpty(accLs)) {
            showToast("没有账户信息!");
        } else {
            // A new adapter is built on each click from the current accLs, so the dialog reflects
            // the latest account-details response.
            AccountDetailsInfoAdapter adapter = new AccountDetailsInfoAdapter(context, R.layout.account_info_item_layout, accLs);
            accountDetailsDialog.setAgencyAdapter(adapter);
            accountDetailsDialog.bindListViewAdapter();
            accountDetailsDialog.show();
        }

    }

    /**
     * 获取会员的账户详情信息
     */
    private void getAccountDetailsInfo() {

        // No response will come to close the dialog opened in setUserInfo, so it is hidden here
        // directly.
        if (TextUtils.isEmpty(intentData.getCardId())) {
            showToast("会员信息获取失败!");
            hideDialog();
        } else {
            ApiClient.getAccountDetails(intentData.getCardId(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is hidden before parsing, so it closes whether parsing leads to
                    // success or failed.
                    hideDialog();
                    ApiClient.parseResponse("获取账户信息详情", response, new TypeToken<BaseResponse<AccountDetailsInfo>>() {
                    }.getType(), new ResultCallback<AccountDetailsInfo>() {
                        @Override
                        public void success(String response, AccountDetailsInfo accountDetailsInfo) {
                            printfSuccessData(response, accountDetailsInfo);
                            // A null body leaves accLs as it was and only shows a toast.
                            if (accountDetailsInfo != null) {
                                tv_lastday.setText(accountDetailsInfo.getEffectiveDate());
                                accLs = accountDetailsInfo.getAccounts();
                            } else {
                                showToast("没有账户信息");
                            }
                        }

                        @Override
                        public void failed(String response, int resultCode, String resultNote) {
                            otherError(response, resultCode, resultNote);
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError(error, "获取账户信息详情");
                }
            }, httpTag);
        }

    }

    /**
     * Pages come straight from mFragments, so the page count and the items follow that list.
     * Titles come from mTitles at the same position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return mFragments.size();
        }

        public CharSequence getPageTitle(int position) {
            // mTitles has four entries, matching the four fragments added in initData.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}

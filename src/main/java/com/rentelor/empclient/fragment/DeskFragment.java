/*
 * Shows the desk screen as five tiles and turns each tap into the launch of an activity. initView
 * registers the fragment as click listener on every tile, then marks itself prepared and tries
 * lazyLoad. onClick routes by view id, and two tiles first check a static code on MainApp before
 * opening their screen.
 */
package com.rentelor.empclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.BillActivity;
import com.rentelor.empclient.activity.CardSellActivity;
import com.rentelor.empclient.activity.GuestManageActivity;
import com.rentelor.empclient.activity.QRCodePayActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.TodayServiceActivity;

public class DeskFragment extends BaseFragment {

    @Bind(R.id.ll_bill)
    RelativeLayout ll_bill;
    @Bind(R.id.ll_cardsell)
    RelativeLayout ll_cardsell;
    @Bind(R.id.ll_pay)
    RelativeLayout ll_pay;
    @Bind(R.id.ll_today)
    RelativeLayout ll_today;
    @Bind(R.id.ll_custom)
    RelativeLayout ll_custom;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflater does not apply the layout root's own layout_ parameters.
        return inflater.inflate(R.layout.desk, null);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("工作台");
        ll_bill.setOnClickListener(this);
        ll_cardsell.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
        ll_today.setOnClickListener(this);
        ll_custom.setOnClickListener(this);

        // isPrepared is set only after the listeners are in place, so lazyLoad cannot pass its
        // guard before the tiles are wired.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Passes at most once: it needs the view prepared and visible, and once mHasLoadedOnce is
        // set every later call returns early. Setting that flag is all this override does.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_custom:
                startActivity(new Intent(getActivity(),GuestManageActivity.class));
                break;
            case R.id.ll_today:
                startActivity(new Intent(getActivity(),TodayServiceActivity.class));
                break;
            case R.id.ll_bill:
                // A pendingCode of null or 1 opens the bill screen; any other value, such as 0,
                // shows the toast instead.
                if(MainApp.pendingCode!=null&&MainApp.pendingCode!=1) {
                    showToast("本门店暂未开放此权限");
                }else {
                    startActivity(new Intent(getActivity(), BillActivity.class));
                }
                break;
            case R.id.ll_cardsell:
                // Same rule on lastErrorCode: null or 1 opens card sales, while a value such as 2
                // shows the toast.
                if(MainApp.lastErrorCode!=null&&MainApp.lastErrorCode!=1) {
                    showToast("本门店暂未开放此权限");
                }else {
                    startActivity(new Intent(getActivity(), CardSellActivity.class));
                }
                break;
            case R.id.ll_pay:
                startActivity(new Intent(getActivity(),QRCodePayActivity.class));
                break;
        }
    }
}

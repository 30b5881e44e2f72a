/*
 * Shows the staff list received as JSON in the emplist extra so the user can check sellers and set
 * their rates, then returns the list to the caller. clickOk checks every checked entry, and any
 * rate that is not an integer or is 0 or less stops it with a message. It then requires between 1
 * and 10 checked sellers. It returns the whole adapter list as JSON under emplist with RESULT_OK,
 * unchecked entries included, and the caller keeps only the checked ones.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.activity.databinding.CardSellPaySellerBinding;
import com.rentelor.empclient.adapter.CardSellPaySellerAdapter;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.view.LayoutAnimator;

import java.util.ArrayList;
import java.util.List;

public class CardSellPaySellerActivity extends BaseActivity {
	CardSellPaySellerBinding binding;
	private CardSellPaySellerAdapter prjAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		binding=(CardSellPaySellerBinding)DataBindingUtil.setContentView(this, R.layout.card_sell_pay_seller);
		setTitle("销售人员", true);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		binding.rvEmp.setLayoutManager(manager);
		binding.rvEmp.setHasFixedSize(true);
		LayoutAnimator animator = new LayoutAnimator();
		binding.rvEmp.setLayoutAnimation(animator.getAnimationController());
		prjAdapter = new CardSellPaySellerAdapter(context, null);
		binding.rvEmp.setAdapter(prjAdapter);
		String emps=getIntent().getStringExtra("emplist");
		List<EmpInfo> data=GsonUtils.fromJsonType(emps, new TypeToken<List<EmpInfo>>(){}.getType());
		prjAdapter.setData(data);
	
	}
	
	public void clickOk(View v) {
		List<EmpInfo> data=prjAdapter.getData();
		List<EmpInfo> emplist=new ArrayList<EmpInfo>();
		for(EmpInfo e:data) {
			if(!e.isChecked()) {
				continue;
			}
			int rate;
			try {
				// A missing or unparseable rate throws NumberFormatException and counts as 0, so
				// it fails the check below.
				rate=Integer.parseInt(e.getRate());
			} catch (NumberFormatException ex) {
				rate=0;
			}
			if(rate<=0) {
				showToast("分享比率必须大于0");
				return;
			}
			emplist.add(e);
		}
		if(ListUtils.isEmpty(emplist)) {
			showToast("请至少选择一个销售人员");
		}else if(emplist.size()>10) {
			showToast("最多10个销售人员，现在是"+emplist.size()+"个");
		}else {
			setResult(RESULT_OK,new Intent().putExtra("emplist", GsonUtils.toJson2(data)));
			finish();
		}	
	}
	
	
	
}

/*
 * Help screen for a forgotten query password that shows one of two explanation blocks, depending
 * on whether a mobile extra was passed in. initView reads the extra and picks the title.
 * bindDataToView fills the two text views with coloured HTML and shows the matching block. Tapping
 * any of the three help images opens LargePicActivity on that image.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.util.ListUtils;

/**
 *  忘记查询密码帮助页
 */
public class ForgetPwdUserActivity extends BaseActivity {
	@Bind(R.id.ll_qa1) LinearLayout ll_qa1;
	@Bind(R.id.ll_qa2) LinearLayout ll_qa2;
	@Bind(R.id.tv_url) TextView tv_url;
	@Bind(R.id.tv_url2) TextView tv_url2;
	@Bind(R.id.iv_userhelp_1) ImageView iv_userhelp_1;
	
	@Bind(R.id.iv_userhelp_2) ImageView iv_userhelp_2;
	
	@Bind(R.id.iv_userhelp_3) ImageView iv_userhelp_3;
	
	//手机号
	String mobile;
	//图
	int imgs[] = { R.mipmap.userpswhelp_1,R.mipmap.userpswhelp_2,R.mipmap.userpswhelp_3 };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_forget_userpwd);
	}

	@Override
	public void initView() {
		super.initView();
		mobile = getIntent().getStringExtra("mobile");
		if (ListUtils.isEmpty(mobile)) {
			setTitle("忘记查询密码", true);
		} else {
			setTitle("手机号有误?", true);
		}
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		iv_userhelp_1.setOnClickListener(this);
		iv_userhelp_2.setOnClickListener(this);
		iv_userhelp_3.setOnClickListener(this);
		
		// Html.fromHtml turns the font tags into coloured spans, so the address and the text
		// around it are shown in different colours.
		tv_url.setText(Html.fromHtml("<font color='#0586E4'>http://portal.example</font>" +
				"<font color='#666666'>,按下图所示操作后再点击忘记密码获取</font>"));
		
		tv_url2.setText(Html.fromHtml("<font color='#666666'>您所属门店的员工资料里没有填写手机号，请联系门店管理员或总公司，登录</font>" +
				"<font color='#0586E4'>http://portal.example</font>" +
				"<font color='#666666'>,按下图所示操作后再重置查询密码</font>"));
		
		// mobile is only assigned in initView, so this choice relies on initView having run first;
		// an empty value shows ll_qa2 and hides ll_qa1, and any other value does the opposite.
		if (ListUtils.isEmpty(mobile)) {
			ll_qa1.setVisibility(View.GONE);
			ll_qa2.setVisibility(View.VISIBLE);
		}else{
			ll_qa1.setVisibility(View.VISIBLE);
			ll_qa2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_userhelp_1:
		case R.id.iv_userhelp_2:
		case R.id.iv_userhelp_3:
			// page is an index into imgs, whose entries follow the three image views in order; for
			// example, tapping iv_userhelp_2 sets page 1, so the viewer opens on userpswhelp_2.
			int page = 0;
			switch (v.getId()) {
			case R.id.iv_userhelp_1:
				page = 0;
				break;
			case R.id.iv_userhelp_2:
				page = 1;
				break;
			case R.id.iv_userhelp_3:
				page = 2;
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("page", page);
			intent.putExtra("imageUrls", imgs);
			intent.putExtra("typ", 2);
			intent.setClass(this, LargePicActivity.class);
			startActivity(intent);
			break;
		}
	}

}

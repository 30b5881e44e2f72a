/*
 * Shows a full-screen PopupWindow with a member card's type, number, holder name, gender, phone,
 * account balances and an optional course and period section. The constructor inflates the layout,
 * binds the fields, and creates the popup, wiring the top and bottom outside areas to dismiss it.
 * show(Card) chooses the course section's visibility from the card's gcm06s list, fills the fields
 * through bindData, and then shows the popup centered on showAtView. Accounts are laid out two per
 * row. When there are more than two, only the first row is added, and tapping its unfold area
 * appends the remaining rows once. The period list needs setListViewAdapter followed by
 * bindListViewAdapter.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.Account;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

public class VipCardDetailsInfoPopWindow implements View.OnClickListener
{
	/**
	 * 成员
	 */

	private boolean isUnfold = false;
	private BaseAdapter listViewAdapter;
	@Bind(R.id.outside_top_layout)
	public View outsideTopLayout;
	@Bind(R.id.card_type_tv)
	public  TextView cardTypeTv;
	@Bind(R.id.card_num_tv)
	public  TextView cardNumTv;
	@Bind(R.id.user_name_tv)
	public  TextView userNameTv;
	@Bind(R.id.user_sex_tv)
	public  TextView userSexTv;
	@Bind(R.id.user_phone_tv)
	public  TextView userPhoneTv;
	@Bind(R.id.line2)
	public View line2;
	@Bind(R.id.account_layouts)
	public LinearLayout accountLayouts;
	@Bind(R.id.course_detail_title_layout)
	public LinearLayout courseDetailTitleLayout;
	@Bind(R.id.course_detail_layout)
	public LinearLayout courseDetailLayout;
	@Bind(R.id.period_list_view)
	public ListView periodListView;
	@Bind(R.id.cancel_btn3)
	public TextView cancelBtn3;
	@Bind(R.id.commit_btn3)
	public TextView commitBtn3;
	@Bind(R.id.outside_bottom_layout)
	public View outsideBottomLayout;
	private  PopupWindow vipCardDetailsInfoPop;
	private View showAtView;
	private View contentView;
	private Context context;

	/**
	 * 构造
	 */
	public VipCardDetailsInfoPopWindow(Context context, View showAtView)
	{
		contentView = LayoutInflater.from(context).inflate(R.layout.vip_card_details_dialog, null);
		this.showAtView = showAtView;
		this.context = context;
		ButterKnife.bind(this,contentView);
		initDialog();
	}

	/**
	 * 初始化对话框
	 */
	public void initDialog()
	{
		line2.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

		// Both dimensions are MATCH_PARENT, so the outside top and bottom areas cover the rest of
		// the screen and a tap there reaches onClick and dismisses the popup.
		vipCardDetailsInfoPop = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		vipCardDetailsInfoPop.setAnimationStyle(R.style.popupwindow_animation1);
		outsideTopLayout.setOnClickListener(this);
		outsideBottomLayout.setOnClickListener(this);
	}

	/**
	 * 绑定数据
	 * @param card
	 */
	public void bindData(Card card)
	{
		cardTypeTv.setText(card.getTypeName());
		cardNumTv.setText(card.getId());
		userNameTv.setText(card.getName());
		if(card.getGender()!=null){
			// Gender 1 shows male and any other non-null value shows female. A null gender clears
			// the text.
			userSexTv.setText(card.getGender() == 1 ? "(男)" : "(女)");
		}else {
			userSexTv.setText("");
		}
		String mobile=card.getMobile();
		// When MainApp.maxRetries is 0, the phone number is passed through ListUtils.maskText with
		// "*" before display. Otherwise it is shown unchanged.
		if(MainApp.maxRetries==0){
			mobile=ListUtils.maskText(mobile,"*");
		}
		userPhoneTv.setText(mobile);
		// With accounts present, line2 is shown and the rows are rebuilt. Otherwise the previous
		// card's rows are removed and line2 is hidden.
		if (!ListUtils.isEmpty(card.getAccounts())){
			line2.setVisibility(View.VISIBLE);
			LayoutInflaterAccountInfo(card.getAccounts());
		}else {
			accountLayouts.removeAllViews();
			line2.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示账户信息
	 * @param accounts
	 */
	private void LayoutInflaterAccountInfo(final List<Account> accounts){
		// Old rows are cleared and isUnfold is reset, so each newly bound card starts collapsed
		// and its unfold listener can expand it.
		accountLayouts.removeAllViews();
		isUnfold = false;
		final AccountItemViewHold accountItemView = new AccountItemViewHold(context);
		// The ratio exceeds 1 only for more than two accounts. Three accounts give 1.5 and show
		// the unfold button, while two give 1.0 and do not.
		if ((float) (accounts.size()/2.0) >1.0f){
			accountItemView.unfoldDownBtn.setVisibility(View.VISIBLE);
			accountItemView.unfoldDownLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isUnfold){
						// Rows start at index 2 and step by two. With five accounts, this adds a
						// row for accounts 2 and 3 and then a row with account 4 alone. isUnfold
						// makes a second tap add nothing.
						for (int i = 2 ;i < accounts.size() ; i+=2){
							addAccountInfoLayout(accounts ,i ,null);
						}
						accountItemView.unfoldDownBtn.setVisibility(View.GONE);
						isUnfold = true;
						return;
					}

				}
			});
		}
		// The first row reuses the holder that carries the unfold control. The later rows pass
		// null and get fresh holders.
		addAccountInfoLayout(accounts ,0 ,accountItemView);
	}

	/**
	 * 显示账信息布局 含有折叠布局
	 * @param accounts
	 */
	private void addAccountInfoLayout(List<Account> accounts,int i , AccountItemViewHold accountItemView){
		// When both i and i+1 are in range, a two-account row is built. When only i is in range, a
		// one-account row is built. An i at or past the end adds nothing.
		if (i+1<accounts.size() ) {
			addAccountInfoView(accounts.get(i), accounts.get(i + 1) , accountItemView);
		}else if (i<accounts.size() ){
			addAccountInfoView(accounts.get(i), null , accountItemView);
		}
	}

	/**
	 * 添加账户信息布局到父布局中
	 * @param account1
	 * @param account2
	 * @param accountItemView
	 */
	private void addAccountInfoView(Account account1 ,Account account2 ,AccountItemViewHold accountItemView){
		// A null holder means a new row is inflated from the current context.
		if (null==accountItemView){
			accountItemView = new AccountItemViewHold(context);
		}
		// A null account leaves that half of the row with whatever text the layout holds. Names
		// get a trailing colon, and balances are formatted by NumberUtils.formatTwoDecimals.
		if (account1 !=null ){
			accountItemView.accountName1Tv.setText(account1.getName() + ":");
			accountItemView.amount1Tv.setText(NumberUtils.formatTwoDecimals(account1.getBalance()));
		}
		if (account2 !=null ){
			accountItemView.accountName2Tv.setText(account2.getName() + ":");
			accountItemView.amount2Tv.setText(NumberUtils.formatTwoDecimals(account2.getBalance()));
		}
		accountLayouts.addView(accountItemView.getBindView());
	}

	public  void show(Card card)
	{
		// While the popup is already showing, this call does nothing, so the new card's data is
		// not bound until it has been dismissed.
		if(vipCardDetailsInfoPop != null && !vipCardDetailsInfoPop.isShowing())
		{
			if (ListUtils.isEmpty(card.getGcm06s())){
				courseDetailLayout.setVisibility(View.GONE);
				courseDetailTitleLayout.setVisibility(View.GONE);
				periodListView.setVisibility(View.GONE);
			}else {
				courseDetailLayout.setVisibility(View.VISIBLE);
				courseDetailTitleLayout.setVisibility(View.VISIBLE);
				periodListView.setVisibility(View.VISIBLE);
			}
			bindData(card);
			vipCardDetailsInfoPop.showAtLocation(showAtView, Gravity.CENTER, 0, 0);
		}
	}
	/**
	 * 显示对话框
	 */
	public void show(int gravity,int x,int y)
	{
		// This overload shows the popup without binding any card, so it displays whatever the
		// views last held.
		if(vipCardDetailsInfoPop == null || vipCardDetailsInfoPop.isShowing())
		{
			return;
		}
		vipCardDetailsInfoPop.showAtLocation(showAtView, gravity, x, y);
	}

	/**
	 * 取消对话框
	 */
	public  void dismiss()
	{
		if(vipCardDetailsInfoPop != null && vipCardDetailsInfoPop.isShowing())
		{
			vipCardDetailsInfoPop.dismiss();
		}
	}






	/**
	 * 以下获取设置
	 */
	public View getShowAtView() {
		return showAtView;
	}

	/**
	 * The new anchor takes effect on the next show call.
	 */
	public  void setShowAtView(View showAtView) {
		this.showAtView = showAtView;
	}

	public PopupWindow getVipCardDetailsInfoPop() {
		return vipCardDetailsInfoPop;
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Only the field changes. The popup and the bound views keep the view inflated in the
	 * constructor.
	 */
	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The new context is used only for account rows inflated after this call.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 适配方法
	 */
	public void bindListViewAdapter(){
		// Whatever adapter the field holds is set on the list, which is null if no setter has been
		// called.
		periodListView.setAdapter(listViewAdapter);
	}


	/**
	 * getAgencyAdapter and setAgencyAdapter read and write the same field as getListViewAdapter
	 * and setListViewAdapter.
	 */
	public BaseAdapter getAgencyAdapter() {
		return listViewAdapter;

	}

	public void setAgencyAdapter(BaseAdapter agencyAdapter) {
		this.listViewAdapter = agencyAdapter;
	}

	public BaseAdapter getListViewAdapter() {
		return listViewAdapter;
	}


	public void setListViewAdapter(BaseAdapter listViewAdapter) {
		this.listViewAdapter = listViewAdapter;
	}


	public ListView getPeriodListView() {
		return periodListView;
	}


	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v)
	{
		// The top and bottom outside areas both dismiss the popup. Any other view id is ignored.
		switch (v.getId())
		{
			case R.id.outside_top_layout:
				dismiss();
				break;
			case R.id.outside_bottom_layout:
				dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * 账户信息
 	 */
	public class AccountItemViewHold{
		/**
		 * 成员
		 */

		private View bindView;
		@Bind(R.id.account_name1_tv)
		public TextView accountName1Tv;
		@Bind(R.id.amount1_tv)
		public TextView amount1Tv;
		@Bind(R.id.account_name2_tv)
		public TextView accountName2Tv;
		@Bind(R.id.amount2_tv)
		public TextView amount2Tv;
		@Bind(R.id.unfold_down_layout)
		public LinearLayout unfoldDownLayout;
		@Bind(R.id.unfold_down_btn)
		public ImageView unfoldDownBtn;
		@Bind(R.id.account_info_layout)
		public LinearLayout accountInfoLayout;


		/**
		 * Each holder inflates its own account_item_layout with no parent and binds its fields to
		 * it. The popup then adds getBindView() to accountLayouts. Because the class is inner,
		 * each holder is created through a popup instance.
		 */
		public AccountItemViewHold(Context context){
			bindView = LayoutInflater.from(context).inflate(R.layout.account_item_layout,null);
			ButterKnife.bind(this,bindView);
		}

		public View getBindView() {
			return bindView;
		}

		public void setBindView(View bindView) {
			this.bindView = bindView;
		}
	}
}

/*
 * Collects payment for a card sale: the user splits the total from the cardData extra across cash,
 * card swipe and online amounts, picks sellers, and saves the bill. Each payment type has a
 * checkbox that shows its row and an amount field that opens a keypad dialog. After each checkbox
 * or keypad change, checkAmt re-sums the checked amounts and enables the OK button only when they
 * equal the total. The seller grid starts with the current user at rate "100" plus a blank entry,
 * and CardSellPaySellerActivity (request 25) replaces it with the chosen sellers. clickDone copies
 * sellers and amounts into cardData, posts it, and on success opens the bill detail and sets the
 * clearCardSell flag.
 */
package com.rentelor.empclient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.flyco.a.e.a_2;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.activity.databinding.CardSellPayBinding;
import com.rentelor.empclient.activity.databinding.CardSellPayInputBinding;
import com.rentelor.empclient.adapter.CardSellPaySellerShowAdapter;
import com.rentelor.empclient.bean.CardBilling;
import com.rentelor.empclient.bean.CardSeller;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.view.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡支付
 * 
 *
 */
public class CardSellPayActivity extends BaseActivity {
	private CardSellPayBinding binding;
	private CardBilling cardData;
	/**
	 * Binding of the keypad dialog most recently opened. showInput replaces it, and click00
	 * through clickClear write into it, so those handlers need showInput to have run first.
	 */
	private CardSellPayInputBinding binding2;
	private CardSellPaySellerShowAdapter servicePeopleAdapter;
	Dialog dialog;
	/**
	 * Staff list from getEmpList with the current user moved to the front; it is later replaced by
	 * the list returned from the seller picker.
	 */
	List<EmpInfo> emplist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		binding=(CardSellPayBinding)DataBindingUtil.setContentView(this, R.layout.card_sell_pay);
		setTitle("售卡", true);
		String ord=getIntent().getStringExtra("cardData");
		if(ListUtils.isEmpty(ord)) {
			showToast("没有数据，请返回重试");
			finish();
		}else {			
			cardData=GsonUtils.fromJson(ord, CardBilling.class);
			// The total goes into both fields.
			binding.tvAllamt.setText(String.valueOf(cardData.getTotalAmt()));
			binding.tvAmt.setText(String.valueOf(cardData.getTotalAmt()));
			// Sets the OK button's starting state. With nothing checked the sum is 0, so the
			// button shows the whole total as still owed, unless the total itself is 0.
			checkAmt();
			binding.tvCash.setOnClickListener(this);
			binding.tvAtm.setOnClickListener(this);
			binding.tvOnline.setOnClickListener(this);
			
			//设置人员
			GridLayoutManager manager = new GridLayoutManager(this, 5);
			binding.rvEmp.setLayoutManager(manager);
			binding.rvEmp.setHasFixedSize(true);
			binding.rvEmp.addItemDecoration(new SpacingItemDecoration(ListUtils.dpToPx(context, 1), 0));
			servicePeopleAdapter = new CardSellPaySellerShowAdapter(context);
			// The grid starts with the logged-in user at rate "100" followed by an empty EmpInfo;
			// clickDone skips entries without an id.
			List<EmpInfo> ems=new ArrayList<EmpInfo>();
			EmpInfo em=new EmpInfo();
			em.setEmpId(AppGlobalData.userInfoData.userId);
			em.setEmpName(AppGlobalData.userInfoData.userName);
			em.setRate("100");
			ems.add(em);
			EmpInfo em2=new EmpInfo();
			ems.add(em2);
			servicePeopleAdapter.setData(ems);
			binding.rvEmp.setAdapter(servicePeopleAdapter);
			// Fetches the staff list in the background for the seller picker; clickAdd starts the
			// fetch again if the list is still empty.
			getServicePeople();
		}
	
	}
	/**
	 * 现金
	 *
	 */
	public void clickCash(View v) {
		// The checkbox handlers only toggle the row's visibility. An unchecked type keeps its
		// amount in the field, but checkAmt and clickDone count it as 0.
		if(binding.rbCash.isChecked()) {
			binding.llCash.setVisibility(View.VISIBLE);
		}else {
			binding.llCash.setVisibility(View.GONE);
		}
		checkAmt();
	}
	/**
	 * 刷卡
	 *
	 */
	public void clickAtm(View v) {
		if(binding.rbAtm.isChecked()) {
			binding.llAtm.setVisibility(View.VISIBLE);
		}else {
			binding.llAtm.setVisibility(View.GONE);
		}	
		checkAmt();
	}
	/**
	 * 线上
	 *
	 */
	public void clickOnline(View v) {
		if(binding.rbOnline.isChecked()) {
			binding.llOnline.setVisibility(View.VISIBLE);
		}else {
			binding.llOnline.setVisibility(View.GONE);
		}	
		checkAmt();
	}
	public void clickCashX(View v) {
		// Resets the field to 0 without calling checkAmt, so the button state follows on the next
		// checkbox or keypad update.
		binding.tvCash.setText("0");
	}
	public void clickAtmX(View v) {
		binding.tvAtm.setText("0");
	}
	public void clickOnlineX(View v) {
		binding.tvOnline.setText("0");
	}
	@Override
	public void onClick(View v) {
	    super.onClick(v);	    
	    // Tapping an amount field opens the keypad with a type code: 1 for cash, 2 for card swipe,
	    // 3 for online. showInput writes the result back to the matching field.
	    switch (v.getId()) {
			case R.id.tv_cash:
				showInput(1);
				break;
			case R.id.tv_atm:
				showInput(2);
				break;
			case R.id.tv_online:
				showInput(3);
				break;
			
			}		
	}
	/**
	 * 
	 * 输入金额
	 *
	 * @param typ
	 */
	private void showInput(final int typ) {
		// A new dialog and binding are created on every call, replacing the ones held in dialog
		// and binding2.
		dialog = new Dialog(context, R.style.dialog_common);
		binding2 = (CardSellPayInputBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_sell_pay_input, null, false);
        binding2.tvOk.setOnClickListener(new View.OnClickListener() {		
	
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The keypad text is parsed with parseIntSafe, written to the field as that
				// integer, and the total is checked again.
				int amt=NumberUtils.parseIntSafe(binding2.tvShow.getText().toString());
				String m=amt+"";
				if(typ==1) {
					binding.tvCash.setText(m);
				}else if(typ==2) {
					binding.tvAtm.setText(m);
				}else if(typ==3) {
					binding.tvOnline.setText(m);
				}
				checkAmt();
				
				
			}
		});
        // The keypad is prefilled with the field's current amount only when it is above 0, so a
        // field showing 0 opens an empty display.
        if(typ==1) {
        	if(NumberUtils.parseIntSafe(binding.tvCash.getText().toString())>0) {
        		binding2.tvShow.setText(binding.tvCash.getText());
        	}
        }else if(typ==2) {
        	if(NumberUtils.parseIntSafe(binding.tvAtm.getText().toString())>0) {
        		binding2.tvShow.setText(binding.tvAtm.getText());
        	}
        }else if(typ==3) {
        	if(NumberUtils.parseIntSafe(binding.tvOnline.getText().toString())>0) {
        		binding2.tvShow.setText(binding.tvOnline.getText());
        	}
        }

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);// 点击对话框外部时关闭
		dialog.setContentView(binding2.getRoot());
		dialog.show();
	}
	
	
	/**
	 * 
	 * 检查金额
	 *
	 */
	private void checkAmt() {
		// Sums only the checked payment types and compares the sum with the total. For example,
		// with a total of 300, cash 100 and swipe 150 checked and online 80 unchecked, m is 250,
		// so the button is disabled and shows 还需支付 50. With online also checked, m is 330 and it
		// shows 支付超额 30.
		int tt=NumberUtils.parseIntSafe(binding.tvAllamt.getText().toString());
		int m=(binding.rbCash.isChecked()?NumberUtils.parseIntSafe(binding.tvCash.getText().toString()):0)
				+(binding.rbAtm.isChecked()?NumberUtils.parseIntSafe(binding.tvAtm.getText().toString()):0)
				+(binding.rbOnline.isChecked()?NumberUtils.parseIntSafe(binding.tvOnline.getText().toString()):0);
		if(m==tt) {
			binding.tvOk.setEnabled(true);
			binding.tvOk.setText("确认");
		}else if(m<tt) {
			binding.tvOk.setEnabled(false);
			binding.tvOk.setText(String.valueOf("还需支付 "+(tt-m)));
		}else if(m>tt) {
			binding.tvOk.setEnabled(false);
			binding.tvOk.setText(String.valueOf("支付超额 "+(m-tt)));
		}
		
	}
	/**
	 * 
	 * 以下是键盘输入
	 *
	 * @param v
	 */
	public void click00(View v) {
		binding2.tvShow.append("00");

	}

	public void click0(View v) {
		binding2.tvShow.append("0");

	}

	public void click1(View v) {
		binding2.tvShow.append("1");

	}

	public void click2(View v) {
		binding2.tvShow.append("2");
	}

	public void click3(View v) {
		binding2.tvShow.append("3");
	}

	public void click4(View v) {
		binding2.tvShow.append("4");
	}

	public void click5(View v) {
		binding2.tvShow.append("5");
	}

	public void click6(View v) {
		binding2.tvShow.append("6");
	}

	public void click7(View v) {
		binding2.tvShow.append("7");
	}

	public void click8(View v) {
		binding2.tvShow.append("8");
	}

	public void click9(View v) {
		binding2.tvShow.append("9");
	}

	public void clickX(View v) {
		// Removes the last digit, and a one-character display becomes empty; for example, "125"
		// becomes "12" and "5" becomes "".
		String s = binding2.tvShow.getText().toString();
		String a = "";
		if (s.length() > 1) {
			a = s.substring(0, s.length() - 1);
		}
		binding2.tvShow.setText(a);
	}

	public void clickClear(View v) {
		binding2.tvShow.setText("");
	}

	/**
	 * 选择销售人员
	 *
	 * @param v
	 */
	public void clickAdd(View v) {
		// The picker needs the fetched staff list. While that list is empty, the user is asked to
		// retry and the fetch starts again.
		if(ListUtils.isEmpty(emplist)) {
			showToast("员工列表获取失败，请返回重试");
			getServicePeople();
		}else {
			Intent in=new Intent(this,CardSellPaySellerActivity.class);
			in.putExtra("emplist", GsonUtils.toJson2(emplist));
			// Request code 25 is matched in onActivityResult.
			startActivityForResult(in,25);			
		}		
	}
	/**
	 * 
	 * 获取员工
	 *
	 */
	private void getServicePeople() {
		addSubscription(ApiClient.getApi().getEmpList("", new ResponseObserver<List<EmpInfo>>() {

			@Override
			public void onNullException(Throwable e) {

			}

			@Override
			public void onError(Throwable e, String message) {
				outPutApiError(e, message);
			}

			@Override
			public void onCompleted() {
			}

			@Override
			public void onNext(List<EmpInfo> list) {
				// The received list is stored, then the entry whose id equals the logged-in user's
				// id gets rate "100", is checked, and is moved to index 0.
				emplist=list;	
				if(!ListUtils.isEmpty(emplist)) {
					for(EmpInfo e:emplist) {
						if(AppGlobalData.userInfoData.userId.equals(e.getEmpId())) {
							e.setRate("100");
							e.setChecked(true);
							emplist.remove(e);
							emplist.add(0, e);
							// The loop stops right after the move because the list has been
							// changed under the for-each iterator.
							break;
						}
					}
				}
			}
		}));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);		
		if ((RESULT_OK == resultCode) && (requestCode==25)) {	//人员		
			// The picker returns its whole list with checked flags. Only checked entries go into
			// the grid, plus a blank EmpInfo when there are fewer than 10, which matches the
			// picker's limit of 10.
			String emp=data.getStringExtra("emplist");
			if(!ListUtils.isEmpty(emp)) {
				emplist=GsonUtils.fromJsonType(emp, new TypeToken<List<EmpInfo>>(){}.getType());
				if(!ListUtils.isEmpty(emplist)) {
					List<EmpInfo> emplist2=new ArrayList<EmpInfo>();
					for(EmpInfo e:emplist) {
						if(e.isChecked()) {							
							emplist2.add(e);
						}								
					}
					if(emplist2.size()<10) {
						emplist2.add(new EmpInfo());
					}
					servicePeopleAdapter.setData(emplist2);
					
				}
			}

	        			
		}

	}
	
	/**
	 * 
	 * 完成保存
	 *
	 * @param v
	 */
	public void clickDone(View v) {
		List<EmpInfo> emplist2=servicePeopleAdapter.getData();
		// A grid holding only the blank entry counts as having no seller.
		if(ListUtils.isEmpty(emplist2)) {
			showToast("请设置销售人员");
		}else if(emplist2.size()==1&&ListUtils.isEmpty(emplist2.get(0).getEmpId())) {
			showToast("请设置销售人员");
		}else {			
			List<CardSeller> cardSellers = new ArrayList<CardSeller>();			
			for(int i=0;i<emplist2.size();i++) {
				EmpInfo emp=emplist2.get(i);
				if(ListUtils.isEmpty(emp.getEmpId())) {
					continue;
				}
				CardSeller cardSeller = new CardSeller();
				cardSeller.setSellerName(emp.getEmpName());
				cardSeller.setSellerId(emp.getEmpId());
				cardSeller.setScale(emp.getRate());
				// The seller type is the entry's position in the grid list, so the first grid
				// entry gets 0, the next gets 1, and so on.
				cardSeller.setSellerType(i);
				cardSeller.setDepartmentId(emp.getDepartmentId());
				cardSellers.add(cardSeller);
			}
			cardData.setCardSellers(cardSellers);
			// Unchecked payment types are saved as 0, whatever their fields show.
			cardData.setCashAmt(binding.rbCash.isChecked()?NumberUtils.parseIntSafe(binding.tvCash.getText().toString()):0);
			cardData.setCreditCardAmt(binding.rbAtm.isChecked()?NumberUtils.parseIntSafe(binding.tvAtm.getText().toString()):0);
			cardData.setOnlineAmt(binding.rbOnline.isChecked()?NumberUtils.parseIntSafe(binding.tvOnline.getText().toString()):0);
			
			// The progress dialog shown here is hidden in onNext and onNullException.
			showDialog();

			addSubscription(ApiClient.getApi().saveCardBilling(cardData, new ResponseObserver<CardBilling>() {
				@Override
				public void onError(Throwable e, String message) {
					outPutApiError(e,message);
				}

				@Override
				public void onCompleted() {
				}

				@Override
				public void onNext(CardBilling o) {
					hideDialog();
					Intent intent = new Intent(context, CardSellListDetailActivity.class);
					intent.putExtra("cardData", GsonUtils.toJson2(o));
					intent.putExtra("fromPay",1);
					startActivity(intent);
					PreferenceStore.getInstance().putInt2("clearCardSell",1);
					finish();
				}

				@Override
				public void onNullException(Throwable e) {
					hideDialog();
					showToast("保存失败!");
				}
			}));

		}	
	}
	@Override
	public void onBackPressed() {
		// A confirmation is asked when any payment type is checked or the grid has more than one
		// entry. The starting grid of user plus blank entry already has two.
		if( binding.rbCash.isChecked()||binding.rbAtm.isChecked()||binding.rbOnline.isChecked()||servicePeopleAdapter.getData().size()>1) {
			final com.flyco.dialog.d.b_2 dialog = new com.flyco.dialog.d.b_2(this);
			dialog.b("您确定要放弃本次编辑吗？").a(1).showAnim(new com.flyco.a.b.a_2()).dismissAnim(new a_2()).show();
			dialog.a(new com.flyco.dialog.b.a_2() {
				@Override
				public void onBtnClick() {
					dialog.dismiss();
				}
			}, new com.flyco.dialog.b.a_2() {
				@Override
				public void onBtnClick() {
					dialog.dismiss();
					// The second callback closes the dialog and finishes the activity 500 ms later
					// through handler.
					handler.postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 500);
				}
			});
		}else {
			super.onBackPressed();
		}	
	}
}

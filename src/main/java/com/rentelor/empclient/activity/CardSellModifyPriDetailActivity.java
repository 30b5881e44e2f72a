/*
 * Lets the user edit or delete one course line of a card sale and hands the outcome back to the
 * calling activity. onCreate reads the line as JSON from the prjDetail extra, its position from
 * index and the parent Project from prj, and binds the line to the layout. Picking a package in
 * chooseDetail or picking a date changes the same ProjectDetail in place, so confirm returns every
 * edit at once. Both delete and confirm end with RESULT_OK and are told apart by the mtyp extra: 0
 * carries deleteIndex, and 1 carries modifyIndex plus the edited line as JSON.
 */
package com.rentelor.empclient.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.rentelor.empclient.activity.databinding.CardSellDialogChooseSendinfoBinding;
import com.rentelor.empclient.activity.databinding.CardSellModifyPrjDetailBinding;
import com.rentelor.empclient.adapter.base.MyBaseViewHolder;
import com.rentelor.empclient.adapter.base.MyCommonAdapter;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectDetail;
import com.rentelor.empclient.bean.ProjectSendInfo;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.UiUtils;

/**
 * 
 * 修改疗程项
 *
 */
public class CardSellModifyPriDetailActivity  extends BaseActivity{
	private CardSellModifyPrjDetailBinding binding;
	private ProjectDetail prjd;//疗程详情
	private Project prjData;//疗程总项
	/**
	 * Position of the edited line in the caller's list. It is -1 when the intent carries no index,
	 * and it is sent back unchanged as deleteIndex or modifyIndex.
	 */
	private int index;
	/**
	 * Built on the first delete tap and reused afterwards, so the confirm listener is attached
	 * only once.
	 */
	private AlertDialog deleteOrderDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		binding=(CardSellModifyPrjDetailBinding)DataBindingUtil.setContentView(this, R.layout.card_sell_modify_prj_detail);
		setTitle("疗程信息编辑", true);
		String pjd=getIntent().getStringExtra("prjDetail");
		if(ListUtils.isEmpty(pjd)) {
			showToast("没有数据，请返回重试");
		}else {	
			prjd=GsonUtils.fromJson(pjd, ProjectDetail.class);
			binding.setPrjd(prjd);
			index=getIntent().getIntExtra("index", -1);
			// prj is parsed only when prjDetail was present; chooseDetail lists the send-info
			// options from it.
			prjData=GsonUtils.fromJson(getIntent().getStringExtra("prj"), Project.class);
		}
	}

	
	public void choosePrj(View v) {
	}
	public void chooseDate(View v) {
	    showDateDialog(prjd.getToDate());
	}

	
	@Override
	public void showDateResult(String calendar) {
		
		// An empty date leaves both the label and the bound ProjectDetail unchanged.
		if (!TextUtils.isEmpty(calendar)) {
			binding.tvDate.setText(calendar);
			prjd.setToDate(calendar);
		
		}
	}
	
	/**
	 * 
	 * 删除疗程
	 *
	 */
	public void delete(View v) {
		if(deleteOrderDialog==null) {
			deleteOrderDialog = UiUtils.createConfirmDialog(context, "", "是否删除该疗程?", "确认", "取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					deleteOrderDialog.dismiss();
					Intent i=new Intent();
					i.putExtra("mtyp", 0);//删除
					i.putExtra("deleteIndex", index);//要删除数据的索引
					setResult(RESULT_OK,i);
					finish();
				}
			}, null);
		}
		deleteOrderDialog.show();
	
	}
	
	
	/**
	 * 
	 * 确认修改疗程
	 *
	 */
	public void confirm(View v) {
		Intent i=new Intent();
		i.putExtra("mtyp", 1);//编辑
		i.putExtra("modifyIndex", index);//要编辑数据的索引
		i.putExtra("modifyProject",GsonUtils.toJson2(prjd));//要编辑的对象
		setResult(RESULT_OK,i);			
		finish();
	
	}

	/**
	 * 
	 * 选择疗程明细
	 *
	 * @param v
	 */
	public void chooseDetail(View v) {
		Dialog dialog = new Dialog(context, R.style.dialog_common);
		CardSellDialogChooseSendinfoBinding binding_dia = (CardSellDialogChooseSendinfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_sell_dialog_choose_sendinfo, null, false);
		MyCommonAdapter<ProjectSendInfo> ad = new MyCommonAdapter<ProjectSendInfo>(context,R.layout.card_sell_dialog_choose_sendinfo_item) {
			@Override
			protected void convert(MyBaseViewHolder holder, final ProjectSendInfo item, int position) {
				// Row text is the purchase count, then 赠, then the bonus count; for example, 10
				// and 2 show as "10 赠 2".
				holder.setText(R.id.tv_name, item.getTimes() + " 赠 " + item.getSendtimes());
				if(item.isChecked()) {
					holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
				}else {
					holder.getView(R.id.iv_check).setVisibility(View.GONE);
				}
				holder.setOnClickListener(R.id.rl_all, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Every option is unchecked, and only the one whose idd matches the tapped
						// item is checked again, so at most one stays selected. The matched
						// option's buy count, bonus count, amount and end date overwrite the line,
						// which is then rebound to refresh the screen.
						for (ProjectSendInfo p : prjData.getProjectSendInfos()) {//清除选择状态
							p.setChecked(false);
							if (p.getIdd().equals(item.getIdd())) {
								p.setChecked(true);
								prjd.setBuyTimes(p.getTimes());//购买次数
								prjd.setSendTimes(p.getSendtimes());//赠送次数
								prjd.setBuyAmt(p.getBuyamt());//购买金额
								prjd.setToDate(p.getToDate());
								binding.setPrjd(prjd);
							}
						}
						dialog.dismiss();
					}
				});
			}
		};
		binding_dia.lvList.setAdapter(ad);
		ad.addAll(prjData.getProjectSendInfos());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);// 点击对话框外部时关闭
		dialog.setContentView(binding_dia.getRoot());
		dialog.show();
	}
	

	
}

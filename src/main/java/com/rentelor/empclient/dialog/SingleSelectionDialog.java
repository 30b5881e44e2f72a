/*
 * Wraps an Android Dialog around a layout that holds a title and a list of strings. The
 * constructor inflates the caller's layout and binds the list and title fields. It then builds the
 * dialog, sized from the screen dimensions in AppGlobalData, and attaches a
 * SingleSelectionListAdapter over the caller's list. Callers edit that list and call show or
 * notifyDataSetChanged to refresh it, and they receive item taps through the listener passed to
 * setItemOnClick.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.SingleSelectionListAdapter;
import com.rentelor.empclient.constant.AppGlobalData;

import java.util.List;

public class SingleSelectionDialog
{
	/**
	 * 成员
	 */
	@Bind(R.id.choose_data_list)
	ListView  chooseDataList;
	@Bind(R.id.single_choose_dialog_title)
	TextView dialogTitle;
	private Context context;
	private Dialog singleSelectionDialog;
	private View contentView;
	private SingleSelectionListAdapter singleSelectionListAdapter ;
	private List<String> dataShow;
	private int style;

	/**
	 * 构造
	 * @param context
	 */
	public SingleSelectionDialog(Context context, int resId, int style, List<String> dataShow)
	{
		this.context = context;
		this.style = style;
		this.dataShow = dataShow;

		contentView = LayoutInflater.from(context).inflate(resId, null);
		// Binding has to happen before initDialog, because initDialog sets the adapter on
		// chooseDataList, which is null until bound.
		ButterKnife.bind(this, contentView);
		initDialog();
	}

	/**
	 * 初始化对话框
	 */
	private void initDialog()
	{
		singleSelectionDialog = new Dialog(context, style);
		singleSelectionDialog.setContentView(contentView);
		// A touch outside the window cancels the dialog.
		singleSelectionDialog.setCanceledOnTouchOutside(true);

		/* 设置Dialog的大小 */
		WindowManager.LayoutParams params = singleSelectionDialog.getWindow().getAttributes();
		// The window takes 70% of the stored screen width and 60% of the stored height. For a 1080
		// x 1920 screen that is 756 x 1152.
		params.width = 	(int)(AppGlobalData.screenWidth*0.7);
		params.height =	(int)(AppGlobalData.screenHeight*0.6);
		singleSelectionDialog.getWindow().setAttributes(params);

		// The adapter is built once here with the list held at this moment. setDataShow later
		// changes only the field, and the adapter is not rebuilt.
		singleSelectionListAdapter = new SingleSelectionListAdapter(context, R.layout.single_selection_item, dataShow);
		chooseDataList.setAdapter(singleSelectionListAdapter);
	}

	public void notifyDataSetChanged()
	{
		singleSelectionListAdapter.notifyDataSetChanged();
	}
	/**
	 * 获取对话框标题
	 */
	public String getTitle()
	{
		return dialogTitle.getText().toString();
	}
	/**
	 * 设置对话框标题
	 */
	public void setTitle(String title)
	{
		this.dialogTitle.setText(title);
	}
	/**
	 * 显示对话框
	 */
	public void show()
	{
		// Refreshing before each show makes list edits made while the dialog was hidden appear.
		// The isShowing check keeps a visible dialog from being shown twice.
		singleSelectionListAdapter.notifyDataSetChanged();
		if(!singleSelectionDialog.isShowing())
		{
			singleSelectionDialog.show();
		}
	}

	/**
	 * 取消对话框
	 */
	public void dismiss()
	{
		if(singleSelectionDialog.isShowing())
		{
			singleSelectionDialog.dismiss();
		}
	}


	public void setItemOnClick(AdapterView.OnItemClickListener itemClickListener)
	{
		chooseDataList.setOnItemClickListener(itemClickListener);
	}


	public TextView getDialogTitle() {
		return dialogTitle;
	}

	public ListView getChooseDataList() {
		return chooseDataList;
	}

	public View getContentView() {
		return contentView;
	}

	public Dialog getSingleSelectionDialog() {
		return singleSelectionDialog;
	}

	public SingleSelectionListAdapter getSingleSelectionListAdapter() {
		return singleSelectionListAdapter;
	}

	public List<String> getDataShow() {
		return dataShow;
	}

	public void setDataShow(List<String> dataShow) {
		this.dataShow = dataShow;
	}

	/**
	 * This replaces the list's adapter, but notifyDataSetChanged and show still call the
	 * SingleSelectionListAdapter created in initDialog.
	 */
	public void setAdapter(ListAdapter adapter){
		this.chooseDataList.setAdapter(adapter);
	}

}

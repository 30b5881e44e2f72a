/*
 * Builds JSON request parameters for payment operations and hands each one to AppHelper.callTrans,
 * naming the target app (bank-card collection or POS通) and the Chinese transaction name. Consume
 * calls run the amount through formatAmount, which turns a yuan string into a whole-fen string.
 * Cancel and reprint calls split a composite reference id and send its second part as the trace
 * number. A JSONException shows an alert dialog on the calling Activity and no transaction is
 * launched. The only state is the lazily created singleton; all other fields are constants.
 */
package com.rentelor.empclient.apos;

import android.app.Activity;
import android.util.Log;

import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.UiUtils;
import com.ums.AppHelper;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UMSPayUtil
{
	private final static String	APP_NAME_BANK		= "银行卡收款";
	private final static String	APP_NAME_POSTONG	= "POS通";

	/**
	 * Set once by getInstance and then reused; instances hold no fields, so every caller shares
	 * the same stateless object.
	 */
	private static UMSPayUtil	payUtil				= null;
	public static final String	TRANS_SUCCESS		= "00";
	// 银行卡和posTong消费的交易名称
	public static final String	TRANS_CHN_NAME_CONSUME = "消费";
	// 银行卡撤销的交易名称
	public static final String	TRANS_CHN_ID_CANCEL = "撤销";
	// posTong撤销的交易名称
	public static final String	TRANS_CHN_NAME_CANCEL = "消费撤销";

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized UMSPayUtil getInstance()
	{
		if (payUtil == null)
		{
			payUtil = new UMSPayUtil();
		}
		return payUtil;
	}

	/**
	 * 拼装json参数并调起银行卡消费接口
	 * 
	 * @param context
	 *            调用的Activity
	 * @param payAmount
	 *            金额
	 * @param orderId
	 *            订单号,可为空
	 */
	public void doConsume(Activity context, String payAmount, String orderId)
	{
		try
		{
			JSONObject payjson = new JSONObject();
			payjson.put("amt", formatAmount(payAmount));
			// extOrderNo is added only when ListUtils.isEmpty rejects orderId, so an empty order
			// number sends just the amount.
			if(!ListUtils.isEmpty(orderId)){
				// 订单号
				payjson.put("extOrderNo", orderId);
			}
			AppHelper.callTrans(context, APP_NAME_BANK, TRANS_CHN_NAME_CONSUME, payjson);
		}
		catch (JSONException e)
		{
			// Only JSON building is guarded here, so the dialog means no transaction was started.
			UiUtils.showAlertDialog(context, "调用银行卡支付出错");
			e.printStackTrace();
		}
	}

	/**
	 * 拼装json参数并调起银行卡撤销接口
	 * 
	 * @param context
	 *            调用的Activity
	 * @param refId
	 *            参照系统定义(含refNo, orgTraceNo两个参数)
	 */
	public void doCancel(Activity context,String refId)
	{
		try
		{
			// split treats the separator as a regular expression; for "X<sep>Y" the value Y
			// replaces refId and becomes orgTraceNo, while a refId with no separator gives a
			// one-element array and is sent whole.
			String[] ids = refId.split(AposUtil.APOS_SEPERATOR);
			Log.d("main-x", "ids.length = "+ids.length);
			if(ids!=null && ids.length>1){
				refId = ids[1];
				Log.d("main-x", "refNo = "+ids[0]+", 原orgTraceNo = "+ids[1]);
			}
			JSONObject payjson = new JSONObject();
			payjson.put("orgTraceNo", refId);
			AppHelper.callTrans(context, APP_NAME_BANK, TRANS_CHN_ID_CANCEL, payjson);
		}
		catch (JSONException e)
		{
			UiUtils.showAlertDialog(context, "调用银行卡撤销出错");
			e.printStackTrace();
		}
	}

	
	/**
	 * 拼装json参数并调起银行卡交易明细接口(重打印),传递了参照系统流水号
	 * 
	 * @param context
	 *            调用的Activity
	 * @param refId
	 *            参照系统定义
	 */
	public void doRePrint(Activity context, String refId)
	{
		try
		{
			// Default trace number sent when refId has no second part.
			String traceNo = "000000";
			// Here the second part is used as well, and "000000" is sent when refId holds no
			// separator.
			String[] ids = refId.split(AposUtil.APOS_SEPERATOR);
			Log.d("main-x", "ids.length = "+ids.length);
			if(ids!=null && ids.length>1){
				traceNo = ids[1];
				Log.d("main-x", "orig_sys_order_id = "+ids[0]+", 原old_term_seq= "+ids[1]);
			}
			JSONObject payjson = new JSONObject();
			payjson.put("traceNo", traceNo);
			AppHelper.callTrans(context, APP_NAME_BANK, "交易明细", payjson);
		}
		catch (JSONException e)
		{
			UiUtils.showAlertDialog(context, "调用银行卡交易明细 重打印 出错");
			e.printStackTrace();
		}
	}
	
	/**
	 * 拼装json参数并调起posTong消费接口
	 * 
	 * @param context
	 *            调用的Activity
	 * @param payAmount
	 *            金额
	 */
	public void doConsumeAlipayAndWechatPay(Activity context, String payAmount )
	{
		try
		{
			JSONObject payjson = new JSONObject();
			payjson.put("amt", formatAmount(payAmount));
			AppHelper.callTrans(context, APP_NAME_POSTONG, TRANS_CHN_NAME_CONSUME, payjson);
		}
		catch (JSONException e)
		{
			UiUtils.showAlertDialog(context, "调用pos通支付出错");
			e.printStackTrace();
		}
	}
	/**
	 * 拼装json参数并调起posTong扫一扫消费接口
	 * 
	 * @param context
	 *            调用的Activity
	 * @param payAmount
	 *            金额
	 */
	public void doConsumeScan(Activity context, String payAmount )
	{
		try
		{
			JSONObject payjson = new JSONObject();
			payjson.put("amt", formatAmount(payAmount));
			AppHelper.callTrans(context, APP_NAME_POSTONG, "扫一扫", payjson);
		}
		catch (JSONException e)
		{
			UiUtils.showAlertDialog(context, "调用pos通扫一扫支付出错");
			e.printStackTrace();
		}
	}
	/**
	 * 拼装json参数并调起posTong撤销接口
	 * 
	 * @param context
	 *            调用的Activity
	 * @param refId
	 *            参照系统定义
	 */
	public void doCancelPosTong(Activity context, String refId)
	{
		try
		{
			// Parsed the same way as doCancel, but the request goes to the POS通 app under the 消费撤销
			// name.
			String[] ids = refId.split(AposUtil.APOS_SEPERATOR);
			Log.d("main-x", "ids.length = "+ids.length);
			if(ids!=null && ids.length>1){
				refId = ids[1];
				Log.d("main-x", "refNo = "+ids[0]+", 原orgTraceNo = "+ids[1]);
			}
			JSONObject payjson = new JSONObject();
			payjson.put("orgTraceNo", refId);
			AppHelper.callTrans(context, APP_NAME_POSTONG, TRANS_CHN_NAME_CANCEL, payjson);
		}
		catch (JSONException e)
		{
			UiUtils.showAlertDialog(context, "调用pos通撤销出错");
			e.printStackTrace();
		}
	}

	/**
	 * Returns the amount in fen as an integer string, for example "12.34" becomes 1234.0 and then
	 * "1234"; DecimalFormat("0") rounds to the nearest whole number, so "0.29", whose product is
	 * 28.999999999999996, becomes "29". A null or unparseable amount is logged and "0" is
	 * returned.
	 */
	public String formatAmount(String payAmount)
	{
		String amt = "0";
		try
		{
			// 元变分
			Double payAmountInDouble = Double.valueOf(payAmount) * 100;
			DecimalFormat df = new DecimalFormat("0");
			amt = df.format(payAmountInDouble);
		}
		catch (Exception e)
		{
			Log.e("main", e.getMessage() + ".金额参数不合法：" + payAmount);
		}
		return amt;
	}

}

/*
 * Shared constants for the payment protocol: keys for request map entries, action names paired
 * with permission names, activity request codes and extra names. SpecialKeys collects a subset of
 * the map keys into one set, built once when the class loads. Values here must match text used on
 * the other side of each exchange, so changing one changes the protocol.
 */
package com.dalsalin.pay.sdk.protocol;

import java.util.HashSet;
import java.util.Set;

public class Key {

	public final static String PAN = "pan";
	
	// 特殊的Key
	public final static String APP_NAME = "APPName";
	public final static String GETPAN = "getpan";
	public final static String CERT_INFO = "cert";
	public final static String INVOICE_INFO = "invoice-info";
	public final static String SIGN_INFO = "sign";
	public final static String PAN_WHITELIST = "panwhitelist";			//卡BIN白名单
	public final static String PAN_BLACKLIST = "panblacklist";			//卡BIN黑名单
	public final static String EWALLET_CODE = "eWalletCode";
	public final static String IS_STRICTORDER = "strict-order";

	public final static String MANUALLY_INPUT_PAN = "input_pan";
	
	public final static String PRINT_ARTERTRANS = "printAfterTrans";	//交易结束后是否打印

	/**
	 * BaseRequest.fixAppId stores the request's appId under this exact text, so readers of the map
	 * should use this constant rather than retyping the key.
	 */
	public final static String APPID = "appild";
	
	public final static String REMARKS = "remarks";//收款备注
		
	//#商户业务系统操作员ID
	public final static String EXTERNAL_OPERATOR_ID = "ex-operatorid";

	/**
	 * The static block fills it with 13 keys; REMARKS and EXTERNAL_OPERATOR_ID are not among them.
	 * The set is public and mutable, so any entry added elsewhere is visible to every user of it.
	 */
	public static Set<String> SpecialKeys = new HashSet<String>();
	static {
		SpecialKeys.add(PAN);
		SpecialKeys.add(APP_NAME);
		SpecialKeys.add(PRINT_ARTERTRANS);
		SpecialKeys.add(CERT_INFO);
		SpecialKeys.add(SIGN_INFO);
		SpecialKeys.add(PAN_WHITELIST);
		SpecialKeys.add(PAN_BLACKLIST);
		SpecialKeys.add(GETPAN);
		SpecialKeys.add(INVOICE_INFO);
		SpecialKeys.add(EWALLET_CODE);
		SpecialKeys.add(IS_STRICTORDER);
		SpecialKeys.add(APPID);
		SpecialKeys.add(MANUALLY_INPUT_PAN);
	}

	// 当前的Action
	public final static String ACTION_SALE = "com.dalsalin.pay.action.SALE";
	/**
	 * Each ACTION_* string has a PERMISSION_* counterpart with the same suffix; the two share the
	 * com.dalsalin.pay prefix and differ only in the action/permission segment.
	 */
	public final static String ACTION_SALEVOID = "com.dalsalin.pay.action.SALEVOID";
	public final static String ACTION_REFUND = "com.dalsalin.pay.action.REFUND";
	public final static String ACTION_TRANSQUERY = "com.dalsalin.pay.action.TRANSQUERY";
	public final static String ACTION_GETMERCHANTINFO = "com.dalsalin.pay.action.GETMERCHANTINFO";
	public final static String ACTION_TRANSPRINT = "com.dalsalin.pay.action.TRANSPRINT";
	public final static String ACTION_PREAUTH = "com.dalsalin.pay.action.PREAUTH";
	public final static String ACTION_PREAUTHVOID = "com.dalsalin.pay.action.PREAUTHVOID";
	public final static String ACTION_PREAUTHCOMPLETE = "com.dalsalin.pay.action.PREAUTHCOMPLETE";
	public final static String ACTION_PREAUTHCOMPLETEVOID = "com.dalsalin.pay.action.PREAUTHCOMPLETEVOID";
	public final static String ACTION_CHECKBALANCE = "com.dalsalin.pay.action.CHECKBALANCE";

	// 当前Action所需的Permission
	public final static String PERMISSION_SALE = "com.dalsalin.pay.permission.SALE";
	/**
	 * PERMISSION_SENDMERCHANTINFO and PERMISSION_GETPAN have no ACTION_* with the same suffix in
	 * this class.
	 */
	public final static String PERMISSION_SALEVOID = "com.dalsalin.pay.permission.SALEVOID";
	public final static String PERMISSION_REFUND = "com.dalsalin.pay.permission.REFUND";
	public final static String PERMISSION_TRANSQUERY = "com.dalsalin.pay.permission.TRANSQUERY";
	public final static String PERMISSION_SENDMERCHANTINFO = "com.dalsalin.pay.permission.SENDMERCHANTINFO";
	public final static String PERMISSION_GETMERCHANTINFO = "com.dalsalin.pay.permission.GETMERCHANTINFO";
	public final static String PERMISSION_TRANSPRINT = "com.dalsalin.pay.permission.TRANSPRINT";
	public final static String PERMISSION_PREAUTH = "com.dalsalin.pay.permission.PREAUTH";
	public final static String PERMISSION_PREAUTHVOID = "com.dalsalin.pay.permission.PREAUTHVOID";
	public final static String PERMISSION_PREAUTHCOMPLETE = "com.dalsalin.pay.permission.PREAUTHCOMPLETE";
	public final static String PERMISSION_PREAUTHCOMPLETEVOID = "com.dalsalin.pay.permission.PREAUTHCOMPLETEVOID";
	public final static String PERMISSION_CHECKBALANCE = "com.dalsalin.pay.permission.CHECKBALANCE";
	public final static String PERMISSION_GETPAN = "com.dalsalin.pay.permission.GETPAN";

	
	// Activity的Request Code
	public final static int REQUEST_CODE_SALE = 0x00001001;
	/**
	 * The nine transaction codes run consecutively from 0x1001 to 0x1009, while merchant info and
	 * balance check sit apart at 0x1100 and 0x1101; all eleven values differ.
	 */
	public final static int REQUEST_CODE_SALEVOID = 0x00001002;
	public final static int REQUEST_CODE_REFUND = 0x00001003;
	public final static int REQUEST_CODE_TRANSQUERY = 0x00001004;
	public final static int REQUEST_CODE_TRANSPRINT = 0x00001005;
	public final static int REQUEST_CODE_PREAUTH = 0x00001006;
	public final static int REQUEST_CODE_PREAUTHVOID = 0x00001007;
	public final static int REQUEST_CODE_PREAUTHCOMPLETE = 0x00001008;
	public final static int REQUEST_CODE_PREAUTHCOMPLETEVOID = 0x00001009;
	public final static int REQUEST_CODE_MERCHHANTINFO = 0x00001100;
	public final static int REQUEST_CODE_CHECKBALANCE = 0x00001101;

	// Request Extra 的 Key
	public final static String EXTRA_SALE = "sale";
	/**
	 * Each extra name is the lower-case form of its action's suffix, except EXTRA_MERCHANTCONFIG,
	 * whose text differs from ACTION_GETMERCHANTINFO's suffix.
	 */
	public final static String EXTRA_SALEVOID = "salevoid";
	public final static String EXTRA_REFUND = "refund";
	public final static String EXTRA_TRANSQUERY = "transquery";
	public final static String EXTRA_MERCHANTCONFIG = "merchantconfig";
	public final static String EXTRA_TRANSPRINT = "transprint";
	public final static String EXTRA_PREAUTH = "preauth";
	public final static String EXTRA_PREAUTHVOID = "preauthvoid";
	public final static String EXTRA_PREAUTHCOMPLETEVOID = "preauthcompletevoid";
	public final static String EXTRA_PREAUTHCOMPLETE = "preauthcomplete";
	public final static String EXTRA_CHECKBALANCE = "checkbalance";

	public final static String EXTRA_REQUEST = "request-cpos";
	public final static String EXTRA_RESPONE = "response-cpos";

}

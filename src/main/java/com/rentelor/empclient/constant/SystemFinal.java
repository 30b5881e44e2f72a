/*
 * Holds Chinese user-facing messages for server and parsing failures, plus one full SMS-sending
 * URL; interface fields are implicitly public static final.
 */
package com.rentelor.empclient.constant;

public interface SystemFinal {
	String SERVER_UNREACHABLE="连接服务器失败";
	String SERVER_UNEXPECTED_RESPONSE="服务器异常";
	String SERVER_NOT_SUPPORT="服务器不支持，请联系管理员升级后重试";
	String DATA_PARSING_ERRORS="数据解析错误";
	
	String DNS_SEND_SMS_URL="http://dns.appvendor.example:22002/ClientManagement/sendSmsByZT.action";

}

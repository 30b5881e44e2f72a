/*
 * String helpers: a check that a string contains none of a fixed set of punctuation and symbol
 * characters, and conversion of null to an empty string.
 */
package com.rentelor.empclient.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	public static boolean chkSpecialString(String str) {
		Pattern p = null;
		Matcher m = null;
		String patternString = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\u951b\u4e02#\u951f?\u9225\ufe39?&*\u951b\u582c\u7d1a\u9225\u65ba?+|{}\u9286\u6129?\u9225\u6a48\u7d31\u951b\u6c23?\u9225\u6ebe?\u9286\u50a6\u7d1d\u9286\u4f8a\u7d35]";
		p = Pattern.compile(patternString);
		m = p.matcher(str);
		// find() scans for any occurrence, so one listed character anywhere in the string makes
		// this return false.
		return !m.find();
	}
	
	/**
	 * 空字符串转换，如果str为null，返回""
	 * @param str 需要判断的字符串
	 * @return
	 */
	public static String chkNullorEmpty(String str){
		if( str == null) return "";
		return str;
	}
}

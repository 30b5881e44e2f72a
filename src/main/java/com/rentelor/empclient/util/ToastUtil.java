/*
 * Shows a long-duration toast centred on screen, with zero offsets, for the given message.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 该方法用于设置自定义的Toast显示文本，在屏幕正中显示
	 * 
	 * @param strMsg 要显示的文本
	 * @param context 上下文指针
	 */
	public static void showMsg(String strMsg, Context context) {
		Toast temp = Toast.makeText(context, strMsg, Toast.LENGTH_LONG);
		temp.setGravity(Gravity.CENTER, 0, 0);
		temp.show();
	}
}

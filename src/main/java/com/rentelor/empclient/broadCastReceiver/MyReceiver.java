/*
 * Handles JPush broadcasts in one onReceive that branches on the intent action. Registration ids,
 * custom messages, rich-push callbacks, connection changes and unknown actions are only logged. A
 * notification arrival plays a sound and sets the global new-push flag. A notification tap clears
 * that notification, then reads its JSON extra to choose a screen: H5Activity for a url, a
 * SystemNoticeActivity with notice type 53 or 52 for a source, or the plain notice screen
 * otherwise. The receiver keeps no state beyond its log tag.
 */
package com.rentelor.empclient.broadCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.rentelor.empclient.activity.H5Activity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.SystemNoticeActivity;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送广播接收者：处理注册id、自定义消息、通知到达、通知点击及连接状态变化
 */
public class MyReceiver extends BroadcastReceiver {
	private final String logTag = "JPush";

	// 接受广播的时候 第二个参数会返回 Intent 这其中会包含你传递过来或者SDK给你的很多数据
	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras bundle is read once and shared by the log line and every branch below.
		Bundle bundle = intent.getExtras();
		Log.d(logTag, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {// 显示收到了注册id
			Log.d(logTag, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {// 显示收到推送下来的自定义消息
			Log.d(logTag, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {// 显示推送消息到达
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(logTag, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			try {
				// A failure creating or starting the player is caught and printed, so the new-push
				// flag below is set whether or not the sound played.
				MediaPlayer player = MediaPlayer.create(context, R.raw.newmess3);
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// Releases each player when playback ends, since every arriving
						// notification creates a new one.
						mp.release();
					}
				});
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppGlobalData.setHaveNewPush(true);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {// 显示用户点击消息
			Log.d(logTag, "[MyReceiver] 用户点击打开了通知");
			try {
				// Clears the tapped notification from the tray; any error is swallowed so the
				// navigation below still runs.
				int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				JPushInterface.clearNotificationById(context, notifactionId);
			} catch (Exception e) {
			}

			// The extra payload is expected to be a JSON object string, which decides the screen
			// to open.
			String pushMessage = bundle.getString(JPushInterface.EXTRA_EXTRA);
			LogUtils.logError("推送的消息是:" + pushMessage);
			// With no payload, the notice screen opens without a noticeType extra, after the
			// refresh flag is set.
			if (ListUtils.isEmpty(pushMessage)) {
				// 打开自定义的Activity
				Intent i = new Intent(context, SystemNoticeActivity.class);
				AppGlobalData.setIsNeedRefresh(true);
				// NEW_TASK is needed because the activity is started from a receiver context, not
				// an activity; CLEAR_TOP clears any activities above an existing instance.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} else {
				try {
					JSONObject object = new JSONObject(pushMessage);
					// url is checked first, so a payload carrying both url and source opens only
					// the web page.
					if (object.has("url")) {
						Intent i = new Intent(context, H5Activity.class);
						i.putExtra("htmlUrl", object.get("url").toString());
						LogUtils.logError("推送的地址是:" + object.get("url").toString());
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					} else if (object.has("source")) {
						String source = object.get("source").toString();
						LogUtils.logError("推送的类型是:" + source);
						// 打开自定义的Activity
						Intent i = new Intent(context, SystemNoticeActivity.class);
						AppGlobalData.setIsNeedRefresh(true);
						// Sources 3001, 4001, 5001 and 6001 map to noticeType 53 (logged as
						// personal); any other source, such as 1001, maps to 52 (logged as
						// system).
						if ("3001".equals(source) || "4001".equals(source) || "5001".equals(source)
								|| "6001".equals(source)) {
							LogUtils.logError("推送的是个人的信息");
							i.putExtra("noticeType", 53);
						} else {
							LogUtils.logError("推送的是系统的信息");
							i.putExtra("noticeType", 52);
						}
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					} else {
						// 打开自定义的Activity
						Intent i = new Intent(context, SystemNoticeActivity.class);
						AppGlobalData.setIsNeedRefresh(true);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(logTag, "[MyReceiver] 用户收到到RICH PUSH CALLBACK:" + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Defaults to true when the connection extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true);
			Log.e(logTag, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(logTag, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// log辅助信息 打印所有的 内容数据信息
	private static String formatExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Reads each key with the getter for its type: the notification id as an int, the
		// connection flag as a boolean, and every other key as a String.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		// Each entry starts with a newline, so the text begins with one, and an empty bundle
		// yields an empty string.
		return sb.toString();
	}

}

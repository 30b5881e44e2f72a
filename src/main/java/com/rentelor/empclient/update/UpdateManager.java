/*
 * Checks the server's version descriptor against the installed version code and, when a newer
 * build exists, offers it in a dialog whose confirm button opens the download link. checkUpdate
 * does the network read on its calling worker thread, then posts the outcome to the UI thread,
 * where showUpdateDialog runs. After posting, it stops the calling thread's looper.
 */
package com.rentelor.empclient.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentelor.empclient.constant.ServiceConstants;
import com.rentelor.empclient.util.InputStreamUtil;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.UiUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检查新版本：读取服务器的 /update/version.txt（{verCode, verName, url, desc}），
 * 版本号大于当前版本时提示更新，从浏览器下载安装包
 */
public class UpdateManager {

	/**
	 * Serves as the context for the version lookup, for runOnUiThread, for the toast and dialog,
	 * and for starting the download intent.
	 */
	private final Activity activity;
	private final String serverUrl;

	public UpdateManager(Activity activity, String serverUrl) {
		this.activity = activity;
		this.serverUrl = serverUrl;
	}

	/**
	 * 在后台线程调用。showLatest 为 1 时，已是最新版本或检查失败也给出提示
	 */
	public void checkUpdate(final int showLatest) {
		String message;
		JSONObject version = null;
		try {
			// The descriptor URL is the base given to the constructor joined with the check path.
			// Connect and read each give up after 20 seconds, and any failure, including a parse
			// error, lands in the catch below.
			HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + ServiceConstants.chkVersionURL).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			version = JSON.parseObject(InputStreamUtil.InputStreamToString(conn.getInputStream()));
			// A null message means an update is due. For example, a server verCode of 12 against
			// an installed 11 gives null, while 11 or lower gives the up-to-date text.
			message = version.getIntValue("verCode") > NetworkUtils.getCurrentVersionCode(activity) ? null : "已是最新版本";
		} catch (Exception e) {
			message = "检查更新失败，请稍后再试";
		}
		// Java lambdas and anonymous classes can only capture effectively final locals, so both
		// results are copied before posting.
		final String msg = message;
		final JSONObject ver = version;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The update dialog is shown whenever a newer build exists. The up-to-date and
				// failure texts appear only when showLatest is 1.
				if (msg == null) {
					showUpdateDialog(ver);
				} else if (showLatest == 1) {
					UiUtils.showShortToast(activity, msg);
				}
			}
		});
		// 调用线程在此之后进入 Looper.loop()，先让它的消息队列退出，线程随之结束
		Looper.myLooper().quit();
	}

	private void showUpdateDialog(final JSONObject ver) {
		new AlertDialog.Builder(activity)
				.setTitle("发现新版本 " + ver.getString("verName"))
				.setMessage(ver.getString("desc"))
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The package is fetched outside this app: the url field goes to whichever
						// activity handles ACTION_VIEW for it.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ver.getString("url"))));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}

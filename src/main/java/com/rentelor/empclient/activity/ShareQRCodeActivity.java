/*
 * Shows two QR codes built from app store links and shares a fixed promotional text with an image
 * through OnekeyShare. A worker thread prepares the image file and stores its path in the static
 * TEST_IMAGE, which showGrid reads. If QR generation returns null, a bundled drawable is shown
 * instead. ShareSDK is initialised in onCreate and onResume and stopped in onDestroy.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.util.PicUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享二维码页面
 * 
 */
@SuppressWarnings("all")
public class ShareQRCodeActivity extends Activity {
	private Handler handler = new Handler();
	// 图片资源路径
	public static final String FILE_NAME = "/m_logo.jpg";
	// 图片存放基础路径
	public static String TEST_IMAGE = null;
	
	private ImageView iv_android;
	
	private ImageView iv_iphone ;
	
	private Button shareBtn ;
	private Button backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_qrcode);

		ShareSDK.initSDK(this);
		
		iv_android = (ImageView)findViewById(R.id.iv_android);
		iv_iphone = (ImageView)findViewById(R.id.iv_iphone);
		
		shareBtn = (Button)findViewById(R.id.btn_share);
		backBtn = (Button)findViewById(R.id.btn_backmain);
		
		shareBtn.setOnClickListener(new  View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showGrid(true);
				
			}
		});
		
		backBtn.setOnClickListener(new  View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				// Applies the slide-right transition to the finish.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		
		// 二维码转化
		try {
			Bitmap bm = PicUtil.createQRImage("http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13");
			// A null bitmap falls back to the bundled drawable. An exception leaves the view
			// unchanged and shows a toast instead.
			if (null == bm) // 防止生成失败，默认显示本地二维码图标
				iv_android.setImageResource(R.drawable.atompic);
			else
				iv_android.setImageBitmap(bm);
		} catch (Exception e) {
			e.printStackTrace();
			showMsg("转换二维码失败，请稍后重试");
		}
		
		try {
			Bitmap bm = PicUtil.createQRImage("https://itunes.apple.com/cn/app/bo-kas3yuan-gong/id614013788?mt=8");
			if (null == bm) // 防止生成失败，默认显示本地二维码图标
				iv_iphone.setImageResource(R.drawable.atompic);
			else
				iv_iphone.setImageBitmap(bm);
		} catch (Exception e) {
			e.printStackTrace();
			showMsg("转换二维码失败，请稍后重试");
		}
		
		
		// File and bitmap encoding work runs off the UI thread.
		new Thread() {
			@Override
			public void run() {
				initImagePath();
			}
		}.start();
	}

	private void initImagePath() {
		try {
			// External storage is used only when it is mounted and its directory exists. Otherwise
			// the app's internal files directory is used.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) 
					&& Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = ClientContext.PIC_TEMP + FILE_NAME;
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()+ FILE_NAME;
			}
			File file = new File(TEST_IMAGE);
			// The file is written only once. Later runs reuse the existing JPEG, which is encoded
			// at quality 100 from the launcher icon.
			if(!file.exists()) {
				// 图片不存在时用应用图标生成
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				// 刷新此缓冲区的输出流
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			TEST_IMAGE = null;
		}
	}

	private void showGrid(boolean silent) {
		OnekeyShare onekeyShare = new OnekeyShare();
		onekeyShare.setNotification(R.drawable.notification,getString(R.string.app_name));
		onekeyShare.setText("作为美容美发美甲行业的从业人员，有这个App太方便了，随时查看自己的业绩，放心；还可以发布自己的作品，很自豪。推荐你也 下载...Android版 http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13 iPhone版 https://itunes.apple.com/cn/app/bo-kas3yuan-gong/id614013788?mt=8");
		onekeyShare.setImagePath(TEST_IMAGE);   //确保SDcard下面存在此张图片
		onekeyShare.setUrl("http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13");
		// The only caller passes true.
		onekeyShare.setSilent(silent);
		onekeyShare.show(this);
	}

	@Override
	protected void onResume() {

		ShareSDK.initSDK(this);

		super.onResume();
	}

	@Override
	protected void onDestroy() {

		// Paired with the initSDK calls in onCreate and onResume.
		ShareSDK.stopSDK(this);

		// 强制回收
		System.gc();

		super.onDestroy();
	}
	
	/** 显示Toast */
	public void showMsg(final String str) {
		handler.post(new Runnable() {
			public void run() {
				CommonTools.showShortToast(ShareQRCodeActivity.this, str);
			}
		});
	}
	

}

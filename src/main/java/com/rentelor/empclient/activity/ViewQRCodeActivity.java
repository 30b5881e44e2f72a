/*
 * Shows two QR codes, one encoding the Android download page and one the iPhone App Store page,
 * and opens a ShareSDK panel with a promotion text, a link and a local image. onCreate renders
 * both codes on the UI thread. It also starts a worker thread that writes the share image and
 * records its path in the static TEST_IMAGE, which showGrid reads when the share button is
 * pressed. ShareSDK is initialized in onCreate and again in onResume, and stopped in onDestroy.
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

public class ViewQRCodeActivity extends Activity {
    private ImageView iv_android, iv_iphone;
    /**
     * Created with the activity on the main thread, so runnables that showMsg posts through it run
     * there even when showMsg is called from another thread.
     */
    private Handler handler = new Handler();
    private Button shareBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_qrcode);
        ShareSDK.initSDK(this);
        iv_android = (ImageView) findViewById(R.id.iv_android);
        iv_iphone = (ImageView) findViewById(R.id.iv_iphone);
        shareBtn = (Button) findViewById(R.id.btn_share);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGrid(true);
            }
        });

        // Each code has its own try block, so a failure while rendering the Android code still
        // lets the iPhone code be tried; qrImg is simply reused.
        Bitmap qrImg = null;
        try {
            qrImg = PicUtil.createQRImage("http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13");
            // A null result shows the bundled placeholder, while an exception leaves the view
            // unset and shows a toast instead.
            if(qrImg == null) iv_android.setImageResource(R.drawable.atompic);
            else iv_android.setImageBitmap(qrImg);
        } catch (Exception e) {
            e.printStackTrace();
            showMsg("转换二维码失败，请稍后重试");
        }
        try {
            qrImg = PicUtil.createQRImage("https://itunes.apple.com/cn/app/bo-kas3yuan-gong/id614013788?mt=8");
            if(qrImg == null) iv_iphone.setImageResource(R.drawable.atompic);
            else iv_iphone.setImageBitmap(qrImg);
        } catch (Exception e) {
            e.printStackTrace();
            showMsg("转换二维码失败，请稍后重试");
        }

        // File creation and JPEG encoding run off the UI thread; until this finishes, TEST_IMAGE
        // holds whatever it held before.
        new Thread() {
            public void run() {
                initImagePath();
            }
        }.start();

    }

    /**
     * Uses PIC_TEMP when external storage is mounted and present, and the app's internal files
     * directory otherwise. The icon is written only when the file is absent, so later runs reuse
     * it; any Throwable sets TEST_IMAGE to null.
     */
    private void initImagePath() {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.getExternalStorageDirectory().exists()) {
                TEST_IMAGE = ClientContext.PIC_TEMP + FILE_NAME;
            } else
                TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath() + FILE_NAME;
            File file = new File(TEST_IMAGE);
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                FileOutputStream fos = new FileOutputStream(file);
                pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            TEST_IMAGE = null;
        }
    }

    private void showGrid(boolean silent) {
        OnekeyShare oks = new OnekeyShare();
        oks.setNotification(R.drawable.notification, getString(R.string.app_name));
        oks.setText("作为美容美发美甲行业的从业人员，有这个App太方便了，随时查看自己的业绩，放心；还可以发布自己的作品，很自豪。推荐你也 下载...Android版 http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13 iPhone版 https://itunes.apple.com/cn/app/bo-kas3yuan-gong/id614013788?mt=8");
        // TEST_IMAGE may be null here if initImagePath failed or has not yet run.
        oks.setImagePath(TEST_IMAGE);
        oks.setUrl("http://apk.hiapk.com/m/details?id=com.rentelor.empclient.activity&vcode=13");
        oks.show(this);
    }

    @Override
    protected void onResume() {
        ShareSDK.initSDK(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(this);
        System.gc();
        super.onDestroy();
    }

    /**
     * Starts with a slash because it is appended directly to the absolute path from getFilesDir,
     * which has no trailing separator.
     */
    public static final String FILE_NAME = "/m_logo.jpg";
    /**
     * Written by the worker thread in initImagePath and read on the UI thread in showGrid; being
     * static, it is shared by every instance of this activity.
     */
    public static String TEST_IMAGE;

    public void showMsg(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CommonTools.showShortToast(ViewQRCodeActivity.this, msg);
            }
        });
    }
}

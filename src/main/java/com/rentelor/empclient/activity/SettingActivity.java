/*
 * Shows the settings screen. It sums the size of two image cache directories for display, wires
 * each row to one shared click handler, and opens the about, message, notice, feedback web page
 * and password screens. Clearing the cache deletes the directories' entries and then posts message
 * 20, whose handler hides the progress dialog and resets the shown size to zero. Logging out marks
 * the stored user record, finishes MainActivity through ActivityStack, and starts LoginActivity
 * before closing this screen.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.R;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.FileUtils;

import java.io.File;

/**
 * 我的页面设置
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.about_ours_layout)
    RelativeLayout meAbout;          //关于我们
    @Bind(R.id.system_notice_layout)
    RelativeLayout systemNoticeLayout;
    @Bind(R.id.feedback)
    RelativeLayout feedback;       //帮忙与反馈
    @Bind(R.id.change_password)
    RelativeLayout changePassword;
    @Bind(R.id.clean_image_cache_layout)
    RelativeLayout cleanImageCacheLayout;
    @Bind(R.id.login_out_layout)
    TextView loginOutLayout;
    @Bind(R.id.cache_file_size_text)
    TextView cacheFileSizeTv;     //  缓存大小
    /**
     * Byte total of both cache directories, built in initData and reset to 0 after a cache clear.
     */
    private long cacheFileSize = 0;
    @Bind(R.id.bottom_line)
    View lineView;
    @Bind(R.id.message_layout)
    RelativeLayout messageLayout;    //系统消息
    @Bind(R.id.message_red_point)
    ImageView redPointView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("更多");
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        // Shows whatever cacheFileSize holds at this point, formatted with a trailing B; the sum
        // itself is built in initData.
        cacheFileSizeTv.setText(FileUtils.formatFileSize(cacheFileSize) + "B");
        // In debug mode the bottom divider is made visible; otherwise it keeps its layout
        // visibility.
        if (MainApp.debugMode) {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The total restarts at zero, so repeated calls do not add old sizes.
        cacheFileSize = 0;
        File cacheFile = Glide.getPhotoCacheDir(MainApp.appContext);
        // The second cache is the picasso-cache directory beside Glide's photo cache, under the
        // same parent.
        File cacheFile2 = new File(cacheFile.getParentFile(), "picasso-cache");
        try {
            if (cacheFile.exists()) {
                cacheFileSize += FileUtils.getFolderSize(cacheFile);
            }
            if (cacheFile2.exists()) {
                cacheFileSize += FileUtils.getFolderSize(cacheFile2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        meAbout.setOnClickListener(this);
        systemNoticeLayout.setOnClickListener(this);
        feedback.setOnClickListener(this);
        cleanImageCacheLayout.setOnClickListener(this);
        changePassword.setOnClickListener(this);
        loginOutLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        // The red dot mirrors the global haveNewPush flag each time views are bound.
        if (AppGlobalData.haveNewPush){
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.about_ours_layout:     //关于我们
                startActivity(new Intent(this, AboutOursActivity.class));
                break;
            //消息
            case R.id.message_layout:
                // The flag is cleared before the message list opens, but the red dot keeps its
                // state until views are bound again.
                AppGlobalData.setHaveNewPush(false);
                Intent intent_4 = new Intent(SettingActivity.this,
                        SystemNoticeActivity.class);
                // The message and system notice rows open the same SystemNoticeActivity and differ
                // only by the noticeType extra: 53 here and 52 below.
                intent_4.putExtra("noticeType", 53);
                startActivity(intent_4);
                break;
            case R.id.system_notice_layout:
                Intent intent_5 = new Intent(SettingActivity.this,
                        SystemNoticeActivity.class);
                intent_5.putExtra("noticeType", 52);
                startActivity(intent_5);
                break;
            case R.id.feedback:
                String title_1 = "让示例公司联系我";
                String url_1 = "http://m.shop.example/template/activity/desktop/consult.html";
                Intent intent_7 = new Intent(SettingActivity.this,
                        H5Activity.class);
                intent_7.putExtra("title", title_1);
                intent_7.putExtra("htmlUrl", url_1);
                startActivity(intent_7);
                break;
            case R.id.clean_image_cache_layout: //清除缓存
                // The dialog opened here is closed by message 20, which cleanImageCache posts when
                // it finishes.
                showDialog();
                cleanImageCache();
                break;
            case R.id.change_password: //修改密码
                startActivity(new Intent(this, ChangePassWordActivity.class));
                break;
            case R.id.login_out_layout:     //退出登录
                loginOut();
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void cleanImageCache() {
        File cacheFile = Glide.getPhotoCacheDir(MainApp.appContext);
        File cacheFile2 = new File(cacheFile.getParentFile(), "picasso-cache");
        if (cacheFile.exists()) {
            File[] tempFile = cacheFile.listFiles();
            // Only direct entries are deleted; File.delete returns false for a non-empty
            // subdirectory, and the return value is ignored.
            for (File file : tempFile) {
                file.delete();
            }
        }

        if (cacheFile2.exists()) {
            File[] tempFile = cacheFile2.listFiles();
            for (File file : tempFile) {
                file.delete();
            }
        }
        // Message 20 is posted whatever the deletions returned, so the shown size becomes 0 in
        // every case.
        handler.sendEmptyMessage(20);
    }


    /**
     * 退出登录
     */
    private void loginOut() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The logout flag is set on the shared user record and saved before leaving, so it lasts
        // beyond this screen.
        AppGlobalData.userInfoData.logoutLogin = true;
        AppGlobalData.saveUserInfoData();
        try {
            // Any exception from finishing MainActivity is swallowed, so logout still opens the
            // login screen.
            ActivityStack.getInstance().finishActivity(MainActivity.class);
        } catch (Exception e){

        }
        startActivity(intent);
        finish();
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        switch (msg.what) {
            case 20:
                hideDialog();
                showToast("清除缓存成功!");
                cacheFileSize = 0;
                // The display uses the same format as initView.
                cacheFileSizeTv.setText(FileUtils.formatFileSize(cacheFileSize) + "B");
                break;
        }
    }
}

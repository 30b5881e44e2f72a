/*
 * Supplies the shared behaviour for screens. After a subclass calls setContentView, initView
 * creates the progress dialog and bindDataToView runs. The setTitle and setLeft/setRight helpers
 * show title-bar views and route their clicks through onClick to overridable click hooks. Request
 * failures go to netError, serverError, outPutApiError or otherError, which dismiss the dialog,
 * stop any registered pull-to-refresh and show a toast; a 403 marks the stored user as logged out
 * and opens LoginActivity. The empty view must be registered through setEmptyView before any
 * helper that ends in setEmptyMessageText is called.
 */
package com.rentelor.empclient.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.quaviro.materialdatetimepicker.date.DatePickerDialog;
import com.quaviro.pulltorefresh.PullToRefreshView;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.R;
import com.rentelor.empclient.bean.BaseBean;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.helper.ApiErrorException;
import com.rentelor.empclient.types.NetworkType;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.RequestManager;
import com.rentelor.empclient.util.UiUtils;
import com.rentelor.empclient.dialog.MyProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * Base screen that wires the shared title bar, progress dialog, empty and error views, analytics
 * page tracking and request cleanup; every screen pushed onto ActivityStack here is removed again
 * in finish() or onDestroy().
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate; toasts, dialogs and analytics calls all go through it.
     */
    public Context context;
    @Bind(R.id.title)
    protected TextView titleView;//主标题
    @Bind(R.id.left_text)
    protected TextView leftTextMenu;//左边文本
    @Bind(R.id.right_text)
    protected TextView rightTextMenu;//右边文本
    @Bind(R.id.left_button)
    protected ImageButton leftButtonMenu;
    @Bind(R.id.right_button)
    protected ImageButton rightButtonMenu;
    protected LayoutInflater layoutInflater;
    /**
     * Defaults to the fully qualified class name from initData, for example
     * "com.rentelor.empclient.activity.LoginActivity"; cleanResources cancels requests tagged with
     * it.
     */
    public String httpTag;
    public MyProgressDialog dialog;
    /**
     * Time of the last back press seen by clickBackExit; it starts at zero, so the first press
     * only shows the hint.
     */
    public long currentTime;
    //是否包含fragment，包含时不在此记录页面的开始和结束
    public boolean isHaveFragment = false;
    /**
     * Optional; while null, every step that ends a refresh is skipped.
     */
    private PullToRefreshView pullToRefreshView;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        // initData runs before super.onCreate and so before a subclass's setContentView, which
        // means httpTag and any subclass data exist by the time initView and bindDataToView run.
        initData();
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        ActivityStack.getInstance().push(this);
    }

    /**
     * 设置标题
     *
     * @param titleString
     */
    public void setTitle(String titleString) {
        // Null when the layout has no R.id.title, or when setContentView(View) was used, because
        // that overload does not bind the title-bar fields.
        if (titleView != null) {
            titleView.setText(titleString);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题 带左边按钮
     *
     * @param titleString
     * @param isShowLeftbutton
     */
    public void setTitle(String titleString, boolean isShowLeftbutton) {
        setTitle(titleString);
        if (isShowLeftbutton) {
            // Zero icon and background keep what the layout defines, so the button is only shown
            // and hooked to onClick.
            setLeftButtonIcon(0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Bar views get this listener only after one of the setLeft/setRight setters runs; any
        // other id falls through and is ignored.
        switch (view.getId()) {
            case R.id.left_button:
                clickLeftButtonMenu();
                break;
            case R.id.left_text:
                clickLeftTextMenu();
                break;
            case R.id.right_button:
                clickRightButtonMenu();
                break;
            case R.id.right_text:
                clickRightTextMenu();
                break;
        }

    }

    /**
     * A failure while building the dialog is swallowed and leaves dialog null; showDialog,
     * hideDialog and the error handlers all check for null.
     */
    public void initView() {
        try {
            dialog = new MyProgressDialog(context);
        } catch (Exception e) {

        }
    }

    /**
     * 绑定数据到视图
     */
    public void bindDataToView() {
    }

    public void initData() {
        httpTag = getClass().getName();
    }


    public void handleMessageCallBack(Message msg) {

    }

    /**
     * Created on the thread that constructs the activity, so messages are handled there; each one
     * is passed to handleMessageCallBack, including the what = 9 message that haveNet sends.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            handleMessageCallBack(msg);
            super.handleMessage(msg);
        }


    };
    private CompositeSubscription mCompositeSubscription;

    /**
     * Creates the composite on first use and adds only non-null subscribers; the same subscriber
     * is returned so the call can wrap a subscribe argument, and null comes back if adding throws.
     */
    public <T> Subscriber<? super T> addSubscription(Subscriber<? super T> s) {
        try {
            if (this.mCompositeSubscription == null) {
                this.mCompositeSubscription = new CompositeSubscription();
            }
            if (s != null) {
                this.mCompositeSubscription.add(s);
            }
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unsubscribes everything added so far and drops the composite, so the next addSubscription
     * starts a fresh one instead of adding to one that is already unsubscribed.
     */
    public void registerObserve() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens only in this overload, after the layout is inflated; initView and
        // bindDataToView then see bound fields.
        ButterKnife.bind(this);
        initView();
        bindDataToView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initView();
        bindDataToView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isHaveFragment is true the fragments report page start and end themselves; session
        // resume and pause are still reported here.
        if (!isHaveFragment) {
            MobclickAgent.onPageStart(getClass().getName());
        }
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHaveFragment) {
            // context is this, so this name matches the one passed to onPageStart.
            MobclickAgent.onPageEnd(context.getClass().getName());
        }
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before destruction so it is not left attached to the
        // destroyed window.
        if (dialog != null && dialog.isShowing()) {
            hideDialog();
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }


    /**
     * 点击右边按钮触发事件
     */
    public void clickRightButtonMenu() {

    }

    /**
     * 点击右边文本触发事件
     */
    public void clickRightTextMenu() {

    }

    /**
     * 点击左边文本触发事件
     */
    public void clickLeftTextMenu() {

    }

    /**
     * 点击左边按钮触发事件
     */
    public void clickLeftButtonMenu() {
        // The default left button acts as back; subclasses override to change it.
        onBackPressed();
    }

    /**
     * 设置左边文本
     *
     * @param textString
     * @param leftTextBg
     */
    public void setLeftTextTitle(String textString, int leftTextBg) {
        if (leftTextMenu != null) {
            leftTextMenu.setVisibility(View.VISIBLE);
            leftTextMenu.setText(textString);
            leftTextMenu.setClickable(true);
            leftTextMenu.setOnClickListener(this);
            // A zero resource keeps the existing background.
            if (leftTextBg != 0) {
                leftTextMenu.setBackgroundResource(leftTextBg);
            }
        }
    }

    /**
     * 设置左边按钮的图片
     *
     * @param Icon
     * @param bg
     */
    public void setLeftButtonIcon(int Icon, int bg) {
        if (leftButtonMenu != null) {
            leftButtonMenu.setVisibility(View.VISIBLE);
            leftButtonMenu.setClickable(true);
            leftButtonMenu.setOnClickListener(this);
            if (bg != 0) {
                leftButtonMenu.setBackgroundResource(bg);
            }
            if (Icon != 0) {
                leftButtonMenu.setImageResource(Icon);
            }
        }
    }

    /**
     * 设置右边文本标题
     *
     * @param textString
     * @param rightTextBg
     */
    public void setRightTextTitle(String textString, int rightTextBg) {
        if (rightTextMenu != null) {
            rightTextMenu.setVisibility(View.VISIBLE);
            rightTextMenu.setText(textString);
            rightTextMenu.setClickable(true);
            rightTextMenu.setOnClickListener(this);
            if (rightTextBg != 0) {
                rightTextMenu.setBackgroundResource(rightTextBg);
            }
        }
    }

    /**
     * 设置右边按钮的图片
     *
     * @param Icon
     * @param rightButtonBg
     */
    public void setRightButtonIcon(int Icon, int rightButtonBg) {
        if (rightButtonMenu != null) {
            rightButtonMenu.setVisibility(View.VISIBLE);
            rightButtonMenu.setClickable(true);
            rightButtonMenu.setOnClickListener(this);
            if (rightButtonBg != 0) {
                rightButtonMenu.setBackgroundResource(rightButtonBg);
            }
            // The icon is applied even when it is zero, unlike setLeftButtonIcon, which skips a
            // zero icon.
            rightButtonMenu.setImageResource(Icon);
        }
    }


    /**
     * 处理网络异常
     */
    public void netError() {
        if (dialog != null && dialog.isShowing()) {
            hideDialog();
        }
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
        LogUtils.log("网络异常!");
        showToast("网络异常,请检查网络连接");
    }

    /**
     * 处理服务端返回错误信息
     *
     * @param error
     */
    public void serverError(VolleyError error, String name) {
        // error must be non-null, since its message is read before anything else.
        LogUtils.log(name + "---->" + "访问出错---->" + error.getMessage());
        if (dialog != null && dialog.isShowing()) {
            hideDialog();
        }
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
        showToast(name + "异常...");
    }

    /**
     * 输出显示错误信息
     *
     * @param t
     * @param d
     * @return
     */
    public String outPutApiError(Throwable t, String d) {
        LogUtils.log("异常信息:" + t.getMessage());
        if (dialog != null && dialog.isShowing()) {
            hideDialog();
        }
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
        // The logout path runs only for an ApiErrorException with status 403; in every case the
        // toast is shown and d is returned to the caller.
        if (t instanceof ApiErrorException) {
            ApiErrorException exc = (ApiErrorException) t;
            if (exc.getStatusCode() == 403) {
                Intent intent = new Intent(this, LoginActivity.class);
                // The logged-out flag is saved before LoginActivity starts, then this screen and
                // the other stacked screens are finished.
                AppGlobalData.userInfoData.logoutLogin = true;
                AppGlobalData.saveUserInfoData();
                context.startActivity(intent);
                finish();
                // Any exception while finishing the stacked screens is caught, so the logout still
                // completes.
                try {
                    ActivityStack.getInstance().finishAll();
                    ActivityStack.getInstance().finishActivities(MainActivity.class);
                } catch (Exception ex) {
                    t.printStackTrace();
                }

            }
        }
        showToast(d);
        return d;
    }

    /**
     * 其他出现问题
     *
     * @param type
     * @param code
     * @param error
     */
    public void otherError(String type, int code, String error) {
        if (dialog != null && dialog.isShowing()) {
            hideDialog();
        }
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
        LogUtils.log(type + "出了其他问题-->返回码是:" + code + ",错误信息:" + error);
        showToast(error);
        // Here the 403 check comes after the toast, so the message is shown before the screen
        // switches to login.
        if (code == 403) {
            Intent intent = new Intent(this, LoginActivity.class);
            AppGlobalData.userInfoData.logoutLogin = true;
            AppGlobalData.saveUserInfoData();
            startActivity(intent);
            finish();
            try {
                ActivityStack.getInstance().finishAll();
                ActivityStack.getInstance().finishActivities(MainActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 打印成功数据
     *
     * @param data
     */
    public void printfSuccessData(String onSuccessTag, Object data) {
        //空的不输出
        if (data == null) {
            // Null data is not logged at all.
            return;
        }
        try {
            if (data instanceof List) {
                LogUtils.log(onSuccessTag + "---->" + "成功了,返回的list数据是---->" + GsonUtils.toJson2((List) data));
            } else if (data instanceof BaseBean) {
                // A BaseBean is cloned before serialization; any serialization failure logs a
                // fixed message instead of throwing.
                LogUtils.log(onSuccessTag + "---->" + "成功了,返回的数据是-->" + GsonUtils.toJson2(((BaseBean) data).clone()));
            } else {
                LogUtils.log(onSuccessTag + "---->" + "成功了,返回的数据是-->" + data.toString());
            }
        } catch (Exception e) {
            LogUtils.log(onSuccessTag + "---->" + "打印结果错误");
        }
    }

    /**
     * 点击两次退出应用
     * 如有满足条件，需要直接或者间接访问该方法
     */
    public void clickBackExit() {
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is at most 2000, so the
        // app exits; the toast and timestamp update still run after that.
        if (System.currentTimeMillis() - currentTime <= 2000) {
            MobclickAgent.onKillProcess(MainApp.appContext);
            ActivityStack.getInstance().exitApp(MainApp.appContext);
        }
        showToast("再按一次退出" + getString(R.string.app_name));
        currentTime = System.currentTimeMillis();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleanup runs after super.finish, so tagged requests, the dialog and any refresh are
        // ended as soon as the screen is asked to close.
        cleanResources();
        ActivityStack.getInstance().remove(this);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cleanResources() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
        if (dialog != null && dialog.isShowing()) {
            hideDialog();
        }
        // Cancels this screen's tagged requests, then clears the tracked-request list (queued
        // requests keep running).
        RequestManager.cancelRequest(httpTag, false, this);
        RequestManager.cancelAll();
    }

    public boolean haveNet() {
        return haveNet(false);
    }

    public boolean haveNet(boolean hideHintView) {
        // Without a network this returns false at once, while the toast and the end of the refresh
        // follow 200 ms later on the handler.
        if (ListUtils.getNetworkType(this) == NetworkType.NETWORKTYPE_INVALID) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast("没有网络连接,请检查网络!");
                    if (pullToRefreshView != null) {
                        pullToRefreshView.onRefreshComplete();
                    }
                }
            }, 200);
            if (hideHintView) {
                // Sends what = 9 to the handler so a subclass's handleMessageCallBack can hide its
                // hint view.
                handler.sendEmptyMessage(9);
            }
            return false;
        }
        return true;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setPullToRefreshView(PullToRefreshView pullToRefreshView) {
        this.pullToRefreshView = pullToRefreshView;
    }

    public void setEmptyMessageText(String msg, String reLoadMsg, View.OnClickListener listener) {
        // emptyView must already be set; this also makes it visible.
        emptyView.setVisibility(View.VISIBLE);
        TextView emptyMegView = (TextView) emptyView.findViewById(R.id.error_msg);
        TextView hintView = (TextView) emptyView.findViewById(R.id.sub_hint_msg);
        // Empty text, as judged by ListUtils.isEmpty, hides the line completely instead of showing
        // a blank one.
        if (ListUtils.isEmpty(msg)) {
            emptyMegView.setText("");
            emptyMegView.setVisibility(View.GONE);
        } else {
            emptyMegView.setText(msg);
            emptyMegView.setVisibility(View.VISIBLE);
        }
        if (ListUtils.isEmpty(reLoadMsg)) {
            hintView.setText("");
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setText(reLoadMsg);
            hintView.setVisibility(View.VISIBLE);
        }
        // A null listener clears any earlier click handler, so the default error views are not
        // clickable.
        emptyView.setOnClickListener(listener);
    }

    public void setDefaultErrorMsg() {
        String msg = getString(R.string.faild_load_data);
        setEmptyMessageText(msg, getString(R.string.load_again), null);
    }

    public void hideErrorMeg() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the empty view, then hands it to the pull-to-refresh again and ends any refresh.
     */
    public void hideEmptyView() {
        hideErrorMeg();
        hideErrorView();

    }

    public void showDefaultNetErrorView() {
        setDefaultErrorMsg();
        finishRefresh();
    }

    public void showNoneDataView() {
        String msg = "没有更多数据了!";
        setEmptyMessageText(msg, "", null);
        finishRefresh();
    }

    public void showCustomEmptyView(String text, String hintText, View.OnClickListener listener) {
        setEmptyMessageText(text, hintText, listener);
        finishRefresh();
    }

    public void showCustomEmptyView(String text) {
        setEmptyMessageText(text, "", null);
        finishRefresh();
    }

    /**
     * The pull-to-refresh gets the current empty view before the refresh completes; without a
     * registered pull-to-refresh, nothing happens.
     */
    public void finishRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEmptyView(getEmptyView());
            pullToRefreshView.onRefreshComplete();
        }
    }

    /**
     * Does the same as finishRefresh; the visibility change itself is done by hideErrorMeg.
     */
    public void hideErrorView() {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEmptyView(getEmptyView());
            pullToRefreshView.onRefreshComplete();
        }
    }

    /**
     * 展示数据异常
     */
    public void showDataErrorErrorView() {
        setDataErrorMsg();
        finishRefresh();
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftKey(View v) {
        try {
            InputMethodManager imm = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
            // Any failure, such as a null view, is ignored, so the keyboard just stays open.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception w) {
        }

    }

    private void setDataErrorMsg() {
        String msg = getString(R.string.data_error);
        String sub_hint_temp = getString(R.string.load_again);
        setEmptyMessageText(msg, sub_hint_temp, null);

    }

    /**
     * 展示服务异常
     */
    public void showDefaultServersErrorView() {
        setServiceErrorMsg();
        finishRefresh();
    }

    /**
     * 服务器异常
     */
    public void setServiceErrorMsg() {
        String msg = getString(R.string.server_error);
        String sub_hint_temp = getString(R.string.load_again);
        setEmptyMessageText(msg, sub_hint_temp, null);
    }

    public void showToast(String str) {
        UiUtils.showShortToast(context, str);
    }

    public void showAlertDialog(String str) {
        // This local dialog hides the progress-dialog field, which is left unchanged.
        Dialog dialog = UiUtils.showAlertDialog(context, str);
        dialog.show();
    }

    public String getHttpTag() {
        return httpTag;
    }

    public void setHttpTag(String httpTag) {
        this.httpTag = httpTag;
    }

    public void showDateDialog(String dateString) {
        // The given date string seeds the picker, and the chosen date string goes to
        // showDateResult, which subclasses override to use it.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String dateString) {
                showDateResult(dateString);
            }
        }, dateString);
        datePickerDialog.show(getSupportFragmentManager());
    }

    public void showDateResult(String date) {

    }

    public boolean hasPermission(String str) {
        return ContextCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请相关权限
     */
    public void requestPermissions(String permission) {
        String permissions[] = new String[]{
                permission
        };
        // Both overloads use request code 1, so their results cannot be told apart by code in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    public void requestPermissions(String permission1, String permission2) {
        String permissions[] = new String[]{
                permission1,
                permission2
        };
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

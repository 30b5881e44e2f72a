/*
 * Android UI helpers: a shared toast, permission checks, the multi-image selector, alert dialogs,
 * screen size and activity launching. showShortToast and showToastResource both funnel into
 * showToast, which keeps one static Toast. The three picker methods start
 * MultiImageSelectorActivity for a result using the same extras keys, and differ in camera, count
 * and preselection settings. The dialog builders return created but unshown dialogs. The
 * startActivity overloads wrap an Intent with an optional Bundle.
 */
package com.rentelor.empclient.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class UiUtils {

    /**
     * One Toast is reused so rapid calls replace the shown text instead of queuing. It is built
     * from the application context of the first call.
     */
    private static Toast toast;

    /**
     * 显示提示消息
     *
     * @param ctx      上下文
     * @param msg      显示的消息
     * @param duration 显示的时间
     */
    public static void showToast(Context ctx, String msg, int duration) {
        if (toast != null) {
            toast.setDuration(duration);
            toast.setText(msg);
        } else {
            toast = Toast.makeText(ctx.getApplicationContext(), msg, duration);
        }
        toast.show();
    }

    public static Toast makeToast(Context ctx, String msg) {
        // Returns an unshown Toast separate from the shared one, built on ctx itself rather than
        // its application context.
        return Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 判断是否已经录取了权限
     *
     * @param context    上下文
     * @param permission 权限名字
     */
    public static boolean hasPermission(Context context, String permission) {
        int result = ContextCompat.checkSelfPermission(context, permission);
        // Anything other than PERMISSION_GRANTED, including a denied permission, gives false.
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开拍照和相册选择器框
     *
     * @param activity      启动的activity
     * @param requestCode   请求码
     * @param maxImageCount 可以选择的最大数量
     * @param existImages   已经存在的图片列表
     */
    public static void openImagePicker(Activity activity, int requestCode, int maxImageCount, ArrayList<String> existImages) {
        boolean showCamera = true;
        // A missing camera permission doesn't stop the picker: it opens with show_camera false and
        // a toast asks for the permission.
        if (!hasPermission(activity, Manifest.permission.CAMERA)) {
            showCamera = false;
            showShortToast(activity, "请开启[相机]权限");
        }
        try {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", showCamera);
            intent.putExtra("max_select_count", maxImageCount);
            intent.putExtra("select_count_mode", 1);
            // The preselected list is sent only when it has entries; null and empty lists leave
            // the extra out.
            if (existImages != null && existImages.size() > 0) {
                intent.putStringArrayListExtra("default_list", existImages);
            }
            // The result comes back to activity.onActivityResult under requestCode; an exception
            // while starting shows a permission toast instead of propagating.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showShortToast(activity, "请打开相册、相机权限！");
            return;
        }

    }


    /**
     * 打开相册选择器框
     *
     * @param activity      启动的activity
     * @param requestCode   请求码
     * @param maxImageCount 可以选择的最大数量
     * @param existImages   已经存在的图片列表
     */
    public static void openGalleryPicker(Activity activity, int requestCode, int maxImageCount, ArrayList<String> existImages) {
        try {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            // The camera stays hidden whatever the permission state.
            intent.putExtra("show_camera", false);
            intent.putExtra("max_select_count", maxImageCount);
            intent.putExtra("select_count_mode", 1);
            if (existImages != null && existImages.size() > 0) {
                intent.putStringArrayListExtra("default_list", existImages);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showShortToast(activity, "请打开相册权限！");
            return;
        }

    }

    /**
     * 打开照相机
     */
    public static void openCameraPicker(Activity activity, int requestCode) {
        boolean showCamera = true;
        if (!hasPermission(activity, Manifest.permission.CAMERA)) {
            showCamera = false;
            showShortToast(activity, "请开启[相机]权限");
        }
        try {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", showCamera);
            // Unlike the other two pickers, allows one image and passes select_count_mode 0
            // instead of 1, with no preselected list.
            intent.putExtra("max_select_count", 1);
            intent.putExtra("select_count_mode", 0);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            showShortToast(activity, "请打开相册、相机权限！");
            return;
        }

    }

    /**
     * 以短的Toast的方式显示信息
     */
    public static void showShortToast(Context ctx, String msg) {
        int duration = Toast.LENGTH_SHORT;
        // Always short duration, and always through the one shared Toast.
        showToast(ctx, msg, duration);
    }

    /**
     * 根据资源Id，以短的Toast的方式显示信息
     *
     * @param ctx        上下文
     * @param resourceId 资源ID
     */
    public static void showToastResource(Context ctx, int resourceId) {
        // An unknown resource id makes getString throw, and nothing here catches it.
        String msg = ctx.getResources().getString(resourceId);
        showShortToast(ctx, msg);
    }

    /**
     * 创建一个提示对话框
     */
    public static AlertDialog showAlertDialog(Context context, String message) {
        String title = "提示";
        String buttonText = "确定";
        // Fixed title and button text; like createDialog, it returns without showing.
        return createDialog(context, title, message, buttonText);
    }

    /**
     * 创建一个提示框的对象
     *
     * @param context 上下文
     * @param title   标题
     * @param message 内容
     * @return 对话框
     */
    public static AlertDialog createDialog(Context context, String title, String message, String buttonText) {
        // The dialog is returned unshown; its single neutral button dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        return dialog;
    }

    /**
     * 创建一个提示框的对象
     *
     * @param context        上下文
     * @param title          标题
     * @param message        内容
     * @param positiveText   确定按钮内容
     * @param negativeText   取消按钮内容
     * @param okListener     确定按钮监听器
     * @param cancelListener 取消按钮监听器
     * @return 对话框
     */
    public static AlertDialog createConfirmDialog(Context context,
                                                  String title,
                                                  String message,
                                                  String positiveText,
                                                  String negativeText,
                                                  DialogInterface.OnClickListener okListener,
                                                  DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog;
        // A null cancelListener is replaced by one that dismisses; okListener is passed on as
        // given, null included.
        if (cancelListener == null) {
            cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message).setPositiveButton(positiveText, okListener)
                .setNegativeButton(negativeText, cancelListener).create();

        return dialog;
    }

    /**
     * 获取屏幕的尺寸
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int[] size = new int[2];
        // Index 0 holds the width and index 1 the height, in pixels for the current configuration.
        size[0] = displayMetrics.widthPixels;
        size[1] = displayMetrics.heightPixels;
        return size;
    }

    /**
     * 跳转activity，当前activity不关闭
     */
    public static <T> void startActivity(Context ctx, Class<T> activityClass) {
        // ctx has the static type Context, so the Context overload runs even when an Activity is
        // passed in.
        startActivity(ctx, activityClass, null);
    }

    /**
     * 跳转activity
     */
    public static <T> void startActivity(Activity activity, Class<T> activityClass, Bundle bundle) {
        // Chosen at compile time when the first argument's static type is Activity; extras are
        // copied only for a non-null bundle.
        Intent intent = new Intent(activity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * 跳转activity
     */
    public static <T> void startActivity(Context context, Class<T> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 跳转activity
     */
    public static <T> void startActivityForResult(Activity activity, Class<T> activityClass, int resultCode) {
        // No bundle is attached, so the started activity gets no extras.
        startActivityForResult(activity, activityClass, null, resultCode);
    }

    /**
     * 跳转activity
     */
    public static <T> void startActivityForResult(Activity activity, Class<T> activityClass, Bundle bundle, int resultCode) {
        Intent intent = new Intent(activity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The resultCode argument becomes the request code that onActivityResult later reports.
        activity.startActivityForResult(intent, resultCode);
    }

}

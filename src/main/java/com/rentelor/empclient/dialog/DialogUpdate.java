/*
 * Downloads an APK from the given URL on a background thread while the dialog shows progress, then
 * opens the system installer for the file. setUiBeforShow fixes the target file name and starts
 * mdownApkRunnable. The runnable writes the file and posts DOWN_UPDATE, DOWN_OVER or DOWN_FAIL to
 * mHandler, which updates the bar, calls installApk, or closes with a toast. The download thread
 * and the handler share the progress, isStop and path fields.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.d.a.a_2;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogUpdateBinding;
import com.rentelor.empclient.util.FileUtils;
import com.rentelor.empclient.util.UiUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialogUpdate extends a_2<DialogUpdate> {
    /**
     * Message codes the download thread posts to mHandler. DOWN_UPDATE carries no data because the
     * handler reads the shared progress field.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_FAIL = 3;
    DialogUpdateBinding binding;

    /**
     * Target directory for the APK. The download thread switches it to the app's internal files
     * directory when mkdirs fails and recomputes saveFileName to match.
     */
    private String savePath = FileUtils.getStorageRoot();
    private String saveFileName;
    private String saveName;
    private String apkUrl;

    public DialogUpdate(Context context, String apkUrl) {
        super(context);
        this.apkUrl = apkUrl;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.a.b.a_2());
        dismissAnim(null);
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_update, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        saveName = "empclient";
        // The file becomes savePath plus "empclient.apk". This must be set before the thread
        // starts because the runnable reads saveFileName.
        saveFileName = savePath + saveName + ".apk";
        new Thread(mdownApkRunnable).start();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);
                //创建连接
                conn = (HttpURLConnection) url.openConnection();
                // Both connecting and reading give up after 30 seconds. The resulting IOException
                // posts DOWN_FAIL.
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                // Asking for identity encoding keeps the body uncompressed, so getContentLength
                // reports the byte count used for the percentage.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();

                //获取文件大小
                int length = conn.getContentLength();
                is = conn.getInputStream();
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                //判断文件目录是否存在
                if (!file.exists()) {
                    Boolean flag = file.mkdirs();
                    // When the directory cannot be created, the APK goes to internal storage under
                    // the same file name.
                    if (!flag) {
                        savePath = getContext().getFilesDir().getPath() + File.separator;
                        saveFileName = savePath + saveName + ".apk";
                    }
                }
                // 保存文件的路径和名字
                String apkFile = saveFileName;
                File ApkFile = new File(apkFile);
                // Any earlier copy is deleted, so the download starts from an empty file.
                if (ApkFile.exists()) {
                    ApkFile.delete();
                }
                fos = new FileOutputStream(ApkFile);
                //下载到本地的文件大小
                int count = 0;
                //创建字节流
                byte[] buf = new byte[4 * 1024];
                int temp = 0;
                // Besides the end-of-stream break, the loop also stops once isStop is set, which
                // the handler does on DOWN_OVER.
                do {
                    int numread = is.read(buf);
                    count += numread;
                    //计算进度条的当前位置
                    if (length > 0) {
                        // Progress is a whole percentage of the reported length. For example, 2048
                        // of 4096 bytes gives 50. With an unknown length of 0 or -1, it keeps its
                        // previous value.
                        progress = (int) (((float) count / length) * 100);
                    }
                    //更新进度条
                    if (temp < progress) {
                        temp = progress;
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                    }
                    // End of stream (read returns -1) posts DOWN_OVER and leaves the loop. Bytes
                    // are written only after this check.
                    if (numread <= 0) {
                        //下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, numread);
                } while (!isStop);
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally {
                // The streams are closed again here to cover the path where an exception skipped
                // the explicit close calls.
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }


    };

    private int progress = 0;
    private boolean isStop = false;

    /**
     * Closes a stream, ignoring null and printing any IOException instead of throwing it, so
     * cleanup in finally cannot replace the outcome already reported.
     */
    private void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles messages posted by the download thread. DOWN_OVER sets isStop before installing, and
     * DOWN_FAIL shows a "download failed, try again later" toast and closes the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    //更新进度条
                    binding.tvProgress.setText(progress + "%");
                    binding.progressbar.setProgress(progress);
                    break;
                case DOWN_OVER:
                    //下载完成，安装新的APK
                    isStop = true;
                    installApk();
                    break;
                case DOWN_FAIL:
                    UiUtils.showShortToast(getContext(), "下载失败，请稍后重试");
                    dismiss();
                    break;
            }
        }
    };
    /**
     * Opens the system package installer for the downloaded file. If the file is missing, it does
     * nothing.
     */
    public void installApk() {
        File apkFile = new File(saveFileName);
        if (!apkFile.exists()) {
            return;
        }
        // 通过ProcessBuilder来调用外部命令
        // 644 所有者可读写，其他用户只读
        String[] command = { "chmod", "644", saveFileName };
        // The chmod process is started but not waited on, and a failure to start it is only
        // logged, so installation goes ahead either way.
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity launch the installer from a context that is not an
            // activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From API level 24 a file URI cannot be handed to another app, so a FileProvider
            // content URI under this authority is used with a temporary read grant. Older versions
            // pass the file URI directly.
            if(Build.VERSION.SDK_INT >= 24){
                //适配安卓7.0，文件安全导致的解析失败
                Uri photoUri = FileProvider.getUriForFile(getContext(), "com.rentelor.empclient.activity", apkFile);//android.support.v4.content.FileProvider
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                i.setDataAndType(photoUri,"application/vnd.android.package-archive");
            }else{
                i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            getContext().startActivity(i);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is reported as unhandled instead of going to the base class's key handling.
        // Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

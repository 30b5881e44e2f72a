/*
 * Shows an update dialog that downloads up to four APK files and hands each finished file to the
 * system package installer. setUiBeforShow splits the URL string, fills a URL, file name and path
 * for each non-empty slot, counts the slots in count and starts one thread per slot. Each thread
 * streams its HTTP response into its file, settling the shared savePath under a lock on the
 * dialog, and posts a completion or failure message to mHandler. The handler installs the finished
 * slot's file; when count falls to zero, click1 runs and the dialog closes, while a download
 * failure closes it with a toast.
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

import com.flyco.dialog.widget.base.BaseDialog;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogUpdateHuiyiBinding;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.FileUtils;
import com.rentelor.empclient.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialogUpdate2 extends BaseDialog<DialogUpdate2> {

    /**
     * Message codes sent from the download threads: DOWN_OVER to DOWN_OVER4 report that slots one
     * to four finished, and DOWN_FAIL reports a failure in any slot; mHandler only needs them to
     * differ.
     */
    private static final int DOWN_OVER = 2;
    private static final int DOWN_OVER2 = 22;
    private static final int DOWN_OVER3 = 23;
    private static final int DOWN_OVER4 = 24;
    private static final int DOWN_FAIL = 3;
    /**
     * Split on the literal sequence @#$ in setUiBeforShow, so up to four URLs fit; a null value
     * throws there.
     */
    private String apkUrls;//apk下载地址集合
    private String apkUrl1;//apk下载地址1
    private String apkUrl2;//apk下载地址2
    private String apkUrl3;//apk下载地址3
    private String apkUrl4;//apk下载地址4
    /**
     * Set in setUiBeforShow and set again by each thread once savePath is settled; mHandler passes
     * the matching one to installApk.
     */
    private String saveFileName1;//升级文件的绝对路径
    private String saveFileName2;//升级文件的绝对路径
    private String saveFileName3;//升级文件的绝对路径
    private String saveFileName4;//升级文件的绝对路径
    /**
     * Shared by all four threads, which read and may replace it only inside their synchronized
     * blocks; file names are appended with no separator, so the value needs a trailing one, as the
     * files-directory fallback has.
     */
    private String savePath = FileUtils.getStorageRoot();//apk保存路径
    private String newmsg;//本次更新信息
    /**
     * Slots started and not yet handed to the installer; for "u1@#$u2" it becomes 2, and the
     * second successful installApk call brings it to 0 and finishes the dialog.
     */
    private int count = 0;

    /**
     * Base names without the .apk extension; slots one to three share a prefix, and slot four uses
     * another name.
     */
    private String saveName1;//apk保存文件名
    private String saveName2;//apk保存文件名
    private String saveName3;//apk保存文件名
    private String saveName4;//apk保存文件名

    DualClickListener iclick;
    DialogUpdateHuiyiBinding binding;

    /**
     * Only stores the arguments; downloads do not begin until setUiBeforShow runs.
     */
    public DialogUpdate2(Context context, String apkUrls, String newmsg, DualClickListener iclick) {
        super(context);
        this.apkUrls = apkUrls;
        this.iclick = iclick;
        this.newmsg = newmsg;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.a.a.a_2());
        dismissAnim(null);
        // Touching outside does not close the dialog, so it stays open until every slot is handed
        // to the installer or a download fails.
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.dialog_update_huiyi, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        // With no update text, the text view is hidden rather than left blank.
        if (ListUtils.isEmpty(newmsg)) {
            binding.tvNew.setVisibility(View.GONE);
        } else {
            binding.tvNew.setVisibility(View.VISIBLE);
            binding.tvNew.setText(newmsg);
        }
        // The pattern escapes each symbol so the three-character sequence @#$ is matched
        // literally; String.split drops trailing empty strings, and the checks below skip empty
        // middle entries, so "u1@#$@#$u3" starts slots one and three with count 2.
        String[] strList = apkUrls.split("\\@\\#\\$");
        // Reset so that showing the dialog again starts counting from zero.
        count = 0;
        if (strList.length > 0 && !ListUtils.isEmpty(strList[0])) {
            count++;
            apkUrl1 = strList[0];
            saveName1 = "yuyis1";
            saveFileName1 = savePath + saveName1 + ".apk";
            new Thread(mdownApkRunnable).start();
        }
        if (strList.length > 1 && !ListUtils.isEmpty(strList[1])) {
            count++;
            apkUrl2 = strList[1];
            saveName2 = "yuyis2";
            saveFileName2 = savePath + saveName2 + ".apk";
            new Thread(mdownApkRunnable2).start();
        }
        if (strList.length > 2 && !ListUtils.isEmpty(strList[2])) {
            count++;
            apkUrl3 = strList[2];
            saveName3 = "yuyis3";
            saveFileName3 = savePath + saveName3 + ".apk";
            new Thread(mdownApkRunnable3).start();
        }
        if (strList.length > 3 && !ListUtils.isEmpty(strList[3])) {
            count++;
            apkUrl4 = strList[3];
            saveName4 = "yuangong";
            saveFileName4 = savePath + saveName4 + ".apk";
            new Thread(mdownApkRunnable4).start();
        }
    }

    /**
     * 下载第一个apk的线程
     */
    private Runnable mdownApkRunnable = new Runnable() {
        // Runs on its own thread for slot one; it reports only through mHandler and never touches
        // views.
        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl1);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();//打开连接
                // Connect and read each wait up to 30 seconds; a timeout is an IOException and
                // ends in DOWN_FAIL.
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                // Asks the server for the uncompressed body so the bytes read are written to the
                // file unchanged.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                is = conn.getInputStream();

                // The lock serialises the directory checks and savePath updates among the four
                // threads, which may reach this block at the same time.
                synchronized (DialogUpdate2.this) {
                    File dirfile = new File(savePath);
                    if (dirfile.exists()) {
                        // File.delete removes only an empty directory, so a directory that still
                        // holds files survives and the mkdirs step below is skipped.
                        dirfile.delete();
                    }
                    if (!dirfile.exists()) {
                        if (!dirfile.mkdirs()) {
                            // If the directory cannot be created, the app's private files
                            // directory is used instead, for this thread and every later one,
                            // since the field is shared.
                            savePath = getContext().getFilesDir().getPath() + File.separator;
                        }
                    }
                    // Rebuilt because savePath may have changed in this block or in another
                    // thread's.
                    saveFileName1 = savePath + saveName1 + ".apk";
                    String absolutePath = saveFileName1;
                    File apkFile = new File(absolutePath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    // Only opening the stream is locked; the copy runs outside the lock, so the
                    // downloads write in parallel.
                    fos = new FileOutputStream(apkFile);
                }
                // Copies in 1024-byte chunks; read returns -1 at end of stream, which sends
                // DOWN_OVER before leaving the loop.
                byte[] bt = new byte[1024];
                int len;
                while (true) {
                    len = is.read(bt);
                    if (len <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(bt, 0, len);
                    if (isStop) {
                        break;
                    }

                }
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally {
                // Runs after success or failure, so both streams are closed even when the copy
                // throws.
                closeQuietly(fos);
                closeQuietly(is);
            }
        }
    };

    /**
     * 下载第二个apk的线程
     */
    private Runnable mdownApkRunnable2 = new Runnable() {
        // Same steps as the first thread for slot two, ending in DOWN_OVER2.
        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url2 = new URL(apkUrl2);
                HttpURLConnection conn = (HttpURLConnection) url2.openConnection();//打开连接
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                is = conn.getInputStream();
                synchronized (DialogUpdate2.this) {
                    File dirfile = new File(savePath);
                    if (dirfile.exists()) {
                        dirfile.delete();
                    }
                    if (!dirfile.exists()) {
                        if (!dirfile.mkdirs()) {
                            savePath = getContext().getFilesDir().getPath() + File.separator;
                        }
                    }
                    saveFileName2 = savePath + saveName2 + ".apk";
                    String absolutePath = saveFileName2;
                    File apkFile = new File(absolutePath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    fos = new FileOutputStream(apkFile);
                }
                byte[] bt = new byte[1024];
                int len;
                while (true) {
                    len = is.read(bt);
                    if (len <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER2);
                        break;
                    }
                    fos.write(bt, 0, len);
                    if (isStop2) {
                        break;
                    }

                }
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
            }
        }
    };

    /**
     * 下载第三个apk的线程
     */
    private Runnable mdownApkRunnable3 = new Runnable() {
        // Same steps as the first thread for slot three, ending in DOWN_OVER3.
        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url3 = new URL(apkUrl3);
                HttpURLConnection conn = (HttpURLConnection) url3.openConnection();//打开连接
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                is = conn.getInputStream();
                synchronized (DialogUpdate2.this) {
                    File dirfile = new File(savePath);
                    if (dirfile.exists()) {
                        dirfile.delete();
                    }
                    if (!dirfile.exists()) {
                        if (!dirfile.mkdirs()) {
                            savePath = getContext().getFilesDir().getPath() + File.separator;
                        }
                    }
                    saveFileName3 = savePath + saveName3 + ".apk";
                    String absolutePath = saveFileName3;
                    File apkFile = new File(absolutePath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    fos = new FileOutputStream(apkFile);
                }
                byte[] bt = new byte[1024];
                int len;
                while (true) {
                    len = is.read(bt);
                    if (len <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER3);
                        break;
                    }
                    fos.write(bt, 0, len);
                    if (isStop3) {
                        break;
                    }

                }
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
            }
        }
    };

    /**
     * 下载第四个apk的线程
     */
    private Runnable mdownApkRunnable4 = new Runnable() {
        // Same steps as the first thread for slot four, ending in DOWN_OVER4.
        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url4 = new URL(apkUrl4);
                HttpURLConnection conn = (HttpURLConnection) url4.openConnection();//打开连接
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                is = conn.getInputStream();
                synchronized (DialogUpdate2.this) {
                    File dirfile = new File(savePath);
                    if (dirfile.exists()) {
                        dirfile.delete();
                    }
                    if (!dirfile.exists()) {
                        if (!dirfile.mkdirs()) {
                            savePath = getContext().getFilesDir().getPath() + File.separator;
                        }
                    }
                    saveFileName4 = savePath + saveName4 + ".apk";
                    String absolutePath = saveFileName4;
                    File apkFile = new File(absolutePath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    fos = new FileOutputStream(apkFile);
                }
                byte[] bt = new byte[1024];
                int len;
                while (true) {
                    len = is.read(bt);
                    if (len <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER4);
                        break;
                    }
                    fos.write(bt, 0, len);
                    if (isStop4) {
                        break;
                    }
                }
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
            }
        }
    };
    private boolean isStop = false;
    private boolean isStop2 = false;
    private boolean isStop3 = false;
    private boolean isStop4 = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog, so
     * messages from the download threads are handled there, where installApk and dismiss run.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OVER:
                    isStop = true;
                    installApk(saveFileName1);
                    break;
                case DOWN_OVER2:
                    isStop2 = true;
                    installApk(saveFileName2);
                    break;
                case DOWN_OVER3:
                    isStop3 = true;
                    installApk(saveFileName3);
                    break;
                case DOWN_OVER4:
                    isStop4 = true;
                    installApk(saveFileName4);
                    break;
                case DOWN_FAIL:
                    // One failure closes the dialog, but the other threads keep running and their
                    // completion messages still reach this handler.
                    UiUtils.showShortToast(getContext(), "下载失败，请稍后重试");
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Prints a close error instead of throwing it, so a finally block can close both streams in
     * turn.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 安装apk
     */
    private void installApk(String saveFileName) {
        File apkfile = new File(saveFileName);
        // A missing file does nothing, which leaves count unchanged and the dialog open.
        if (apkfile.exists()) {
            // Makes the file readable by every user; the chmod process is started but not waited
            // for.
            String[] args1 = {"chmod", "644", saveFileName};
            java.lang.ProcessBuilder processBuilder = new ProcessBuilder(args1);
            try {
                processBuilder.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 24, a file URI given to another app throws, so a FileProvider content
                // URI with a read grant is used; the authority string must match the app's
                // declared provider.
                if (Build.VERSION.SDK_INT >= 24) {
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    i.setDataAndType(FileProvider.getUriForFile(getContext(), "com.rentelor.empclient.activity", apkfile), "application/vnd.android.package-archive");
                } else {
                    i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                }
                getContext().startActivity(i);
                // Reached only if startActivity returns, so a failed launch is swallowed below and
                // leaves count unchanged.
                count--;
                // With three slots, the third launch brings count to 0, so click1 runs and the
                // dialog closes once.
                if (count <= 0) {
                    iclick.click1();
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // 处理返回逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the base handler; all other keys do.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

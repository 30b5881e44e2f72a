/*
 * Builds process-wide state at startup and keeps it in static fields that other code reads.
 * onCreate first sets debugMode from the build's debuggable flag. On terminals that pass
 * AposUtil's check, it then creates and starts the DeviceManager, whose listener turns service
 * connect and disconnect events into local broadcasts and the serviceConnected flag. Library and
 * helper singletons are initialised once, and only in the main process. onTerminate undoes the
 * device setup in reverse order.
 */
package com.rentelor.empclient;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.d.a.b_2;
import com.rentelor.empclient.apos.AposUtil;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.RequestManager;
import com.rentelor.empclient.util.SessionManager;
import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.DeviceManager;
import com.ixvivik.tunguska.cpos.device.Printer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用启动时最先构造
 */
public class MainApp extends MultiDexApplication {


    /**
     * An instance field, so a new Application object starts with it null; together with the static
     * initialized flag it forms the one-time guard in onCreate.
     */
    private MainApp instance;
    public static Context appContext;
    private boolean serviceConnected = false;
    public static boolean debugMode = true;
    public static boolean inBackground = false;
    public static volatile boolean initialized = false;

    public static String processName = null;
    public static Integer lastErrorCode = null;
    public static Integer pendingCode = null;
    public static boolean printerReady = false;
    public static volatile boolean serviceStarted = false;
    public static boolean viewMode = false;
    public static int mobileDisplayMode = 0;
    public static int retryIntervalSec = 1;
    public static int retryCount = 1;
    public static int maxRetries = 1;
    public static int errorState = 0;
    public static boolean loggedIn = false;
    public static boolean deviceConnected = false;
    private static int noDeviceType = -1;
    public static String connectedAction = "DEVICEMANAGER_SERVICE_CONNECTED";
    public static String disconnectedAction = "DEVICEMANAGER_SERVICE_DISCONNECTED";


    LocalBroadcastManager localBroadcastManager;

    /**
     * Replaces the default true of debugMode with the manifest's debuggable flag: a build with
     * FLAG_DEBUGGABLE set keeps true and logs a note, and any other build sets false.
     */
    private void initDebugFlag() {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            debugMode = true;
            LogUtils.logError("处于调试模式");
        } else {
            debugMode = false;
        }
    }

        private DeviceManager deviceManager;

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before any setup below, so every later read of debugMode
        // sees the real build flag.
        initDebugFlag();
        super.onCreate();
        appContext = getApplicationContext();

        // deviceManager and localBroadcastManager are assigned only inside this check, so on other
        // devices both stay null.
        if (AposUtil.getInstance().isMinsheng(appContext)) {
            deviceManager = DeviceManager.createInstance(MainApp.this);
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            deviceManager.start(deviceManagerListener);
        }

        // 只在主进程中初始化一次
        if (!initialized && instance == null && getCurrentProcessName(appContext).equals(NetworkUtils.getMainProcessName(appContext))) {
            instance = (MainApp) getApplicationContext();
            initialized = true;

            if (debugMode) {
                onDebugModeEnabled();
            }

            b_2.a(true);
            b_2.c(!debugMode);
            b_2.b(false);
            b_2.a(appContext, b_2.a_2.E_UM_NORMAL);

            JPushInterface.setDebugMode(!debugMode);
            JPushInterface.init(appContext);
            SessionManager.getInstance().init();
            GsonUtils.init();
            AppGlobalData.init(appContext);
            ApiClient.init();
            ApiClient.initClient();
            RequestManager.getInstance().init(appContext);
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
        }

    }


    private void onDebugModeEnabled() {
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    private String getCurrentProcessName(Context context) {
        // Finds this process's name by matching its pid against the running app processes that
        // ActivityManager reports; if no entry matches, the empty string is returned.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }

    /**
     * Built in field initialisers from the static action strings, so changing connectedAction or
     * disconnectedAction after construction does not change what is broadcast; the same two Intent
     * objects are reused for every event.
     */
    Intent connectedIntent = new Intent(connectedAction);
    Intent disconnectedIntent = new Intent(disconnectedAction);

    /**
     * Receives DeviceManager callbacks; service events update serviceConnected and fan out as
     * local broadcasts, and both methods return 0.
     */
    DeviceManager.DeviceManagerListener deviceManagerListener = new DeviceManager.DeviceManagerListener() {

        @Override
        public int serviceEventNotify(int eventId) {
            // 0: 服务已连接; 2: SDK 版本不兼容; 1: 服务已断开
            if (eventId == 0) {
                serviceConnected = true;
                localBroadcastManager.sendBroadcast(connectedIntent);
            } else if (eventId == 2) {
                // An incompatible SDK event only shows a toast and leaves serviceConnected
                // unchanged.
                Toast.makeText(MainApp.this, "SDK Version is not compatable!!!", Toast.LENGTH_SHORT).show();
            } else if (eventId == 1) {
                serviceConnected = false;
                localBroadcastManager.sendBroadcast(disconnectedIntent);
            }
            return 0;
        }

        @Override
        public int deviceEventNotify(Device device, int event) {
            return 0;
        }
    };

    /**
     * Reports the service connection flag set by the listener, not the static deviceConnected
     * field.
     */
    public boolean isDeviceConnected() {
        return serviceConnected;
    }

    /**
     * Asks the manager for devices of type 2 and casts the first entry to Printer; a null array
     * from the manager yields null.
     */
    public Printer getPrinter() {
        Printer printer = null;
        // 设备类型 2 为打印机
        Device[] printers = deviceManager.getDeviceByType(2);
        printer = printers != null ? (Printer) printers[0] : null;
        return printer;
    }

    @Override
    public void onTerminate() {

        // Stops the listener before destroying the shared instance, which is the reverse of
        // createInstance then start in onCreate, and, like them, only on a Minsheng terminal.
        if (AposUtil.getInstance().isMinsheng(appContext)) {
            deviceManager.stop();
            DeviceManager.destroy();
            deviceManager = null;
        }
        super.onTerminate();
    }
}

/*
 * Tests the app on a terminal whose cashier package is installed: minsheng installs the package
 * and runs MainApp.onCreate again on the Robolectric application. One test creates the print
 * activity from an intent of receipt fields and checks the lines collected in the static
 * PrinterWrapper.printed list. The other listens through local broadcasts for the connected and
 * disconnected actions across onTerminate, and records each action with the value of
 * isDeviceConnected at that moment.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ixvivik.tunguska.cpos.device.core.PrinterWrapper;
import com.rentelor.empclient.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QRCodePayUMSPrintActivityTest {
    @Test
    public void minshengTerminalPrintsTheReceiptLines() {
        MainApp app = minsheng();
        // Lets pending main-looper tasks run before clearing the static print list, so only the
        // receipt's lines remain in it.
        shadowOf(Looper.getMainLooper()).idle();
        PrinterWrapper.printed.clear();

        Intent bill = new Intent(app, QRCodePayUMSPrintActivity.class).putExtra("shopName", "一号店")
                .putExtra("datetime", "2026-12-17 10:00").putExtra("transType", "消费").putExtra("chanel", "微信")
                .putExtra("tradeNo", "T1").putExtra("outTradeNo", "S1").putExtra("authCode", "A1")
                .putExtra("totalFee", "88.00").putExtra("memo", "洗剪吹");
        // Creating the activity is enough; by the time create returns, the receipt lines are in
        // the list.
        Robolectric.buildActivity(QRCodePayUMSPrintActivity.class, bill).create();

        // The first 13 lines are checked in order: a title, a line of 24 spaces, the nine extras
        // with their labels, a 32-dash rule and the signature label.
        assertEquals(Arrays.asList("POS签购单", "                        ", "商户名称:一号店", "日期/时间:2026-12-17 10:00",
                "交易类别:消费", "付款渠道商名称:微信", "交易号:T1", "系统订单号:S1", "付款码:A1", "金额:88.00", "备注:洗剪吹",
                "--------------------------------", "消费者签名:"), PrinterWrapper.printed.subList(0, 13));
        // The list holds 24 lines in all, and index 18 is the confirmation line; the lines between
        // are not checked.
        assertEquals("本人确认以上订单信息", PrinterWrapper.printed.get(18));
        assertEquals(24, PrinterWrapper.printed.size());
    }

    @Test
    public void minshengStartTellsListenersTheDeviceServiceConnectedThenDisconnected() {
        MainApp app = minsheng();
        List<String> heard = new ArrayList<>();
        IntentFilter events = new IntentFilter(MainApp.connectedAction);
        events.addAction(MainApp.disconnectedAction);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Stores each action joined with the connection state at delivery, giving the
                // connected action plus true.
                heard.add(intent.getAction() + app.isDeviceConnected());
            }
        }, events);
        // Idling delivers the connected broadcast sent during startup.
        shadowOf(Looper.getMainLooper()).idle();
        // After onTerminate, idling again delivers the disconnected broadcast, by which time
        // isDeviceConnected is false.
        app.onTerminate();
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the cashier package that minsheng installed.
        shadowOf(app.getPackageManager()).deletePackage("com.dalsalin.jointpayapp");
        assertEquals(Arrays.asList(MainApp.connectedAction + true, MainApp.disconnectedAction + false), heard);
    }

    /** The app started (again) on a Minsheng terminal, whose cashier app is installed. */
    private static MainApp minsheng() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        PackageInfo cashier = new PackageInfo();
        cashier.packageName = "com.dalsalin.jointpayapp";
        shadowOf(app.getPackageManager()).installPackage(cashier);
        // onCreate runs again after the install, so startup finds the cashier package.
        app.onCreate();
        return app;
    }
}

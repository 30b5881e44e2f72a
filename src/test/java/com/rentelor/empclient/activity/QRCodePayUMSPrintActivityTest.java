package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixvivik.tunguska.cpos.device.core.PrinterWrapper;
import com.rentelor.empclient.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QRCodePayUMSPrintActivityTest {
    @Test
    public void minshengTerminalPrintsTheReceiptLines() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        PackageInfo cashier = new PackageInfo();
        cashier.packageName = "com.dalsalin.jointpayapp";
        shadowOf(app.getPackageManager()).installPackage(cashier);
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        PrinterWrapper.printed.clear();

        Intent bill = new Intent(app, QRCodePayUMSPrintActivity.class).putExtra("shopName", "一号店")
                .putExtra("datetime", "2026-12-17 10:00").putExtra("transType", "消费").putExtra("chanel", "微信")
                .putExtra("tradeNo", "T1").putExtra("outTradeNo", "S1").putExtra("authCode", "A1")
                .putExtra("totalFee", "88.00").putExtra("memo", "洗剪吹");
        Robolectric.buildActivity(QRCodePayUMSPrintActivity.class, bill).create();

        assertEquals(Arrays.asList("POS签购单", "                        ", "商户名称:一号店", "日期/时间:2026-12-17 10:00",
                "交易类别:消费", "付款渠道商名称:微信", "交易号:T1", "系统订单号:S1", "付款码:A1", "金额:88.00", "备注:洗剪吹",
                "--------------------------------", "消费者签名:"), PrinterWrapper.printed.subList(0, 13));
        assertEquals("本人确认以上订单信息", PrinterWrapper.printed.get(18));
        assertEquals(24, PrinterWrapper.printed.size());
    }
}

package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.bean.StoreOrder;
import com.rentelor.empclient.dialog.DialogPayResult;
import com.ums.MasterControlActivity;

import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backendstub.Paid;

/** Collecting by the payer's code against the scan-pay host of the stand-in (https). */
public class QRCodePayTest extends AppTest {

    @Test
    public void waitingPaymentIsPolledUntilThePayerGivesUp() {
        QRCodePayDetailActivity detail = scanned("281234567890123456", null);
        await("the refusal", () -> "用户未完成支付,交易已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // three "waiting" answers were polled once a second before the refusal ended the polling
        assertEquals(5, ShadowToast.shownToastCount());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(5, ShadowToast.shownToastCount());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void paidPaymentEndsThePollingAndGoesToTheTerminalPrinter() {
        scanned("131234567890123456", "com.ums.tss.mastercontrol");
        await("the waiting order", () -> Paid.scan(server) > 0);
        Intent print = awaitStarted();
        assertEquals(QRCodePayUMSPrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("RMB 12.5", print.getStringExtra("totalFee"));
        assertEquals("  微信", print.getStringExtra("chanel"));
        assertTrue(print.getStringExtra("tradeNo").startsWith("42"));
        assertEquals("洗剪吹", print.getStringExtra("memo"));
    }

    @Test
    public void aCodeOfAnotherChannelIsRefused() {
        scanned("211234567890123456", null);
        await("the refusal", () -> "付款码无效,请使用支付宝付款码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void declinedTerminalPaymentIsNotSavedAnApprovedOneIsInTodaysLedger() {
        QRCodePayDetailActivity detail = detail("com.ums.tss.mastercontrol");
        detail.findViewById(R.id.b_bank_pay).performClick();
        Intent terminal = awaitStarted();
        Activity ums = start(MasterControlActivity.class, terminal);
        shadowOf(detail).receiveResult(terminal, shadowOf(ums).getResultCode(), shadowOf(ums).getResultIntent());
        detail.findViewById(R.id.b_bank_pay).performClick();
        terminal = awaitStarted();
        shadowOf(detail).receiveResult(terminal, Activity.RESULT_OK, new Intent().putExtra("result",
                "{\"resultCode\":\"0\",\"transData\":{\"resCode\":\"00\",\"refNo\":\"R100\",\"traceNo\":\"000123\"}}"));
        await("saved", () -> ShadowDialog.getLatestDialog() instanceof DialogPayResult);

        detail.clickRightTextMenu();
        QRCodePayTodayOrderActivity ledger = next(QRCodePayTodayOrderActivity.class);
        ListView list = ((PullToRefreshListView) ledger.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await("today's orders", () -> rows.getCount() > 0);
        assertEquals(1, rows.getCount());
        StoreOrder order = (StoreOrder) rows.getItem(0);
        assertEquals("R100", order.getObjectId());
        assertEquals(18, (int) order.getStatus());
        assertEquals(12.5, order.getAmount(), 0.001);
    }

    /** From the desk: the amount, the remark, the payer's code scanned (Alipay unless it is a WeChat code and the terminal allows it). */
    private QRCodePayDetailActivity scanned(String code, String terminal) {
        QRCodePayDetailActivity detail = detail(terminal);
        detail.findViewById(code.startsWith("1") ? R.id.pay_type_b : R.id.pay_type_a).performClick();
        detail.findViewById(R.id.b_scan_pay).performClick();
        Intent scan = awaitStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        ShadowToast.reset();
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        return detail;
    }

    /** The payment screen for 12.5 with a remark, on a phone or on the terminal whose app is installed. */
    private QRCodePayDetailActivity detail(String terminal) {
        login();
        if (terminal != null) {
            ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            PackageInfo info = new PackageInfo();
            info.packageName = terminal;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.ll_pay).performClick();
        QRCodePayActivity amount = next(QRCodePayActivity.class);
        ((TextView) amount.findViewById(R.id.et_amount)).setText("0.05");
        assertFalse(amount.findViewById(R.id.btn_next).isEnabled());
        ((TextView) amount.findViewById(R.id.et_amount)).setText("12.5");
        amount.findViewById(R.id.btn_next).performClick();
        QRCodePayDetailActivity detail = next(QRCodePayDetailActivity.class);
        detail.findViewById(R.id.b_scan_pay).performClick();
        assertEquals("收款备注不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.et_remark)).setText("洗剪吹");
        return detail;
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent next = awaitStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }
}

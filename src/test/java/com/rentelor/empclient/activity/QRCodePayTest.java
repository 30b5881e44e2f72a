/*
 * Runs Robolectric tests of collecting a payment: entering an amount and remark, scanning the
 * payer's code, polling the order, sending card payments to an installed terminal app, and today's
 * ledger with its reprint and refund. detail walks from the main screen to the payment screen,
 * optionally after terminal installs a package so the app treats the device as that terminal.
 * scanned feeds a code back as the scanner's result. declined, answer and umsSaleInTheLedger start
 * the terminal activity with the request intent and pass its result code and intent back to the
 * calling screen through receiveResult. list and rows unwrap the ledger's pull-to-refresh list and
 * its header-wrapped adapter.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalin.pay.sdk.CashierActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huiyi.nypos.pay.thirdpay.activity.ThirdPayActivity;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.bean.StoreOrder;
import com.rentelor.empclient.dialog.DialogPayResult;
import com.ums.MasterControlActivity;

import com.rentelor.empclient.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backendstub.Paid;

/** Collecting by the payer's code (scan-pay host of the stand-in, https), today's ledger, and the terminal stand-ins. */
public class QRCodePayTest extends JobTest {

    @Test
    public void waitingPaymentIsPolledUntilThePayerGivesUp() {
        // A code not starting with 1 selects pay_type_a, and with no terminal installed the
        // payment runs as on a phone.
        QRCodePayDetailActivity detail = scanned("281234567890123456", null);
        await("the refusal", () -> "用户未完成支付,交易已关闭".equals(ShadowToast.getTextOfLatestToast()));
        // three "waiting" answers were polled once a second before the refusal ended the polling
        assertEquals(5, ShadowToast.shownToastCount());
        // Three more idle seconds on the main looper add no toast, so polling stopped at the
        // refusal; the payment screen also stays open.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(5, ShadowToast.shownToastCount());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void paidPaymentEndsThePollingAndGoesToTheTerminalPrinter() {
        // A code starting with 1 selects pay_type_b, and the terminal package is installed before
        // the screens open.
        QRCodePayDetailActivity detail = scanned("131234567890123456", "com.ums.tss.mastercontrol");
        // Waits until Paid.scan reports a scan on the server before the print screen's intent is
        // read.
        await("the waiting order", () -> Paid.scan(server) > 0);
        Intent print = awaitStarted();
        assertEquals(QRCodePayUMSPrintActivity.class.getName(), print.getComponent().getClassName());
        // The print extras carry the entered 12.5 as RMB 12.5, a channel name with two leading
        // spaces, and the remark as memo.
        assertEquals("RMB 12.5", print.getStringExtra("totalFee"));
        assertEquals("  微信", print.getStringExtra("chanel"));
        assertTrue(print.getStringExtra("tradeNo").startsWith("42"));
        assertEquals("洗剪吹", print.getStringExtra("memo"));

        // today's ledger queries the order's pay status before printing it again
        detail.findViewById(R.id.right_text).performClick();
        QRCodePayTodayOrderActivity ledger = follow(QRCodePayTodayOrderActivity.class);
        await("today's orders", () -> rows(ledger).getCount() > 0);
        // Position 1 is the first order, because the list holds a header view at position 0; a
        // null view and id 0 are enough for this click.
        list(ledger).performItemClick(null, 1, 0);
        View reprint = dialogShowing("重新打印此单");
        // The confirm button is taken as the second child of the parent of the view showing the
        // cancel text.
        press(((ViewGroup) shown(reprint, "取消").getParent()).getChildAt(1));
        // The reprint must start the print screen again with the trade number of the first print.
        assertEquals(print.getStringExtra("tradeNo"), started(QRCodePayUMSPrintActivity.class).getStringExtra("tradeNo"));
    }

    @Test
    public void aCodeOfAnotherChannelIsRefused() {
        // A code starting with 21 selects pay_type_a and must be refused with a toast.
        scanned("211234567890123456", null);
        await("the refusal", () -> "付款码无效,请使用支付宝付款码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void declinedTerminalPaymentIsNotSavedAnApprovedOneIsInTodaysLedger() {
        // umsSaleInTheLedger already checked that the ledger lists exactly one order, so the
        // declined first attempt was not saved; the remaining order carries the approved answer's
        // refNo as its object id.
        StoreOrder order = (StoreOrder) rows(umsSaleInTheLedger()).getItem(0);
        assertEquals("R100", order.getObjectId());
        assertEquals(18, (int) order.getStatus());
        assertEquals(12.5, order.getAmount(), 0.001);
    }

    @Test
    public void refundAsksTheManagerPasswordThenMarksTheOrderRefunded() {
        QRCodePayTodayOrderActivity ledger = umsSaleInTheLedger();
        // Calls the long-click listener directly at position 1, the first order after the header.
        list(ledger).getOnItemLongClickListener().onItemLongClick(list(ledger), null, 1, 0);
        View refund = dialogShowing("退款");
        // the dialog's buttons work once its window is attached (FlycoDialog's setUiBeforShow)
        await("the refund dialog attached", refund::isAttachedToWindow);
        ((TextView) refund.findViewById(R.id.et_psw)).setText("000000");
        // The first password is refused with a toast, and nothing is started.
        tap(refund, "确定");
        await("the refusal", () -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) refund.findViewById(R.id.et_psw)).setText("888888");
        // The accepted password starts the terminal with a cancel transaction whose data names the
        // trace number 000123 of the approved sale.
        tap(refund, "确定");
        Intent cancel = awaitStarted();
        assertEquals("撤销", cancel.getStringExtra("transId"));
        assertEquals("{\"orgTraceNo\":\"000123\"}", cancel.getStringExtra("transData"));
        // A result code of 0 with resCode 00 must mark the ledger's order with pay status 3.
        shadowOf(ledger).receiveResult(cancel, Activity.RESULT_OK, new Intent().putExtra("result",
                "{\"resultCode\":\"0\",\"transId\":\"撤销\",\"transData\":{\"resCode\":\"00\"}}"));
        await("refunded", () -> ((StoreOrder) rows(ledger).getItem(0)).getPayStatus() == 3);
    }

    @Test
    public void declinedCardPaymentOnHuiyiOrMinshengIsNotInTodaysLedger() {
        QRCodePayDetailActivity detail = detail("com.huiyi.ypos.usdk");
        // Choosing bank pay before the first attempt makes b_bank_pay send a card payment.
        detail.findViewById(R.id.pay_type_bank).performClick();
        declined(detail, ThirdPayActivity.class, "交易拒绝");
        // Removes the first terminal's package before installing the second, so only the second
        // terminal's app remains installed for the next attempt.
        shadowOf(app.getPackageManager()).deletePackage("com.huiyi.ypos.usdk");
        terminal("com.dalsalin.jointpayapp", 1);
        declined(detail, CashierActivity.class, "code ：5。交易拒绝");
        detail.findViewById(R.id.right_text).performClick();
        QRCodePayTodayOrderActivity ledger = follow(QRCodePayTodayOrderActivity.class);
        // Neither refusal saved an order, so the ledger must show its empty text and hold no rows.
        await("today's empty ledger", () -> shown(ledger.getWindow().getDecorView(), "暂无数据!") != null);
        assertEquals(0, rows(ledger).getCount());
        // MainApp started before this device became a Minsheng terminal: no device manager to stop at the end
        shadowOf(app.getPackageManager()).deletePackage("com.dalsalin.jointpayapp");
    }

    @Test
    public void huiyiCardSaleSendsTheAmountToTheCentWithItsScanType() {
        // The 654321.1 entered here must reach the terminal as 654321.10, padded to two decimals.
        QRCodePayDetailActivity detail = detail("com.huiyi.ypos.usdk", "654321.1");
        detail.findViewById(R.id.pay_type_bank).performClick();
        detail.findViewById(R.id.b_bank_pay).performClick();
        JsonObject sale = data(awaitStarted());
        assertEquals("654321.10", sale.get("tran_amt").getAsString());
        // On failure, the message prints the whole request data.
        assertTrue(sale.toString(), sale.has("scan_auth_tp"));
    }

    @Test
    public void huiyiTerminalIsActivatedOnceThenOnlySignsIn() {
        // Installs three terminal packages with version codes 3, 5 and 2 before the first launch.
        terminal("com.huiyi.nypos.param", 3);
        terminal("com.huiyi.nypos.pay", 5);
        terminal("com.huiyi.ypos.usdk", 2);
        saveLogin("8001", "01", "101", "666666", "123456");
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        // The first launch sends two requests, with codes 941 then 900, and reaches MainActivity.
        // The second launch sends only the 900 request.
        assertEquals("941", answer(welcome));
        assertEquals("900", answer(welcome));
        started(MainActivity.class);
        welcome = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        assertEquals("900", answer(welcome));
        started(MainActivity.class);
    }

    /** The Huiyi terminal's answer to the request the screen sent it; returns the request's transaction code. */
    private String answer(Activity screen) {
        // ThirdPayActivity runs on the same request to produce the answer. Its result code and
        // intent go back to the screen matched to that request, and the returned code is read from
        // the request itself.
        Intent request = awaitStarted();
        Activity huiyi = start(ThirdPayActivity.class, request);
        shadowOf(screen).receiveResult(request, shadowOf(huiyi).getResultCode(), shadowOf(huiyi).getResultIntent());
        return data(request).get("tran_cd").getAsString();
    }

    /** The data of a request to the Huiyi terminal. */
    private static JsonObject data(Intent request) {
        // THIRDPARAM holds JSON whose data field is itself a JSON string, so it is parsed twice.
        // {"data":"{\"tran_cd\":\"900\"}"} yields an object whose tran_cd is 900.
        return JsonParser.parseString(JsonParser.parseString(request.getStringExtra("THIRDPARAM")).getAsJsonObject()
                .get("data").getAsString()).getAsJsonObject();
    }

    /** A card payment the terminal's stand-in declines: its refusal shows. */
    private void declined(QRCodePayDetailActivity detail, Class<? extends Activity> terminal, String refusal) {
        // The terminal activity is started with the payment intent, and its result is passed back
        // to the payment screen, which must then show the refusal dialog.
        detail.findViewById(R.id.b_bank_pay).performClick();
        Intent pay = awaitStarted();
        Activity answer = start(terminal, pay);
        shadowOf(detail).receiveResult(pay, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        dialogShowing(refusal);
    }

    /** A card sale on the UMS terminal: declined first, then approved, saved and found in today's ledger. */
    private QRCodePayTodayOrderActivity umsSaleInTheLedger() {
        QRCodePayDetailActivity detail = detail("com.ums.tss.mastercontrol");
        // The first attempt returns MasterControlActivity's own result, which declines the sale.
        detail.findViewById(R.id.b_bank_pay).performClick();
        Intent terminal = awaitStarted();
        Activity ums = start(MasterControlActivity.class, terminal);
        shadowOf(detail).receiveResult(terminal, shadowOf(ums).getResultCode(), shadowOf(ums).getResultIntent());
        // The second attempt is answered directly: result code 0, resCode 00, refNo R100 and trace
        // number 000123, the values the refund and ledger tests check.
        detail.findViewById(R.id.b_bank_pay).performClick();
        terminal = awaitStarted();
        shadowOf(detail).receiveResult(terminal, Activity.RESULT_OK, new Intent().putExtra("result",
                "{\"resultCode\":\"0\",\"transData\":{\"resCode\":\"00\",\"refNo\":\"R100\",\"traceNo\":\"000123\"}}"));
        // The sale counts as saved once the latest dialog is a DialogPayResult.
        await("saved", () -> ShadowDialog.getLatestDialog() instanceof DialogPayResult);

        detail.findViewById(R.id.right_text).performClick();
        QRCodePayTodayOrderActivity ledger = follow(QRCodePayTodayOrderActivity.class);
        await("today's orders", () -> rows(ledger).getCount() > 0);
        // Exactly one order, so the declined first attempt left no row.
        assertEquals(1, rows(ledger).getCount());
        return ledger;
    }

    private static ListView list(QRCodePayTodayOrderActivity ledger) {
        // The pull-to-refresh wrapper holds the actual ListView, which receives the clicks.
        return ((PullToRefreshListView) ledger.findViewById(R.id.pull_refresh_view)).getRefreshableView();
    }

    private static ListAdapter rows(QRCodePayTodayOrderActivity ledger) {
        // Unwrapping the header adapter makes index 0 the first order, whereas list positions
        // count the header first.
        return ((HeaderViewListAdapter) list(ledger).getAdapter()).getWrappedAdapter();
    }

    /** From the desk: the amount, the remark, the payer's code scanned (Alipay unless it is a WeChat code and the terminal allows it). */
    private QRCodePayDetailActivity scanned(String code, String terminal) {
        QRCodePayDetailActivity detail = detail(terminal);
        // Only codes starting with 1 select pay_type_b: 13… selects b, while 21… and 28… select a.
        detail.findViewById(code.startsWith("1") ? R.id.pay_type_b : R.id.pay_type_a).performClick();
        detail.findViewById(R.id.b_scan_pay).performClick();
        Intent scan = awaitStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Clears the toasts shown so far, including the empty-remark toast from detail, so later
        // toast counts start at the scan result.
        ShadowToast.reset();
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        return detail;
    }

    /** The payment screen for 12.5 with a remark, on a phone or on the terminal whose app is installed. */
    private QRCodePayDetailActivity detail(String terminal) {
        return detail(terminal, "12.5");
    }

    private QRCodePayDetailActivity detail(String terminal, String sum) {
        // Logs in first, and installs any terminal package before MainActivity starts, so the
        // screens see the terminal from the start.
        login();
        if (terminal != null) terminal(terminal, 1);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.ll_pay).performClick();
        QRCodePayActivity amount = follow(QRCodePayActivity.class);
        ((TextView) amount.findViewById(R.id.et_amount)).setText("0.05");
        assertFalse(amount.findViewById(R.id.btn_next).isEnabled());
        ((TextView) amount.findViewById(R.id.et_amount)).setText(sum);
        amount.findViewById(R.id.btn_next).performClick();
        QRCodePayDetailActivity detail = follow(QRCodePayDetailActivity.class);
        // Scanning before a remark is entered must toast that the remark is required; the remark
        // typed next becomes the order's memo.
        detail.findViewById(R.id.b_scan_pay).performClick();
        assertEquals("收款备注不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) detail.findViewById(R.id.et_remark)).setText("洗剪吹");
        return detail;
    }

    /** Makes this device a terminal: its app installed (AposUtil looks for it), storage for the terminal log. */
    private void terminal(String packageName, int versionCode) {
        // Marks external storage as mounted, then installs a package with only a name and a
        // version code.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}

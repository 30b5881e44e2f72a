/*
 * Drives the billing screens under Robolectric end to end. Each test logs in through AppTest and
 * then either builds a bill screen by screen (pick class, price, staff, share) or saves one
 * straight through ApiClient with openBill. The test then follows the app from screen to screen
 * with next, which takes each started intent in order and starts that activity, so every screen
 * change must be consumed before the next is expected. Results are checked on the screens and,
 * through fetch and call, against the server's stored bill and card.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.ProductSeller;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.dialog.QueryVipCardInfoPopWindow;
import com.rentelor.empclient.dialog.VipCardDetailsInfoPopWindow;
import com.rentelor.empclient.util.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class BillTest extends AppTest {

    @Test
    public void newBillIsFilledThroughTheScreensAndSaved() {
        BillNewActivity bill = newBill();
        // With no service or product line yet, committing is refused with a toast and the bill
        // stays unsaved.
        click(bill, R.id.commit_btn);
        assertEquals("请先添加服务或产品信息!", ShadowToast.getTextOfLatestToast());
        BillAddServicePersonActivity add = addService(bill);
        add.serversNumberTv.setText("2");
        add.et_discount.setText("0.8");
        // The first price is 68.00, so 2 servers at 0.8 give 2 × 68 × 0.8 = 108.80.
        assertEquals("108.80", add.serviceCountPriceTv.getText().toString());
        add.et_discount.setText("1.5");
        assertEquals("折扣必须小于1。", ShadowToast.getTextOfLatestToast());
        // A discount of 1.5 is refused, and the line total falls back to the undiscounted 2 × 68 =
        // 136.00.
        assertEquals("136.00", add.serviceCountPriceTv.getText().toString());
        add.et_discount.setText("0.8");
        click(add, R.id.commit_btn);
        // The line can't be committed until at least one service employee is picked.
        assertEquals("至少设置一个服务人员!", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.ll_a1, 0, null);
        click(add, R.id.commit_btn);

        assertEquals("￥108.80", bill.actionMoneyTv.getText().toString());
        click(bill, R.id.commit_btn);
        // The commit button hides once the save succeeds, which is the signal that the bill is
        // stored and can be fetched by its number.
        await("saved", () -> bill.commitBtn.getVisibility() == View.GONE);
        Billing saved = fetch(bill.orderNumTv.getText().toString());
        assertEquals(108.8, saved.getAmount(), 0.001);
        // The stored bill keeps the employee picked from row 0 of the staff list, whose id is 101.
        assertEquals("101", saved.getServiceInfos().get(0).getServiceEmps().get(0).getEmpId());
    }

    @Test
    public void lineCommittedWithEmptyDiscountIsAtFullPrice() {
        BillNewActivity bill = newBill();
        BillAddServicePersonActivity add = addService(bill);
        // An empty discount is taken as no discount, so the line costs 2 × 68 = 136.00.
        add.et_discount.setText("");
        add.serversNumberTv.setText("2");
        pick(add, R.id.ll_a1, 0, null);
        click(add, R.id.commit_btn);
        assertEquals("￥136.00", bill.actionMoneyTv.getText().toString());
    }

    /** Taps 添加服务信息 and picks the first project class and its first price, up to the service person screen. */
    private BillAddServicePersonActivity addService(BillNewActivity bill) {
        click(bill, R.id.add_service_info_btn);
        BillSelectPrdPrjActivity select = next(BillSelectPrdPrjActivity.class);
        // The rows load asynchronously, so the search is repeated until the first project-class
        // row exists.
        await("project classes", () -> row(select.getWindow().getDecorView()) != null);
        row(select.getWindow().getDecorView()).performClick();
        BillProjectPriceListActivity prices = next(BillProjectPriceListActivity.class);
        await("prices", () -> row(prices.getWindow().getDecorView()) != null);
        row(prices.getWindow().getDecorView()).performClick();
        BillAddServicePersonActivity add = next(BillAddServicePersonActivity.class);
        // dialog_ce is non-null once the employee list has arrived, and pick needs that list.
        await("employees", () -> add.dialog_ce != null);
        return add;
    }

    @Test
    public void productSharesBetweenSellersMustBeOneToHundredInAll() {
        BillNewActivity bill = newBill();
        // prjprd 1 opens the staff screen for a product, so each pick below also asks for a sales
        // share.
        Intent intent = new Intent(bill, BillAddServicePersonActivity.class).putExtra("prjprd", 1)
                .putExtra("projectNo", "G01").putExtra("projectName", "护发精油").putExtra("servicePrice", 98.0);
        BillAddServicePersonActivity add = start(BillAddServicePersonActivity.class, intent);
        await("employees", () -> add.dialog_ce != null);
        // A share of 0 is outside 1 to 100 and is refused, leaving the dialog open, so it is
        // closed by hand before the next pick.
        pick(add, R.id.ll_a1, 0, "0");
        assertEquals("销售比率在1-100之间", ShadowToast.getTextOfLatestToast());
        add.hideEmpDialog();
        pick(add, R.id.ll_a1, 0, "60");
        // 60 + 50 = 110 exceeds 100, so the commit below is refused.
        pick(add, R.id.ll_a2, 1, "50");
        click(add, R.id.commit_btn);
        assertEquals("销售比率相加不能大于100!", ShadowToast.getTextOfLatestToast());
        // Row -1 leaves the picked employee unchanged and only retypes the share, bringing the
        // total to 60 + 40 = 100.
        pick(add, R.id.ll_p2, -1, "40");
        click(add, R.id.commit_btn);
        assertEquals("￥98.00", bill.actionMoneyTv.getText().toString());
        // The product line lists both seller ids, each followed by a space.
        assertEquals("101 102 ", ((TextView) bill.findViewById(R.id.product_layouts).findViewById(R.id.service_people_tv)).getText().toString());
    }

    @Test
    public void openOrderIsChangedThenItsServiceFinished() {
        // The bill is saved with its service still open, so its row opens the finish-order screen.
        String id = openBill(false);
        BillFinishOrderActivity order = openFromList(BillFinishOrderActivity.class);
        order.findViewById(R.id.service_project_layouts).findViewById(R.id.edit_btn).performClick();
        BillAddServicePersonActivity add = next(BillAddServicePersonActivity.class);
        await("employees", () -> add.dialog_ce != null);
        add.serversNumberTv.setText("2");
        click(add, R.id.commit_btn2);
        // Two services at 68.00 plus the 98.00 product give 2 × 68 + 98 = 234.0 on the server.
        await("updated", () -> fetch(id).getAmount() == 234.0);
        order.isBuyOrderCb.setChecked(false);
        // With the buy-order box cleared, committing moves to the finish-service screen and the
        // stored status becomes 1.
        click(order, R.id.commit_btn2);
        next(BillFinishServiceActivity.class);
        assertEquals(1, fetch(id).getStatus());
    }

    @Test
    public void cardPaysCourseAndStoredValueThenCommitCloses() {
        String id = openBill(true);
        BillFinishServiceActivity finish = openFromList(BillFinishServiceActivity.class);
        click(finish, R.id.commit_btn);
        // Chooses the member-card way of paying in the dialog the commit button opened.
        clickInDialog(R.id.pin_card_layout);
        QueryVipCardInfoPopWindow search = field(finish, "queryVipCardInfoPopWindow");
        search.searchKeywordEd.setText("13900000001");
        search.search.performClick();
        ListView cards = search.getVipInfoListView();
        // The phone number matches one card, so the list waits for exactly one row before it is
        // tapped.
        await("cards", () -> cards.getAdapter().getCount() == 1);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        VipCardDetailsInfoPopWindow details = field(finish, "vipCardDetailsInfoPopWindow");
        details.commitBtn3.performClick();
        BillCommitOrderActivity commit = next(BillCommitOrderActivity.class);
        // the 68.00 service is paid by the course, the 98.00 product from the stored value
        assertEquals("98.00", commit.actionMoneyTv.getText().toString());
        assertEquals("V0001", commit.cardNoTv.getText().toString());
        click(commit, R.id.commit_order_btn);
        await("settled", () -> commit.commitOrderBtn.getVisibility() == View.GONE);
        // Status 2 marks the bill settled after the card payment.
        assertEquals(2, fetch(id).getStatus());
        Card card = BillTest.<List<Card>>call(o -> ApiClient.getInstance().queryVipCard("V0001", 1, o)).get(0);
        // The 98.00 product is charged to the card's first account, leaving 1102.0.
        assertEquals(1102.0, card.getAccounts().get(0).getBalance(), 0.001);
        // The 68.00 service takes one use from the card's course, leaving 4.
        assertEquals("4", card.getGcm06s().get(0).getSurplusTimes());
    }

    @Test
    public void walkInSettlesInCashAndShowsAnUnpaidPayCode() {
        openBill(true);
        BillFinishServiceActivity finish = openFromList(BillFinishServiceActivity.class);
        click(finish, R.id.commit_btn);
        clickInDialog(R.id.pin_card_layout);
        // Feeds the card screen a scan result directly, as if the scanner had returned it; the
        // code is refused and the search window shows the error.
        finish.onActivityResult(21, Activity.RESULT_OK, new Intent().putExtra("result", "EXPIRED-CODE"));
        QueryVipCardInfoPopWindow search = field(finish, "queryVipCardInfoPopWindow");
        await("refused", () -> "会员卡不存在或二维码已过期,请重试!".equals(search.getEmptyShowAdapter().getErrorMsg().getText().toString()));
        search.dismiss();
        click(finish, R.id.commit_btn);
        clickInDialog(R.id.individual_pay_layout);
        // Confirms paying as a walk-in customer without a card.
        clickInDialog(R.id.tv_yes_dialog);
        BillCommitOrderActivity commit = next(BillCommitOrderActivity.class);
        // With no card, the whole bill is due in cash: 68 + 98 = 166.00.
        assertEquals("166.00", commit.actionMoneyTv.getText().toString());
        commit.clickRightButtonMenu();
        BillPayQrcodeActivity qr = next(BillPayQrcodeActivity.class);
        assertFalse(qr.isFinishing());
        // The pay code carries the full amount, 166.0, as a query parameter.
        assertTrue(qr.getIntent().getStringExtra("qrcode").endsWith("/pay?amount=166.0"));
        // The bill is still unpaid, so its row in the list opens the commit screen again.
        openFromList(BillCommitOrderActivity.class);
    }

    /**
     * Logs in, opens the bill list and taps its order button, returning the new-bill screen that
     * follows.
     */
    private BillNewActivity newBill() {
        login();
        BillActivity list = start(BillActivity.class, new Intent(app, BillActivity.class));
        click(list, R.id.order_btn);
        return next(BillNewActivity.class);
    }

    /** A new bill of 洗剪吹 68.00 served by 101 王晓, numbered through the app's request layer. */
    static Billing washCutBill() {
        Billing bill = new Billing();
        // The bill number comes from the server's order-number request, read synchronously with
        // toBlocking().first().
        bill.setId(ApiClient.getInstance().service.fetchOrderNo().toBlocking().first());
        ServiceEmp emp = new ServiceEmp();
        emp.setEmpId("101");
        emp.setEmpName("王晓");
        emp.setServiceType("1");
        ServiceInfo service = new ServiceInfo();
        service.setProjectId("P01");
        service.setProjectName("洗剪吹");
        service.setPrice(68);
        service.setDiscount(1);
        service.setQuantity(1);
        service.setTotalPrice(68);
        service.setServiceEmps(Collections.singletonList(emp));
        bill.setServiceInfos(Collections.singletonList(service));
        return bill;
    }

    /** The 洗剪吹 bill with 护发精油 98.00, made through the app's request layer, its service done or not. */
    private String openBill(boolean serviceDone) {
        login();
        Billing bill = washCutBill();
        String id = bill.getId();
        ProductSeller seller = new ProductSeller();
        seller.setSellerId("101");
        seller.setScale(100);
        ProductInfo product = new ProductInfo();
        product.setProductId("G01");
        product.setProductName("护发精油");
        product.setPrice(98);
        product.setDiscount(1);
        product.setQuantity(1);
        product.setTotalPrice(98);
        product.setProductSellerList(Collections.singletonList(seller));
        bill.setProductInfos(Collections.singletonList(product));
        BillTest.<Billing>call(o -> ApiClient.getInstance().saveBilling(bill, o));
        if (serviceDone) {
            bill.setStatus(1);
            BillTest.<Billing>call(o -> ApiClient.getInstance().finishOrder(bill, o));
        }
        return id;
    }

    private <T extends Activity> T openFromList(Class<T> type) {
        BillActivity list = start(BillActivity.class, new Intent(app, BillActivity.class));
        // The list must be shown and hold at least one row before it is clicked, since its rows
        // arrive after the screen starts.
        await("my bills", () -> list.findViewById(R.id.order_list_layout).getVisibility() == View.VISIBLE
                && ((RecyclerView) list.findViewById(R.id.order_list_layout)).getChildCount() > 0);
        ((RecyclerView) list.findViewById(R.id.order_list_layout)).getChildAt(0).performClick();
        // The tapped row is the first one, so the bill made by the test has to be the first
        // listed.
        return next(type);
    }

    /**
     * Reads the bill as the server now holds it, synchronously, bypassing the screens.
     */
    private Billing fetch(String id) {
        return ApiClient.getInstance().service.fetchOrderDetail(id).toBlocking().first();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Takes the next intent the app started and fails unless it targets the expected class.
        Intent intent = awaitStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Every click goes through the same always-true wait, so the app's pending work is given a
        // turn before the test goes on.
        await("idle", () -> true);
    }

    /** Clicks the view with the id in the latest showing dialog that has one. */
    private static void clickInDialog(int id) {
        View v = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are searched from the newest back; only those still showing count.
        for (int i = dialogs.size() - 1; v == null && i >= 0; i--) {
            if (dialogs.get(i).isShowing()) v = dialogs.get(i).findViewById(id);
        }
        // If no showing dialog holds the id, v is still null here and the click throws, failing
        // the test.
        v.performClick();
        await("idle", () -> true);
    }

    /** The first list row (a beauty_btn holding a project_name_tv) under the view. */
    private static View row(View v) {
        // A match must be a beauty_btn with a project_name_tv inside it; the search is depth first
        // in child order and returns null when nothing matches.
        if (v.getId() == R.id.beauty_btn && v.findViewById(R.id.project_name_tv) != null) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View row = row(((ViewGroup) v).getChildAt(i));
            if (row != null) return row;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // missing field becomes an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs one of ApiClient's requests and waits for its answer. */
    @SuppressWarnings("unchecked")
    static <T> T call(Function<ResponseObserver<T>, Object> request) {
        // A one-slot array lets the anonymous observer hand its result back to this method.
        Object[] out = new Object[1];
        request.apply(new ResponseObserver<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e, String msg) {
                // Errors and null results are stored as AssertionErrors and rethrown on the test's
                // thread after the wait.
                out[0] = new AssertionError(msg);
            }

            public void onNullException(Throwable e) {
                out[0] = new AssertionError("no result");
            }

            public void onNext(T t) {
                out[0] = t;
            }
        });
        // Waits until onNext, onError or onNullException has filled the slot; onCompleted alone
        // never ends the wait.
        await("answer", () -> out[0] != null);
        if (out[0] instanceof AssertionError) throw (AssertionError) out[0];
        return (T) out[0];
    }

    /** Picks the row'th employee for a slot in the staff dialog, with a sales share for products. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void pick(BillAddServicePersonActivity add, int slot, int row, String share) {
        // Tapping the slot opens the staff dialog for it.
        click(add, slot);
        if (row >= 0) {
            RecyclerView.Adapter adapter = add.servicePeopleAdapter;
            // Binds a fresh holder at the given position rather than one on screen, so the click
            // reaches the adapter's selection listener without a layout pass.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(add.recyclerview, 0);
            adapter.bindViewHolder(holder, row);
            holder.itemView.findViewById(R.id.select_click_layout).performClick();
        }
        // Only product slots take a share; service picks pass null and leave the field alone.
        if (share != null) add.et_sell.setText(share);
        add.btn_yes.performClick();
    }
}

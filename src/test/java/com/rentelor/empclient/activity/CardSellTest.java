/*
 * Walks the member-card sale and the seller-share screens under Robolectric. The main test fills
 * in the customer, picks a card type and a course, checks the minimum-amount rule, splits payment
 * between cash and online, and then finds the paid sale in the sales list. Results of picker
 * screens are handed back to the asking screen with back, since each pick finishes its own screen.
 * The helpers find list rows, exact-text views and number-pad keys through the view tree, so the
 * tests don't depend on view positions.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.bean.CardBilling;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.util.GsonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backendstub.Paid;

/** Card sales against the stand-in: card types and course options of cards.json, store 01. */
public class CardSellTest extends AppTest {

    @Test
    public void sellACardPayItAndFindItInTheList() {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.ll_cardsell).performClick();
        CardSellActivity sell = next(CardSellActivity.class);
        sell.findViewById(R.id.right_text).performClick();
        // The right-hand text opens the sales list, which is only checked as started before the
        // form is filled.
        started(CardSellListActivity.class);
        sell.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入顾客姓名", ShadowToast.getTextOfLatestToast());
        text(sell, R.id.et_name, "赵六");
        text(sell, R.id.et_mobile, "1390000");
        sell.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        text(sell, R.id.et_mobile, "13900000009");
        text(sell, R.id.et_cardno, "V0101");
        sell.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择会员卡类型", ShadowToast.getTextOfLatestToast());

        ((View) sell.findViewById(R.id.tv_showchoose).getParent()).performClick();
        CardSellSelectTypeActivity types = next(CardSellSelectTypeActivity.class);
        firstRow(types).performClick();
        back(types, sell, 26);
        // The first card type has a minimum of 1000.
        assertEquals("1000", text(sell, R.id.tv_minamt));
        sell.findViewById(R.id.tv_next).performClick();
        // Once a card type is chosen, the next step shows the course section.
        assertEquals(View.VISIBLE, sell.findViewById(R.id.ll_prj).getVisibility());

        tap(sell.getWindow().getDecorView(), "添加项目");
        CardSellSelectTypeActivity classes = next(CardSellSelectTypeActivity.class);
        firstRow(classes).performClick();
        CardSellSelectPrjDetailActivity courses = next(CardSellSelectPrjDetailActivity.class);
        firstRow(courses).findViewById(R.id.rb_name).performClick();
        firstRow(courses);
        courses.findViewById(R.id.tv_ok).performClick();
        back(courses, classes, 27);
        back(classes, sell, 27);
        text(sell, R.id.et_saveamt, "300");
        tap(sell.getWindow().getDecorView(), "收款");
        // 300 stored plus the 600.00 course is 900, below the 1000 minimum, so the card can't be
        // sold.
        assertEquals("充值金额【300.0】，疗程充值【600.0】，未达到最低额度【1000.0】，不能出售此卡", ShadowToast.getTextOfLatestToast());
        text(sell, R.id.et_saveamt, "1000");
        tap(sell.getWindow().getDecorView(), "收款");

        CardSellPayActivity pay = next(CardSellPayActivity.class);
        // Of the 1000 + 600 = 1600 due, 1000 is paid in cash, leaving 600.
        amount(pay, R.id.rb_cash, R.id.tv_cash, 1, "1000");
        assertEquals("还需支付 600", text(pay, R.id.tv_ok));
        amount(pay, R.id.rb_online, R.id.tv_online, 3, "700");
        // 1000 cash plus 700 online overpays 1600 by 100.
        assertEquals("支付超额 100", text(pay, R.id.tv_ok));
        amount(pay, R.id.rb_online, R.id.tv_online, 3, "600");
        // 1000 + 600 matches the total exactly, so the button reads as a plain confirm.
        assertEquals("确认", text(pay, R.id.tv_ok));
        pay.findViewById(R.id.tv_ok).performClick();

        CardSellListDetailActivity detail = next(CardSellListDetailActivity.class);
        // The detail screen receives the sale as JSON in its cardData extra, which is read back
        // for the checks.
        CardBilling sale = GsonUtils.fromJson(detail.getIntent().getStringExtra("cardData"), CardBilling.class);
        assertEquals(1600, sale.getTotalAmt(), 0.001);
        assertEquals(1, sale.getStatus());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_btns).getVisibility());
        // Two payment ways, cash and online, are listed.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_payways)).getChildCount());
        // The course line reads as one string built from the texts inside ll_prjs.
        assertEquals("洗剪吹：12次", text((Activity) detail, R.id.ll_prjs));
        Paid.cardSale(server, sale.getId());

        detail.findViewById(R.id.right_text).performClick();
        CardSellListActivity sold = next(CardSellListActivity.class);
        RecyclerView rows = sold.findViewById(R.id.rv_card);
        // Waits until the list holds more than one row before opening the first.
        await("the sale in the list", () -> rows.getAdapter().getItemCount() > 1);
        CardSellListDetailActivity again = open(sold, rows);
        // Reopened after payment, the sale shows no action buttons and shows its finished mark
        // instead.
        assertEquals(View.GONE, again.findViewById(R.id.ll_btns).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_finish).getVisibility());
    }

    @Test
    public void sellersShareEvenlyAndEachShareMustBeAboveZero() {
        List<EmpInfo> emps = new ArrayList<>();
        for (String id : new String[]{"101", "102", "103"}) {
            EmpInfo e = new EmpInfo();
            e.setEmpId(id);
            e.setEmpName(id);
            e.setRate("0");
            emps.add(e);
        }
        CardSellPaySellerActivity pick = start(CardSellPaySellerActivity.class,
                new Intent(app, CardSellPaySellerActivity.class).putExtra("emplist", GsonUtils.toJson2(emps)));
        RecyclerView rv = pick.findViewById(R.id.rv_emp);
        // Three taps go to a freshly bound row 2 holder; the shares that follow must add up to 100
        // as 34, 33 and 33.
        for (int i = 0; i < 3; i++) row(rv, 2).findViewById(R.id.rb_name).performClick();
        assertEquals("34 33 33", rates(rv));
        row(rv, 0).findViewById(R.id.rb_name).performClick();
        // Tapping row 0 again changes the split to 50 50 0.
        assertEquals("50 50 0", rates(rv));
        ((com.rentelor.empclient.adapter.CardSellPaySellerAdapter) rv.getAdapter()).getData().get(0).setRate("0");
        tap(pick.getWindow().getDecorView(), "确定");
        assertEquals("分享比率必须大于0", ShadowToast.getTextOfLatestToast());
    }

    /** The first row of the screen's list, once loaded. */
    private static View firstRow(Activity a) {
        // The pull-to-refresh list wraps its adapter with header views, so rows are read from the
        // wrapped adapter.
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        await("rows", () -> rows.getCount() > 0);
        return rows.getView(0, null, list);
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent next = awaitStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Hands the finished screen's result to the screen that asked for it. */
    private static void back(Activity from, Activity to, int request) {
        // The picker must have finished with RESULT_OK; its result intent is then delivered to the
        // asking screen.
        assertEquals(Activity.RESULT_OK, shadowOf(from).getResultCode());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Running the main looper lets the receiving screen act on the result before the test
        // reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Ticks a payment method and types its amount on the screen's number pad. */
    private static void amount(CardSellPayActivity pay, int tick, int field, int typ, String value) {
        // performClick toggles the box, so it is clicked only when unticked.
        if (!((android.widget.CompoundButton) pay.findViewById(tick)).isChecked()) pay.findViewById(tick).performClick();
        pay.findViewById(field).performClick();
        View pad = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clears the pad first, so each amount replaces the one typed before instead of being
        // appended to it.
        tap(pad, "清空");
        for (char c : value.toCharArray()) tap(pad, String.valueOf(c));
        pad.findViewById(R.id.tv_ok).performClick();
    }

    /** Taps the shown view that reads exactly these words. */
    private static void tap(View root, String words) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the words, ignoring case, so the
        // matches are narrowed to exact equality.
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(v -> ((TextView) v).getText().toString().equals(words)).findFirst()
                .orElseThrow(() -> new AssertionError("no " + words)).performClick();
    }

    private static CardSellListDetailActivity open(CardSellListActivity sold, RecyclerView rows) {
        // Measuring and laying out the list at 720 × 1280 creates its row holders, without which
        // position 0 has no view to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return start(CardSellListDetailActivity.class, shadowOf(sold).getNextStartedActivity());
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Builds an unattached holder for the position; its views share the adapter's data, so
        // clicks and reads on it act on that row.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    private static String rates(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 3; i++) s.append(i > 0 ? " " : "").append(((EditText) row(rv, i).findViewById(R.id.et_rate)).getText());
        return s.toString();
    }

    private static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        // A view that is not a TextView is read as the texts of all TextViews under it, joined in
        // depth-first order.
        View v = a.findViewById(id);
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        for (TextView t : texts((ViewGroup) v, new ArrayList<>())) s.append(t.getText());
        return s.toString();
    }

    private static List<TextView> texts(ViewGroup g, List<TextView> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView) out.add((TextView) c);
            else if (c instanceof ViewGroup) texts((ViewGroup) c, out);
        }
        return out;
    }
}

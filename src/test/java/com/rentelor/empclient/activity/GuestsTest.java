/*
 * Robolectric tests that drive the guest-care screens as a user would, each starting with login().
 * The screens covered are the guest task list by type and by day, a task's detail list, the
 * feedback upload screen, today's service screen, and the customer communication history and
 * record screens. A screen that another screen launches is read from started(...) and then brought
 * up with start(...) or Robolectric.buildActivity(...).setup(). The builder form keeps a
 * controller, so the test can later pause and resume that screen to make it show what a child
 * screen saved. The private helpers at the end find views by their exact shown text, click the
 * nearest parent that takes a tap, collect a screen's visible text for failure messages, and
 * answer the image picker with a chosen picture.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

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

import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.CustomerCommunicationBean;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Desk guest tasks and today's service, customer communication records. */
public class GuestsTest extends AppTest {

    @Test
    public void guestTaskFeedbackWithoutPictureCompletesTheTask() {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The customer entry ll_custom sits on the production tab, so that tab is selected first.
        main.findViewById(R.id.id_tab_bottom_production).performClick();
        main.findViewById(R.id.ll_custom).performClick();
        GuestManageActivity guests = follow(GuestManageActivity.class);
        RecyclerView types = guests.findViewById(R.id.rv_list);
        // RecyclerView lays out only rows near its scroll position, so each poll scrolls to
        // position 9 until the birthday type's row exists. Passing guests makes a timeout print
        // the list's visible text.
        await("birthday tasks", () -> {
            types.scrollToPosition(9);
            return shown(guests, "生日关怀") != null;
        }, guests);
        click(shown(guests, "生日关怀"));
        GuestManageDetailActivity birthdays = start(GuestManageDetailActivity.class, started(GuestManageDetailActivity.class));
        await("birthday task", () -> shown(birthdays, "刘洋(V0002)") != null);
        // The row must show the guest's phone and birthday taken from the task data.
        assertTrue(shown(birthdays, "13900000002") != null && shown(birthdays, "1988-11-20") != null);
        // No visible text may contain "null", which would appear if a missing field were joined
        // into a label. The assertion message is the whole screen's text, joined by "|".
        assertFalse(texts(birthdays.getWindow().getDecorView()), texts(birthdays.getWindow().getDecorView()).contains("null"));
        // The same type list is scrolled back to its top to reach the service-return type.
        await("service return tasks", () -> {
            types.scrollToPosition(0);
            return shown(guests, "服务回访") != null;
        }, guests);
        click(shown(guests, "服务回访"));
        // Built as a controller rather than with start(...), so it can be paused and resumed after
        // the feedback is saved.
        ActivityController<GuestManageDetailActivity> detail = Robolectric.buildActivity(GuestManageDetailActivity.class, started(GuestManageDetailActivity.class)).setup();
        await("tasks", () -> shown(detail.get(), "张敏(V0001)") != null);
        click(shown(detail.get(), "回访"));
        GuestUploadActivity upload = start(GuestUploadActivity.class, started(GuestUploadActivity.class));
        upload.findViewById(R.id.right_text).performClick();
        // Saving with an empty description is refused with a toast, and the screen stays open.
        assertEquals("请输入沟通内容", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_desc)).setText("已回访，客人满意");
        upload.findViewById(R.id.right_text).performClick();
        // The upload screen finishes only once the save has gone through, so isFinishing marks
        // success.
        await("saved", upload::isFinishing);
        // The pause and resume cycle is what makes the detail list show the new feedback text.
        detail.pause().resume();
        await("done", () -> shown(detail.get(), "已回访，客人满意") != null);
    }

    @Test
    public void yesterdaysGuestTaskGetsAnUploadedPhotoThatOpensLarge() {
        login();
        GuestManageActivity guests = start(GuestManageActivity.class, new Intent(app, GuestManageActivity.class));
        RecyclerView days = guests.findViewById(R.id.rv_date);
        // The "待完成(1)" count appears only after today's task types have loaded.
        await("today's task types", () -> shown(guests, "待完成(1)") != null);
        // The day strip lays out only cells near its position, so it is scrolled to position 6
        // where the "昨天" cell is.
        days.scrollToPosition(6);
        await("yesterday", () -> shown(guests, "昨天") != null);
        click(shown(guests, "昨天"));
        RecyclerView types = guests.findViewById(R.id.rv_list);
        // The type list is scrolled to position 5 on each poll until a finished task shows.
        await("yesterday's finished task", () -> {
            types.scrollToPosition(5);
            return shown(guests, "已完成") != null;
        }, guests);
        click(shown(guests, "大额消费回访"));
        // Kept as a controller so it can be resumed later to show the added picture.
        ActivityController<GuestManageDetailActivity> detail = Robolectric.buildActivity(GuestManageDetailActivity.class, started(GuestManageDetailActivity.class)).setup();
        await("the done task", () -> shown(detail.get(), "已电话回访，对烫发效果满意") != null);
        // Tapping a finished task's feedback reopens the upload screen for that task.
        click(shown(detail.get(), "已电话回访，对烫发效果满意"));
        GuestUploadActivity upload = start(GuestUploadActivity.class, started(GuestUploadActivity.class));
        // Child 1 is taken as the add cell, after the task's existing picture. pickPhoto then
        // returns that picture plus two.png, so the task ends up with two.
        pickPhoto(upload, ((RecyclerView) upload.findViewById(R.id.rv_img)).getChildAt(1));
        upload.findViewById(R.id.right_text).performClick();
        await("uploaded and saved", upload::isFinishing);
        detail.pause().resume();
        // iv_2 is shown only when the task has a second picture.
        await("two pictures", () -> detail.get().findViewById(R.id.iv_2).isShown());
        detail.get().findViewById(R.id.iv_2).performClick();
        Intent large = started(LargePicActivity.class);
        // The viewer opens on page 1, the index of the tapped second picture. The URL at that
        // index must match the server's name pattern for the uploaded 48x48 picture.
        assertEquals(1, large.getIntExtra("page", 0));
        assertTrue(large.getStringArrayListExtra("imageUrls").toString(),
                large.getStringArrayListExtra("imageUrls").get(1).matches("http://img1\\.media\\.example/\\w+_48x48\\.png"));
    }

    @Test
    public void todayServiceStartsAServiceAndShowsItsBill() {
        login();
        // A saved wash-cut bill gives today's service screen one service to start.
        Billing bill = BillTest.washCutBill();
        BillTest.<Billing>call(o -> ApiClient.getInstance().saveBilling(bill, o));

        TodayServiceActivity today = start(TodayServiceActivity.class, new Intent(app, TodayServiceActivity.class));
        // tv_1 holds the waiting count and tv_2 the started count, as this and the next wait
        // check.
        await("waiting service", () -> shown(today, "开始") != null && "1".equals(text(today, R.id.tv_1)), today);
        today.findViewById(R.id.ll_status).performClick();
        await("started", () -> "1".equals(text(today, R.id.tv_2)) && "0".equals(text(today, R.id.tv_1)));
        // A fresh screen must show the started state loaded again from the server, not state held
        // by the first screen.
        TodayServiceActivity again = start(TodayServiceActivity.class, new Intent(app, TodayServiceActivity.class));
        await("kept by the server", () -> shown(again, "结束") != null && "1".equals(text(again, R.id.tv_2)));
        again.findViewById(R.id.ll_item).performClick();
        // Tapping the service row must open a dialog that shows the bill's item.
        await("bill dialog", () -> ShadowDialog.getLatestDialog() != null
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "洗剪吹") != null);
    }

    @Test
    public void communicationHistoryByPickedDaysAndTaskPictures() {
        login();
        CommunicationActivity history = start(CommunicationActivity.class, new Intent(app, CommunicationActivity.class));
        await("today's records", () -> shown(history, "张敏") != null, history);
        // onActivityResult is called directly with request code 12 and the two picked days, three
        // days ago and today, shaped as the day picker's result.
        history.onActivityResult(12, Activity.RESULT_OK, new Intent().putStringArrayListExtra("date_Time",
                new ArrayList<>(Arrays.asList(DateUtils.formatDate(DateUtils.addDays(new Date(), -3)), DateUtils.today()))));
        ListView rows = history.findViewById(R.id.pull_refresh_view).findViewById(android.R.id.list);
        // The pull-to-refresh list wraps its adapter in HeaderViewListAdapter. The wrapped adapter
        // counts only records, so 2 means two records.
        ListAdapter list = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        await("picked days", () -> list.getCount() == 2);
        assertEquals("刘洋", ((CustomerCommunicationBean) list.getItem(1)).getRealName());
        // tv_2 switches the history to the task sessions view that the next wait checks.
        click(history.findViewById(R.id.tv_2));
        await("task sessions", () -> shown(history, "已电话回访，对烫发效果满意") != null && history.findViewById(R.id.iv_1).isShown());
        history.findViewById(R.id.iv_1).performClick();
        assertEquals("http://img1.media.example/guest/T3-1.jpg", started(LargePicActivity.class).getStringArrayListExtra("imageUrls").get(0));
        click(shown(history, "已电话回访，对烫发效果满意"));
        CommunicationDetailsActivity record = follow(CommunicationDetailsActivity.class);
        await("the task's record", () -> shown(record, "客勤详情") != null);
        // A task's record shows the card amount row but no birthday row.
        assertTrue(shown(record, "卡金额：") != null && shown(record, "2000.00") != null && shown(record, "生日：") == null);
        assertFalse(texts(record.getWindow().getDecorView()).contains("null"));
    }

    @Test
    public void communicationRecordRefusesEmptyAndSavesTextAndPhoto() {
        login();
        ActivityController<CommunicationActivity> history = Robolectric.buildActivity(CommunicationActivity.class, new Intent(app, CommunicationActivity.class)).setup();
        // "暂无记录" shows when today has no saved text yet.
        await("today's records", () -> shown(history.get(), "暂无记录") != null);
        ListView rows = history.get().findViewById(R.id.pull_refresh_view).findViewById(android.R.id.list);
        // Position 1 is used because position 0 of this list is the refresh header, so child 1 is
        // the first record row.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        CommunicationDetailsActivity record = start(CommunicationDetailsActivity.class, started(CommunicationDetailsActivity.class));
        record.findViewById(R.id.save_tv).performClick();
        // Saving an empty record is refused with a toast, and the screen stays open.
        assertEquals("请输入沟通内容!", ShadowToast.getTextOfLatestToast());
        ((TextView) record.findViewById(R.id.communication_record_tv)).setText("建议下次做护理");
        pickPhoto(record, record.findViewById(R.id.iv_img));
        record.findViewById(R.id.save_tv).performClick();
        await("uploaded and saved", record::isFinishing);
        assertEquals("编辑成功!", ShadowToast.getTextOfLatestToast());
        history.pause().resume();
        await("history shows it", () -> shown(history.get(), "建议下次做护理") != null);
        // This is the list's own adapter with its header, so item 1 is the first record.
        CustomerCommunicationBean saved = (CustomerCommunicationBean) rows.getAdapter().getItem(1);
        assertTrue(saved.getConsumeSession().getImages().get(0).getUrl().matches("http://img1\\.media\\.example/\\d+_48x48\\.png"));
    }

    /** Taps the add cell; the picker stand-in answers with the pictures it was given and one more. */
    private void pickPhoto(Activity screen, View addCell) {
        // With storage permission granted, the add cell opens the picker instead of a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addCell.performClick();
        Intent picker = started(MultiImageSelectorActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        // Pictures the screen passed as default_list are put first, in their order, because the
        // result replaces the whole selection.
        if (picker.hasExtra("default_list")) paths.addAll(picker.getStringArrayListExtra("default_list"));
        paths.add(new File("src/main/res/mipmap-xhdpi/two.png").getAbsolutePath());
        // receiveResult answers the picker intent with its own request code, so the screen's
        // onActivityResult gets the paths.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Waits as AppTest does; on a timeout prints what the screen shows. */
    private static void await(String what, BooleanSupplier condition, Activity a) {
        try {
            // Only an AssertionError from the wait is caught, to print the screen text, and it is
            // thrown again unchanged.
            await(what, condition);
        } catch (AssertionError e) {
            System.out.println(what + " timed out, showing: " + texts(a.getWindow().getDecorView()));
            throw e;
        }
    }

    private static String texts(View v) {
        // Collects, depth first, the text of each shown TextView followed by "|". For example, a
        // shown layout holding texts "A" and "B" gives "A|B|".
        StringBuilder out = new StringBuilder(v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }


    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static TextView shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    /** The shown TextView with exactly this text, or null. */
    private static TextView shown(View v, String text) {
        // A view that is not shown hides all its children, so the whole subtree is skipped at
        // once.
        if (!v.isShown()) return null;
        // This match is on the exact text, unlike JobTest.shown, which matches any text containing
        // the given one.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes the click (a list row). */
    private static void click(View v) {
        while (!v.performClick()) v = (View) v.getParent();
        await("idle", () -> true);
    }
}

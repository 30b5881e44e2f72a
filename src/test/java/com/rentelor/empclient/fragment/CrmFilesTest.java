/*
 * Tests a customer's file screen, opened for the customer in CUSTOMER. The info tab saves edits
 * and notes, the visits and communications tabs list entries, and the card screen shows four tabs
 * of records. Tabs are taken from the support fragment manager's list in pager order: 0 info, 1
 * visits, 2 communications, 3 orders. Rows are counted from each tab's recycler adapter. Server
 * answers are awaited, and controllers are paused and resumed so the screens reload.
 */
package com.rentelor.empclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.activity.AddAppointmentActivity;
import com.rentelor.empclient.activity.CRMFilesActivity;
import com.rentelor.empclient.activity.CRMVisitFinishActivity;
import com.rentelor.empclient.activity.CRMVisitNewActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.VipInfoDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A customer's file: its four tabs and its card with the card's tabs, for V0001 of employee 101. */
public class CrmFilesTest extends AppTest {
    /**
     * Sent as the custom extra; the tests expect the screens to load this customer's records,
     * keyed by its cardId.
     */
    private static final String CUSTOMER = "{\"cardId\":\"V0001\",\"name\":\"张敏\",\"mobile\":\"13900000001\",\"gender\":0}";

    /**
     * Builds a fresh controller on each call; a second call reads back what the first one saved.
     */
    private ActivityController<CRMFilesActivity> open() {
        return Robolectric.buildActivity(CRMFilesActivity.class, new Intent(app, CRMFilesActivity.class).putExtra("custom", CUSTOMER)).setup();
    }

    private static List<Fragment> tabs(ActivityController<CRMFilesActivity> files) {
        return files.get().getSupportFragmentManager().getFragments();
    }

    /** Lays a tab's list out and gives its first row. */
    private static View firstRow(Fragment tab) {
        ViewGroup list = tab.getView().findViewById(R.id.recycler_view);
        // Measures and lays out the list at 720×1280 by hand, because a RecyclerView creates its
        // child views only on layout; getChildAt(0) is then the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(0);
    }

    /** How many rows a tab's list holds (its footer left out). */
    private static int rows(Fragment tab) {
        return ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 1;
    }


    @Test
    public void fileNotesAreSavedCommunicationsShowAndTheCardHasItsTabs() {
        login();
        ActivityController<CRMFilesActivity> files = open();
        CRMInfoFragment info = (CRMInfoFragment) tabs(files).get(0);
        // Waits for the loaded company name and exactly one existing note before anything is
        // edited.
        await("the file", () -> "晨光文具".equals(info.binding.etCompany.getText().toString()) && info.adapter.getCount() == 1);
        // Adds a note through the dialog, then changes the company and saves both together.
        info.binding.llAdd.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog note = ShadowDialog.getLatestDialog();
        ((TextView) note.findViewById(R.id.et_title)).setText("忌口");
        ((TextView) note.findViewById(R.id.et_content)).setText("海鲜");
        note.findViewById(R.id.tv_yes).performClick();
        info.binding.etCompany.setText("云帆科技");
        info.binding.tvOk.performClick();
        await("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second file screen reads everything back: the new company and two notes, with the
        // added one second.
        CRMInfoFragment again = (CRMInfoFragment) tabs(open()).get(0);
        await("read back", () -> "云帆科技".equals(again.binding.etCompany.getText().toString()) && again.adapter.getCount() == 2);
        assertEquals("海鲜", again.adapter.getItem(1).getRvalue());
        ((ViewPager) files.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        // Communications, tab 2, holds two entries; the first laid-out row is the newest.
        await("communications", () -> rows(tabs(files).get(2)) == 2);
        View newest = firstRow(tabs(files).get(2));
        assertEquals("101-王晓(高级) 客人想试试短发，周末再约", ((TextView) newest.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) newest.findViewById(R.id.comments_tv)).getText());

        files.get().findViewById(R.id.right_text).performClick();
        VipInfoDetailsActivity card = start(VipInfoDetailsActivity.class, started(VipInfoDetailsActivity.class));
        List<Fragment> cardTabs = card.getSupportFragmentManager().getFragments();
        // Each card tab's row count is captured inside the await, so one assert can compare all
        // four in tab order.
        int[] shown = new int[4];
        for (int i = 0; i < 4; i++) {
            // A copy of i, because the lambdas need an effectively final variable.
            int tab = i;
            ((ViewPager) card.findViewById(R.id.vip_details_viewpager)).setCurrentItem(tab);
            await("card tab " + tab, () -> (shown[tab] = rows(cardTabs.get(tab))) > 0);
        }
        assertEquals("courses, log, account days, consumptions", "[1, 2, 2, 1]", Arrays.toString(shown));
        card.findViewById(R.id.account_info_btn).performClick();
        // The account button opens a popup whose list holds one account.
        assertEquals(1, ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.account_list)).getCount());
    }

    @Test
    public void newVisitIsFinishedWithAPhotoAndAppointmentsAddOne() {
        login();
        ActivityController<CRMFilesActivity> files = open();
        CRMVisitFragment visits = (CRMVisitFragment) tabs(files).get(1);
        ((ViewPager) files.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        // A count of 2 is the one seeded visit plus the footer row.
        await("the seeded visit", () -> visits.binding.recyclerView.getAdapter().getItemCount() == 2);
        visits.binding.llNewshowBot.performClick();
        // Built from the started intent; setting a reason and tapping ok saves the visit and
        // finishes the screen.
        CRMVisitNewActivity add = Robolectric.buildActivity(CRMVisitNewActivity.class, started(CRMVisitNewActivity.class)).setup().get();
        ((android.widget.EditText) add.findViewById(R.id.et_reason)).setText("染发后护理提醒");
        add.findViewById(R.id.tv_ok).performClick();
        await("visit saved", add::isFinishing);
        files.pause().resume();
        await("two visits", () -> visits.binding.recyclerView.getAdapter().getItemCount() == 3);
        firstRow(visits).performClick();
        CRMVisitFinishActivity finish = Robolectric.buildActivity(CRMVisitFinishActivity.class, started(CRMVisitFinishActivity.class)).setup().get();
        // Delivers a picker-style result with one local image path straight to onActivityResult.
        finish.onActivityResult(24, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(new File("src/main/res/mipmap-xhdpi/two.png").getAbsolutePath()))));
        ((com.rentelor.empclient.activity.databinding.CrmVisitFinishBinding) android.databinding.DataBindingUtil.findBinding(finish.findViewById(R.id.tv_ok)))
                .etResult.setText("客人已预约下周护理");
        finish.findViewById(R.id.tv_ok).performClick();
        await("uploaded and saved", finish::isFinishing);
        files.pause().resume();
        String[] done = new String[1];
        // Taps the row again on each poll, because getNextStartedActivity consumes each intent;
        // the visit extra must show visitStatus 1 once the reload has arrived.
        await("the finished visit", () -> {
            firstRow(visits).performClick();
            done[0] = shadowOf(app).getNextStartedActivity().getStringExtra("visit");
            return done[0].contains("\"visitStatus\":1");
        });
        // The visit's photo is stored as an image-host URL with a _48x48 suffix, not as the local
        // path.
        assertTrue(done[0], done[0].matches(".*\"url\":\"http://img1\\.media\\.example/\\w+_48x48\\.png\".*"));

        CRMOrderFragment orders = (CRMOrderFragment) tabs(files).get(3);
        // Adding an appointment from the orders tab passes the customer's mobile number to the add
        // form.
        orders.binding.llNewshow.performClick();
        assertEquals("13900000001", started(AddAppointmentActivity.class).getStringExtra("telPhone"));
    }
}

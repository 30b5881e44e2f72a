package com.rentelor.empclient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A customer's file (issue 23): its info, visits and appointments tabs and its card, for V0001 of employee 101. */
public class CrmFilesTest extends AppTest {
    private static final String CUSTOMER = "{\"cardId\":\"V0001\",\"name\":\"张敏\",\"mobile\":\"13900000001\",\"gender\":0}";

    private ActivityController<CRMFilesActivity> open() {
        return Robolectric.buildActivity(CRMFilesActivity.class, new Intent(app, CRMFilesActivity.class).putExtra("custom", CUSTOMER)).setup();
    }

    private static List<Fragment> tabs(ActivityController<CRMFilesActivity> files) {
        return files.get().getSupportFragmentManager().getFragments();
    }

    /** Lays the visits list out and taps its first row. */
    private static void tapFirstVisit(CRMVisitFragment visits) {
        android.view.View list = visits.binding.recyclerView;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        visits.binding.recyclerView.getChildAt(0).performClick();
    }


    @Test
    public void fileNotesAreSavedAndTheCardOpens() {
        login();
        ActivityController<CRMFilesActivity> files = open();
        CRMInfoFragment info = (CRMInfoFragment) tabs(files).get(0);
        await("the file", () -> "晨光文具".equals(info.binding.etCompany.getText().toString()) && info.adapter.getCount() == 1);
        info.iclick.clicking("忌口", "海鲜");
        info.binding.etCompany.setText("云帆科技");
        info.binding.tvOk.performClick();
        await("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        CRMInfoFragment again = (CRMInfoFragment) tabs(open()).get(0);
        await("read back", () -> "云帆科技".equals(again.binding.etCompany.getText().toString()) && again.adapter.getCount() == 2);
        assertEquals("海鲜", again.adapter.getItem(1).getRvalue());
        files.get().clickRightTextMenu();
        assertTrue(started(VipInfoDetailsActivity.class).getStringExtra("data").contains("\"cardId\":\"V0001\""));
    }

    @Test
    public void newVisitIsFinishedWithAPhotoAndAppointmentsAddOne() {
        login();
        ActivityController<CRMFilesActivity> files = open();
        CRMVisitFragment visits = (CRMVisitFragment) tabs(files).get(1);
        ((android.support.v4.view.ViewPager) files.get().findViewById(R.id.viewpager)).setCurrentItem(1);
        await("the seeded visit", () -> visits.binding.recyclerView.getAdapter().getItemCount() == 2);
        visits.binding.llNewshowBot.performClick();
        CRMVisitNewActivity add = Robolectric.buildActivity(CRMVisitNewActivity.class, started(CRMVisitNewActivity.class)).setup().get();
        ((android.widget.EditText) add.findViewById(R.id.et_reason)).setText("染发后护理提醒");
        add.findViewById(R.id.tv_ok).performClick();
        await("visit saved", add::isFinishing);
        files.pause().resume();
        await("two visits", () -> visits.binding.recyclerView.getAdapter().getItemCount() == 3);
        tapFirstVisit(visits);
        CRMVisitFinishActivity finish = Robolectric.buildActivity(CRMVisitFinishActivity.class, started(CRMVisitFinishActivity.class)).setup().get();
        finish.onActivityResult(24, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(new File("src/main/res/mipmap-xhdpi/two.png").getAbsolutePath()))));
        ((com.rentelor.empclient.activity.databinding.CrmVisitFinishBinding) android.databinding.DataBindingUtil.findBinding(finish.findViewById(R.id.tv_ok)))
                .etResult.setText("客人已预约下周护理");
        finish.findViewById(R.id.tv_ok).performClick();
        await("uploaded and saved", finish::isFinishing);
        files.pause().resume();
        String[] done = new String[1];
        await("the finished visit", () -> {
            tapFirstVisit(visits);
            done[0] = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("visit");
            return done[0].contains("\"visitStatus\":1");
        });
        assertTrue(done[0], done[0].matches(".*\"url\":\"http://img1\\.media\\.example/\\w+_48x48\\.png\".*"));

        CRMOrderFragment orders = (CRMOrderFragment) tabs(files).get(3);
        orders.binding.llNewshow.performClick();
        assertEquals("13900000001", started(AddAppointmentActivity.class).getStringExtra("telPhone"));
    }
}

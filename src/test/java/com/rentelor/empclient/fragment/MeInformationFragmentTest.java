package com.rentelor.empclient.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.activity.ChangePassWordActivity;
import com.rentelor.empclient.activity.MainActivity;
import com.rentelor.empclient.activity.MeIntroduceActivity;
import com.rentelor.empclient.activity.MySchedulingActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** The me tab of employee 101 against the stand-in (seed.json, me.json). */
public class MeInformationFragmentTest extends AppTest {

    private MeInformationFragment open() {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.id_tab_bottom_me).performClick();
        MeInformationFragment me = (MeInformationFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeInformationFragment).findFirst().get();
        await("the profile", () -> "王晓".equals(me.userName.getText().toString()));
        return me;
    }


    @Test
    public void introductionIsReadAndSaved() {
        open().meAboutLayout.performClick();
        MeIntroduceActivity intro = follow(MeIntroduceActivity.class);
        EditText text = intro.findViewById(R.id.introduction_text);
        await("the introduction", () -> "擅长短发造型".equals(text.getText().toString()));
        text.setText("擅长烫染");
        intro.findViewById(R.id.commit_introduction).performClick();
        await("the save", () -> "修改简介成功!".equals(ShadowToast.getTextOfLatestToast()));
        MeIntroduceActivity again = start(MeIntroduceActivity.class, new Intent(app, MeIntroduceActivity.class));
        await("the saved introduction", () -> "擅长烫染".equals(((EditText) again.findViewById(R.id.introduction_text)).getText().toString()));
    }

    @Test
    public void scheduleOfTodayFollowsTheRoster() {
        open().meSchedulingLayout.performClick();
        MySchedulingActivity schedule = follow(MySchedulingActivity.class);
        ListView list = ((PullToRefreshListView) schedule.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        int rows = LocalDate.now().getDayOfWeek() == DayOfWeek.SATURDAY ? 0 : 1;
        await("today's shift", () -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == rows
                && (rows == 1 || schedule.findViewById(R.id.empty_layout).isShown()));
    }

    @Test
    public void passwordChangeChecksTheOldOne() {
        open().settingLayout.performClick();
        follow(SettingActivity.class).findViewById(R.id.change_password).performClick();
        ChangePassWordActivity change = follow(ChangePassWordActivity.class);
        EditText old = change.findViewById(R.id.old_psw_edt);
        ((EditText) change.findViewById(R.id.new_psw_edt)).setText("1234567");
        ((EditText) change.findViewById(R.id.validation_new_psw_edt)).setText("1234567");
        old.setText("000000");
        change.findViewById(R.id.change_psw_btn).performClick();
        assertEquals("密码最多是6位！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.new_psw_edt)).setText("654321");
        ((EditText) change.findViewById(R.id.validation_new_psw_edt)).setText("654321");
        change.findViewById(R.id.change_psw_btn).performClick();
        await("the refusal", () -> "旧密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        old.setText("123456");
        change.findViewById(R.id.change_psw_btn).performClick();
        await("the change", () -> "修改密码成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void entriesFollowTheShop() {
        MeInformationFragment me = open();
        me.qiuzhi_layout.performClick();
        assertEquals("http://m.example/knowledge/page/mobile", awaitStarted().getStringExtra("htmlUrl"));
        me.myProductionLayout.performClick();
        assertEquals(com.rentelor.empclient.activity.MyWorksActivity.class.getName(), awaitStarted().getComponent().getClassName());
        me.customLayout.performClick();
        assertEquals(com.rentelor.empclient.activity.CRMActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}

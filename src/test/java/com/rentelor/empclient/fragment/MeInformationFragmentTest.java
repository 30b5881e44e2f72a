/*
 * Drives the me tab of MainActivity under Robolectric: each test calls open(), which logs in,
 * builds MainActivity, switches to the me tab and waits until the profile name is shown, then taps
 * an entry and follows or receives the screens it starts. The main field keeps the controller from
 * open() so later steps can deliver activity results to MainActivity and pause or resume it. Some
 * tests write to AppGlobalData.userInfoData or the static WXAPIFactory.sent list before open(),
 * because that state is shared and read when the screens load. The helpers installed, press and
 * first register an app by package name, click and drain the main looper, and search a dialog's
 * view tree by type.
 */
package com.rentelor.empclient.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.activity.AboutOursActivity;
import com.rentelor.empclient.activity.ChangePassWordActivity;
import com.rentelor.empclient.activity.H5Activity;
import com.rentelor.empclient.activity.LoginActivity;
import com.rentelor.empclient.activity.MainActivity;
import com.rentelor.empclient.activity.MeIntroduceActivity;
import com.rentelor.empclient.activity.MultiSelectCalendarActivity;
import com.rentelor.empclient.activity.MySchedulingActivity;
import com.rentelor.empclient.activity.MyStoreActivity;
import com.rentelor.empclient.activity.PriceListActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.SettingActivity;
import com.rentelor.empclient.adapter.MultiSelectCalendarAdapter;
import com.rentelor.empclient.bean.PriceListForProduct;
import com.rentelor.empclient.bean.PriceListForProject;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.FileUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The me tab of employee 101 against the stand-in (seed.json, me.json). */
public class MeInformationFragmentTest extends AppTest {

    /**
     * Set by open(); tests call open() before touching it, and use it to hand results to
     * MainActivity and to cycle it through pause and resume.
     */
    private ActivityController<MainActivity> main;

    /**
     * Logs in first so MainActivity is built after it, and drains the looper before the tap so
     * work the activity posted during setup has run. The fragment is found by type, not by
     * position, and the method returns only after the profile name has loaded, so callers can use
     * its views at once.
     */
    private MeInformationFragment open() {
        login();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(getMainLooper()).idle();
        main.get().findViewById(R.id.id_tab_bottom_me).performClick();
        // findFirst().get() throws NoSuchElementException if the tab click did not attach a
        // MeInformationFragment.
        MeInformationFragment me = (MeInformationFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeInformationFragment).findFirst().get();
        await("the profile", () -> "王晓".equals(me.userName.getText().toString()));
        return me;
    }

    /** Installs an app the code looks for by package name. */
    private void installed(String packageName) {
        // Only the package name is set, since a lookup by name is all this serves; the info goes
        // into the shadow package manager of the test application.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Taps the view and runs what the tap posted. */
    private static void press(View view) {
        view.performClick();
        // Without this idle, handlers the click posted to the main looper would still be queued
        // when the next assertion runs.
        shadowOf(getMainLooper()).idle();
    }

    /** The first view of the type in the tree, depth first. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Pre-order search: the view itself is tested before its children, and null comes back
        // when nothing in the subtree matches.
        if (type.isInstance(view)) return type.cast(view);
        // The instanceof test in the loop condition makes a leaf view skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pickedAvatarIsUploadedSavedAndShown() {
        MeInformationFragment me = open();
        // Storage permission is granted before the tap, as the test expects the tap to start the
        // image picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        me.headIconView.performClick();
        Intent picker = started(MultiImageSelectorActivity.class);
        // The pick result goes to MainActivity, the fragment's host, as a select_result list
        // holding one absolute path to a PNG from the app's resources.
        shadowOf(main.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(new File("src/main/res/mipmap-xhdpi/two.png").getAbsolutePath()))));
        await("the upload", () -> "上传头像成功!".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = AppGlobalData.userInfoData.userHeadUrl;
        // The new URL must be on the image host and end in a 48x48 PNG name; the URL itself serves
        // as the assertion message.
        assertTrue(avatar, avatar.matches("http://img1\\.media\\.example/\\w+_48x48\\.png"));
        await("the new avatar", () -> me.headIconView.getDrawable() instanceof GlideDrawable);
        // The URL is cleared locally before the pause and resume, so the value the final await
        // waits for must be set again after that cycle.
        AppGlobalData.userInfoData.userHeadUrl = null;
        main.pause().resume();
        await("the saved avatar", () -> avatar.equals(AppGlobalData.userInfoData.userHeadUrl));
    }

    @Test
    public void myStoreSumsTheSalesOfTheDayPicked() {
        // The store id is set before open() so the store screen reached from the tab uses it.
        AppGlobalData.userInfoData.storeId = "5101";
        open().myShop.performClick();
        MyStoreActivity store = follow(MyStoreActivity.class);
        TextView taken = store.findViewById(R.id.mall_price_tv);
        // mall_price_tv holds the sales total: 178.0 for the default day, 98.0 once the other day
        // is picked below.
        await("today's sales", () -> "178.0".equals(taken.getText().toString()));
        assertEquals("王晓的小店", ((TextView) store.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("20.0", ((TextView) store.findViewById(R.id.preferential_price_tv)).getText().toString());
        store.findViewById(R.id.date_time_layout).performClick();
        // first() finds the dialog's ListView by type in its decor view; item 4 is the choice
        // expected to start the multi-select calendar.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 4, 4);
        Intent pick = started(MultiSelectCalendarActivity.class);
        // The test starts the calendar itself with the captured intent, so its result has to be
        // handed back to the store screen by hand below.
        MultiSelectCalendarActivity calendar = start(MultiSelectCalendarActivity.class, pick);
        LocalDate day = LocalDate.now().minusDays(2);
        // The day two days back may fall in the previous month; in that case the left arrow steps
        // the calendar back one month.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) press(calendar.findViewById(R.id.calenda_left));
        GridView grid = calendar.findViewById(R.id.gridView_calenda);
        // The adapter's getDayOfWeek() is taken as the number of cells before the 1st, so the
        // day's cell is that offset plus the day of month minus one; an offset of 3 and the 5th
        // give cell 3 + 5 - 1 = 7.
        int cell = ((MultiSelectCalendarAdapter) grid.getAdapter()).getDayOfWeek() + day.getDayOfMonth() - 1;
        // Grid children exist only after layout, so the test waits for the cell before clicking
        // it.
        await("the calendar", () -> grid.getChildAt(cell) != null);
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        calendar.findViewById(R.id.calendar_btn).performClick();
        // Forwards the calendar's result code and intent to the store screen under the intent it
        // started, as happens when a started activity finishes.
        shadowOf(store).receiveResult(pick, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        await("the day's sales", () -> "98.0".equals(taken.getText().toString()));
        // The voucher figure for the picked day is expected to equal its sales figure, 98.0.
        assertEquals("98.0", ((TextView) store.findViewById(R.id.vouchers_num_tv)).getText().toString());
    }

    @Test
    public void priceListShowsProjectsAndProductsInItsTabs() {
        open().priceNumLayout.performClick();
        PriceListActivity prices = follow(PriceListActivity.class);
        // Every fragment of the price screen is cast to PriceDetailsFragment; index 0 is the
        // project tab and index 1 the product tab.
        List<PriceDetailsFragment> tabs = prices.getSupportFragmentManager().getFragments().stream()
                .map(PriceDetailsFragment.class::cast).collect(Collectors.toList());
        ListView projects = tabs.get(0).searchResultList.getRefreshableView();
        // getCount() includes two rows added around the data, so 3 projects give 5, and
        // getItemAtPosition(1) is the first project.
        await("the projects", () -> projects.getCount() == 3 + 2);
        assertEquals("洗剪吹", ((PriceListForProject) projects.getItemAtPosition(1)).getProShortName());
        // The product tab loads after its radio button is pressed; press() idles the looper so the
        // switch has happened before the list is read.
        press(prices.findViewById(R.id.product_prices_rab));
        ListView products = tabs.get(1).searchResultList.getRefreshableView();
        // The same two extra rows apply: 1 product gives a count of 3.
        await("the products", () -> products.getCount() == 1 + 2);
        assertEquals("护发精油", ((PriceListForProduct) products.getItemAtPosition(1)).getProductName());
    }

    @Test
    public void myCardGoesToWeChatFriendsAndTheStoreToMoments() {
        // Registering the WeChat package lets the share code find that app installed.
        installed("com.tencent.mm");
        AppGlobalData.userInfoData.storeId = "5101";
        // WXAPIFactory.sent is a static list, so it is emptied before the test reads its first
        // element.
        WXAPIFactory.sent.clear();
        MeInformationFragment me = open();
        me.shareMyCard.performClick();
        View friends = ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat);
        // The dialog's buttons get their click listeners after it shows, so the test waits for one
        // before pressing it.
        await("the share dialog", friends::hasOnClickListeners);
        press(friends);
        await("the share", () -> !WXAPIFactory.sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
        // The card goes to the chat (session) scene, and its link carries custId, compId, empId
        // and designerId of the logged-in employee.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("靓丽名片", req.message.title);
        assertEquals("王晓(丽发美业人民路店)\n本人明后有空,速来约起!", req.message.description);
        assertEquals("http://m.shop.example/staff/card?custId=8001&compId=01&empId=101&designerId=d101", req.message.mediaObject.webpageUrl);
        me.shareStore.performClick();
        // ll_wechat_friend on the store dialog is expected to send to the timeline scene.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend));
        await("the store share", () -> WXAPIFactory.sent.size() == 2);
        req = (SendMessageToWX.Req) WXAPIFactory.sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("http://m.shop.example/staff/shop?custId=8001&shopId=5101&empId=101&from=", req.message.mediaObject.webpageUrl);
        // Both requests carry a thumbnail; the store share must not reuse the card's bytes.
        assertFalse("the store's picture, not the card's", Arrays.equals(
                ((SendMessageToWX.Req) WXAPIFactory.sent.get(0)).message.thumbData, req.message.thumbData));
    }

    @Test
    public void aboutOpensTheAgreementAndUploadsThePosLog() throws Exception {
        // The POS package is installed so the about screen shows its entry, which the test asserts
        // before tapping it.
        installed("com.ums.tss.mastercontrol");
        File log = new File(FileUtils.getStorageRoot() + "poslog.txt");
        // The directory may not exist in the test file system, so it is made before the write.
        log.getParentFile().mkdirs();
        // The log holds two records joined by '#', each a comma-separated line, which the POS
        // entry then uploads.
        Files.write(log.toPath(), "10.00,2026-12-17 10:00:00,00,B1,C1#20.00,2026-12-17 11:00:00".getBytes(StandardCharsets.UTF_8));
        open().settingLayout.performClick();
        follow(SettingActivity.class).findViewById(R.id.about_ours_layout).performClick();
        AboutOursActivity about = follow(AboutOursActivity.class);
        about.findViewById(R.id.user_agreement).performClick();
        // The agreement opens in H5Activity, with the page address in the htmlUrl extra.
        assertEquals("http://static.salon.example/s3staffmanage.html", started(H5Activity.class).getStringExtra("htmlUrl"));
        assertTrue(about.findViewById(R.id.ll_pos).isShown());
        about.findViewById(R.id.ll_pos).performClick();
        await("the log upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsOpenTheConsultPageAndLogOut() {
        open().settingLayout.performClick();
        SettingActivity settings = follow(SettingActivity.class);
        settings.findViewById(R.id.feedback).performClick();
        assertEquals("http://m.shop.example/template/activity/desktop/consult.html", started(H5Activity.class).getStringExtra("htmlUrl"));
        // MainActivity is looked up in ActivityStack before logging out so its finishing state can
        // be checked afterwards.
        Activity tabs = ActivityStack.getInstance().findActivity(MainActivity.class);
        settings.findViewById(R.id.login_out_layout).performClick();
        started(LoginActivity.class);
        // Logging out finishes both the settings screen and the tab screen, starts LoginActivity
        // and sets the logoutLogin flag.
        assertTrue(settings.isFinishing() && tabs.isFinishing());
        assertTrue(AppGlobalData.userInfoData.logoutLogin);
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
        // A fresh MeIntroduceActivity must show the edited text, which it has to load again since
        // this instance did not exist during the edit.
        MeIntroduceActivity again = start(MeIntroduceActivity.class, new Intent(app, MeIntroduceActivity.class));
        await("the saved introduction", () -> "擅长烫染".equals(((EditText) again.findViewById(R.id.introduction_text)).getText().toString()));
    }

    @Test
    public void scheduleOfTodayFollowsTheRoster() {
        open().meSchedulingLayout.performClick();
        MySchedulingActivity schedule = follow(MySchedulingActivity.class);
        ListView list = ((PullToRefreshListView) schedule.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        // Expected row count for today: none on a Saturday, one on any other day.
        int rows = LocalDate.now().getDayOfWeek() == DayOfWeek.SATURDAY ? 0 : 1;
        // The wrapped adapter counts only data rows; with no rows the empty layout must also be
        // visible.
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
        // The old password is wrong at first, yet the 7-digit new password is refused before the
        // old one is checked, and that toast needs no wait.
        old.setText("000000");
        change.findViewById(R.id.change_psw_btn).performClick();
        assertEquals("密码最多是6位！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.new_psw_edt)).setText("654321");
        ((EditText) change.findViewById(R.id.validation_new_psw_edt)).setText("654321");
        change.findViewById(R.id.change_psw_btn).performClick();
        // With a 6-digit new password the old one is checked against the server, so the refusal is
        // awaited.
        await("the refusal", () -> "旧密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        // The right old password with the same new one is then accepted.
        old.setText("123456");
        change.findViewById(R.id.change_psw_btn).performClick();
        await("the change", () -> "修改密码成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void entriesFollowTheShop() {
        MeInformationFragment me = open();
        me.qiuzhi_layout.performClick();
        // Each entry starts an activity; awaitStarted returns its intent, read here for the page
        // address or the target class.
        assertEquals("http://m.example/knowledge/page/mobile", awaitStarted().getStringExtra("htmlUrl"));
        me.myProductionLayout.performClick();
        assertEquals(com.rentelor.empclient.activity.MyWorksActivity.class.getName(), awaitStarted().getComponent().getClassName());
        me.customLayout.performClick();
        assertEquals(com.rentelor.empclient.activity.CRMActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}

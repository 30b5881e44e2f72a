/*
 * Robolectric tests of the jobs around login: choosing a chain and store, the two
 * forgotten-password paths, the contact page, the update prompt at start, logout, and an expired
 * session. They use JobTest's substring text finder and its press and tap helpers, which run the
 * main looper's posted work after a tap. backendstub.Account is used to publish a release and to
 * read the SMS texts the backend recorded, keyed by phone number. A test either calls login() or
 * stores credentials with saveLogin(...) before starting the welcome or login screen.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backendstub.Account;
import backendstub.BackendServer;

/** Jobs around login. */
public class LoginJobsTest extends JobTest {

    @Test
    public void chainAndStoreChosenFillTheLoginScreen() {
        // Kept as a controller, so the login screen can be resumed after the store is chosen and
        // show the new store name.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        login.get().findViewById(R.id.ll_store).performClick();
        SearchStoreActivity search = start(SearchStoreActivity.class, started(SearchStoreActivity.class));
        press(search.findViewById(R.id.search));
        // An empty keyword is refused with a toast before any search runs.
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_keyword)).setText("丽发");
        press(search.findViewById(R.id.search));
        ListView chains = ((PullToRefreshListView) search.findViewById(R.id.search_result_list)).getRefreshableView();
        await("chains", () -> chains.getCount() == 3);
        chains.performItemClick(null, 1, 0);
        ChooseStoreActivity choose = start(ChooseStoreActivity.class, started(ChooseStoreActivity.class));
        ListView stores = ((PullToRefreshListView) choose.findViewById(R.id.search_result_list)).getRefreshableView();
        assertEquals(4, stores.getCount());
        stores.performItemClick(null, 2, 0);
        // Picking a store finishes both the store screen and the chain search, which leads back to
        // login.
        assertTrue(choose.isFinishing() && search.isFinishing());
        // The choice is checked through the customer, company and store ids held in AppGlobalData,
        // joined by "/".
        assertEquals("8001/02/5102", AppGlobalData.userInfoData.custId + "/" + AppGlobalData.userInfoData.compId + "/" + AppGlobalData.userInfoData.storeId);
        // The store name appears on the login screen only after this resume.
        login.pause().resume();
        assertEquals("丽发美业滨江店", ((TextView) login.get().findViewById(R.id.store_name)).getText().toString());
    }

    @Test
    public void forgottenStorePasswordShowsHelpAndPicture() {
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.tv_fgt1).performClick();
        ForgetPwdShopActivity help = start(ForgetPwdShopActivity.class, started(ForgetPwdShopActivity.class));
        assertTrue(((TextView) help.findViewById(R.id.tv_url)).getText().toString().startsWith("http://backoffice.example"));
        help.findViewById(R.id.iv_shophelp).performClick();
        LargePicActivity large = start(LargePicActivity.class, started(LargePicActivity.class));
        // "1/1" means the help picture opens alone, on page 1 of 1.
        assertEquals("1/1", ((TextView) large.findViewById(R.id.page_num_hint)).getText().toString());
    }

    @Test
    public void forgottenQueryPasswordComesBySmsAfterTheCode() {
        // Only the chain and company are saved, with no user or passwords, as before a first
        // login.
        saveLogin("8001", "01", "", "", "");
        AppGlobalData.userInfoData.compName = "丽发美业人民路店";
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.user_id)).setText("999");
        login.findViewById(R.id.tv_fgt2).performClick();
        Intent noPhone = started(ForgetPwdUserActivity.class);
        ForgetPwdUserActivity help = start(ForgetPwdUserActivity.class, noPhone);
        assertTrue("the no-phone help", help.findViewById(R.id.tv_url2).isShown());
        assertFalse("only one help block", help.findViewById(R.id.tv_url).isShown());
        ((EditText) login.findViewById(R.id.user_id)).setText("101");
        login.findViewById(R.id.tv_fgt2).performClick();
        ForgetPassWordActivity forgot = start(ForgetPassWordActivity.class, started(ForgetPassWordActivity.class));
        forgot.findViewById(R.id.tv_get).performClick();
        // Account.SMS holds the latest text per number, so this waits until a code message is
        // there.
        await("the code by SMS", () -> Account.SMS.getOrDefault("13800000101", "").contains("验证码"));
        ((EditText) forgot.findViewById(R.id.et_code)).setText("x");
        forgot.findViewById(R.id.tv_ok).performClick();
        await("the refusal", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forgot.findViewById(R.id.et_code)).setText(Account.SMS.get("13800000101").replaceAll("\\D", ""));
        forgot.findViewById(R.id.tv_ok).performClick();
        await("checked", forgot::isFinishing);
        // After the code passes, the same number's latest SMS is the query password message,
        // replacing the code text in the map.
        assertEquals("您的查询密码是123456，请妥善保管。", Account.SMS.get("13800000101"));
        // A passed check also sets showForgetPwd to 1 in PreferenceStore.
        assertEquals(1, PreferenceStore.getInstance().getInt("showForgetPwd"));
    }

    @Test
    public void contactPageOpensWithItsParameters() {
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.btnBK).performClick();
        H5Activity page = start(H5Activity.class, started(H5Activity.class));
        String url = shadowOf((WebView) page.findViewById(R.id.user_agreement_web_page)).getLastLoadedUrl();
        // The URL is checked only at its start (the page and a deviceId parameter) and its end
        // (appType and product), since the device id in between varies.
        assertTrue(url, url.startsWith("http://m.company.example/template/activity/desktop/consult.html?deviceId="));
        assertTrue(url, url.endsWith("&appType=android&product=staff"));
    }

    @Test
    public void newerVersionShowsItsNotesAndLaterGoesOnToLogin() {
        // Publishes version 2.4.0, number 140, with its notes, so the start finds a newer version
        // than the app.
        Account.release(server, 140, "2.4.0", "修复开单金额显示");
        // With storage permission granted, the start shows the update dialog instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        saveLogin("8001", "01", "101", "666666", "123456");
        start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        View update = dialogShowing("修复开单金额显示");
        assertTrue(shown(update, "建议立即更新至2.4.0") != null);
        tap(update, "取消");
        // Cancelling the update goes on to MainActivity, since credentials were saved.
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void newerVersionWithoutStoragePermissionAsksForItAndGoesOnToLogin() {
        Account.release(server, 140, "2.4.0", "修复开单金额显示");
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        saveLogin("8001", "01", "101", "666666", "123456");
        start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        // With the permission denied, the next started intent is the system permission request,
        // and a toast asks for storage access.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", awaitStarted().getAction());
        assertTrue(ShadowToast.showedToast("请开启[存储权限]"));
        // The start still goes on to MainActivity after asking.
        started(MainActivity.class);
    }

    @Test
    public void logoutOpensLoginAndTheNextStartAsksForLogin() {
        login();
        SettingActivity settings = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.login_out_layout).performClick();
        // Logout starts LoginActivity and finishes settings.
        started(LoginActivity.class);
        assertTrue(settings.isFinishing());
        // After logout a new start goes to LoginActivity, so the saved login is no longer used.
        start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        started(LoginActivity.class);
    }

    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        login();
        // A new BackendServer on port 80 replaces the one the login used, so the session token the
        // app holds is unknown to it.
        server.stop();
        server = new BackendServer();
        server.start(80);
        SystemNoticeActivity notices = start(SystemNoticeActivity.class, new Intent(app, SystemNoticeActivity.class));
        started(LoginActivity.class);
        // A rejected session finishes the current screen and sets logoutLogin.
        assertTrue(notices.isFinishing() && AppGlobalData.userInfoData.logoutLogin);
    }
}

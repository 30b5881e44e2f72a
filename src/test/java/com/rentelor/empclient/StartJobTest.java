package com.rentelor.empclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rentelor.empclient.activity.GuideActivity;
import com.rentelor.empclient.activity.LoginActivity;
import com.rentelor.empclient.activity.MainActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.WelcomeActivity;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.fragment.AgreementNewFragment;
import com.rentelor.empclient.fragment.DeskFragment;
import com.rentelor.empclient.fragment.MallsFragment;
import com.rentelor.empclient.fragment.MeInformationFragment;
import com.rentelor.empclient.fragment.PerformanceFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;
import org.robolectric.shadows.ShadowToast;

/** The start job: first run, login, wrong password, saved login. */
public class StartJobTest extends AppTest {

    /**
     * Compares only the target class name; extras and flags are not checked.
     */
    private void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsGuideWhoseLastPageOpensLogin() {
        // pastFirstRun is not called here, so no version is stored and the test expects the guide.
        start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        Intent intent = awaitStarted();
        assertStarted(GuideActivity.class, intent);
        GuideActivity guide = start(GuideActivity.class, intent);
        ViewPager pages = guide.findViewById(R.id.guide_pages);
        // Jumps straight to the last page before clicking its launch button.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.launch_button).performClick();
        assertStarted(LoginActivity.class, awaitStarted());
    }

    /** Chooses store 01 of chain 8001 as ChooseStoreActivity does, then types the employee's number and password. */
    private LoginActivity logIn(String password) {
        // Stores the current version so that the later WelcomeActivity start skips the guide.
        pastFirstRun();
        AppGlobalData.userInfoData.custId = "8001";
        AppGlobalData.userInfoData.compId = "01";
        AppGlobalData.userInfoData.compName = "丽发美业人民路店";
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((TextView) login.findViewById(R.id.store_psw)).setText("666666");
        ((TextView) login.findViewById(R.id.user_id)).setText("101");
        ((TextView) login.findViewById(R.id.user_psw)).setText(password);
        // The login answer arrives asynchronously; callers wait for it through awaitStarted or a
        // toast.
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void loginLeadsThroughWelcomeToMainWhoseFiveTabsOpen() {
        LoginActivity login = logIn("123456");
        Intent intent = awaitStarted();
        // Login hands over to WelcomeActivity and finishes itself instead of opening MainActivity
        // directly.
        assertStarted(WelcomeActivity.class, intent);
        assertTrue(login.isFinishing());
        start(WelcomeActivity.class, intent);
        intent = awaitStarted();
        assertStarted(MainActivity.class, intent);
        assertEquals("王晓", AppGlobalData.userInfoData.userName);
        JsonObject emp = ((JsonObject) ReflectionHelpers.getField(server, "data")).getAsJsonArray("chains").get(0)
                .getAsJsonObject().getAsJsonArray("employees").get(0).getAsJsonObject();
        // The token can reach the server after MainActivity is requested, so the test polls for it
        // instead of asserting at once.
        await("the push token on the server", () -> emp.has("pushToken"));
        // The stored token must equal the registration id the push SDK reports for this app.
        assertEquals(JPushInterface.getRegistrationID(app), emp.get("pushToken").getAsString());
        MainActivity main = start(MainActivity.class, intent);
        int[] tabs = {R.id.id_tab_bottom_performance, R.id.id_tab_bottom_agreement, R.id.id_tab_shop,
                R.id.id_tab_bottom_production, R.id.id_tab_bottom_me};
        Class<?>[] pages = {PerformanceFragment.class, AgreementNewFragment.class, MallsFragment.class,
                DeskFragment.class, MeInformationFragment.class};
        ViewPager pager = main.findViewById(R.id.main_index_viewpager);
        // Going from the last tab to the first means each click moves the pager to a different
        // page, ending at index 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // Finds the fragment by class among all attached ones; get fails the test if there is
            // none.
            Fragment page = main.getSupportFragmentManager().getFragments().stream()
                    .filter(pages[i]::isInstance).findFirst().get();
            // The page must be both resumed and actually shown, not just attached.
            assertTrue(page.isResumed() && page.getView().isShown());
        }
    }

    @Test
    public void wrongPasswordKeepsLoginAndShowsServerMessage() {
        LoginActivity login = logIn("000000");
        // a late answer to an earlier test's request may toast first, so the test waits for the login's own message
        await("the server's message", () -> "工号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The failed attempt must not have started any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void savedLoginGoesStraightToMainOnNextStart() {
        logIn("123456");
        start(WelcomeActivity.class, awaitStarted());
        assertStarted(MainActivity.class, awaitStarted());
        // Clears the flag that AppTest also clears between tests, then reruns onCreate so start-up
        // reads the stored login again.
        MainApp.initialized = false;
        app.onCreate();
        start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        assertStarted(MainActivity.class, awaitStarted());
        // The shop loaded on this second start must be the store chosen before.
        assertEquals("丽发美业人民路店", AppGlobalData.shopInfoData.getName());
    }
}

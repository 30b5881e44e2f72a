package com.rentelor.empclient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.rentelor.empclient.activity.MainActivity;
import com.rentelor.empclient.activity.WelcomeActivity;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backendstub.BackendServer;

/** Base of the app's Robolectric job tests: the real MainApp from the manifest, the backend stand-in on port 80. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;
    private FileLock portLock;

    /** Starts the stand-in; test runs on this machine take turns on its ports through a file lock. */
    @Before
    public void startBackend() throws Exception {
        FileChannel lockFile = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "backend-stand-in.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        for (long end = System.currentTimeMillis() + 120000; (portLock = lockFile.tryLock()) == null; sleep(50)) {
            assertTrue("another test run keeps the stand-in's ports", System.currentTimeMillis() < end);
        }
        for (long end = System.currentTimeMillis() + 60000; ; sleep(20)) {
            server = new BackendServer();
            try {
                server.start(80);
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                try {
                    server.stop();
                } catch (RuntimeException notStarted) {
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
    }

    /** Stops the stand-in; lets the next test's MainApp and screen stack set up afresh (the sandbox keeps the app's statics). */
    @After
    public void stopBackend() throws Exception {
        ActivityStack.getInstance().finishAll();
        if (portLock == null) return;
        try {
            server.stop();
        } finally {
            portLock.channel().close();
        }
        MainApp.initialized = false;
        java.lang.reflect.Field store = PreferenceStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    /** Saves a login as LoginActivity does and starts the app; WelcomeActivity's chain (advert, login, profile, shop) opens MainActivity. */
    protected void login() {
        AppGlobalData.userInfoData.compName = "丽发美业人民路店";
        saveLogin("8001", "01", "101", "666666", "123456");
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** Puts credentials in AppGlobalData.userInfoData and saves them, past the first run. */
    protected void saveLogin(String custId, String compId, String userId, String storePsw, String loginPsw) {
        AppGlobalData.userInfoData.custId = custId;
        AppGlobalData.userInfoData.compId = compId;
        AppGlobalData.userInfoData.userId = userId;
        AppGlobalData.userInfoData.storePsw = storePsw;
        AppGlobalData.userInfoData.loginPsw = loginPsw;
        AppGlobalData.saveUserInfoData();
        pastFirstRun();
    }

    /** Stores this version as WelcomeActivity does on the first run, so the next start skips the guide. */
    protected void pastFirstRun() {
        PreferenceStore.getInstance().putInt2("versionCode", NetworkUtils.getCurrentVersionCode(app));
    }

    /**
     * Runs the main looper with short real sleeps until the condition holds; fails after 10 s. Its clock runs about
     * twice as fast as real time, so the app's timers (WelcomeActivity's 30 s login chain) keep pace with the stand-in.
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(10);
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent awaitStarted() {
        Intent[] next = new Intent[1];
        await("an activity to start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next started activity and checks it is the given screen. */
    protected Intent started(Class<?> screen) {
        Intent next = awaitStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the given screen to be started and launches it. */
    protected <T extends Activity> T follow(Class<T> type) {
        return start(type, started(type));
    }

    /** Creates, starts and resumes the activity with the intent, as the app would launch it. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

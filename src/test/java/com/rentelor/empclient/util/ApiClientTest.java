/*
 * Runs ApiClient requests against a BackendServer started on port 80 before each test and stopped
 * after it. setUp fills AppGlobalData.userInfoData with ids and passwords, then initialises Gson,
 * the Volley request manager and ApiClient in that order. Outcome implements the result callback,
 * the observer and the Volley error listener at once, so whichever path answers, the test reads
 * one object; its await() spins the main looper until an answer arrives. The tests cover login and
 * token use, a refused password, a list response, a missing session on both paths and a stopped
 * server.
 */
package com.rentelor.empclient.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.CustomerCount;
import com.rentelor.empclient.bean.GetHeadIcon;
import com.rentelor.empclient.bean.Store;
import com.rentelor.empclient.bean.UserInfoData;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.helper.ApiErrorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Type;
import java.util.List;

import backendstub.BackendServer;

/** ApiClient against the backend stand-in, reached as api.salon.example through the hosts file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * Set to null by the transport test after it stops the server, so tearDown does not stop it a
     * second time.
     */
    private BackendServer server;

    /** Records the one outcome of a request, whichever path reports it. */
    static class Outcome<T> implements ResultCallback<T>, ResponseObserver<T>, Response.ErrorListener {
        T value;
        int code;
        String msg;
        Throwable error;
        /**
         * Set by every callback except onCompleted; await() loops until it is true.
         */
        boolean done;

        Response.Listener<String> parsing(Type type) {
            // Feeds the raw body to ApiClient.parseResponse with the given type, which reports to
            // this object's success or failed.
            return response -> ApiClient.parseResponse("test", response, type, this);
        }

        /**
         * 200 is set here on success; no status from the server is read.
         */
        public void success(String api, T t) { value = t; code = 200; done = true; }

        public void failed(String api, int errorCode, String message) { code = errorCode; msg = message; done = true; }

        public void onErrorResponse(VolleyError e) { error = e; done = true; }

        public void onNext(T t) { value = t; done = true; }

        public void onNullException(Throwable e) { done = true; }

        public void onError(Throwable e, String message) { error = e; msg = message; done = true; }

        public void onCompleted() { }

        /**
         * Polls for up to 15000 ms: each pass runs main-looper work, where callbacks are
         * delivered, then sleeps 20 ms so background request threads can progress; past the
         * deadline the assertion fails.
         */
        Outcome<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!done) {
                assertTrue("no answer in time", System.currentTimeMillis() < end);
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        server.start(80);
        GsonUtils.init();
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppGlobalData.userInfoData = new UserInfoData();
        AppGlobalData.userInfoData.custId = "8001";
        AppGlobalData.userInfoData.compId = "01";
        AppGlobalData.userInfoData.userId = "101";
        AppGlobalData.userInfoData.storePsw = "666666";
        AppGlobalData.userInfoData.loginPsw = "123456";
        // ApiClient is set up only after the user data and the request manager are ready.
        ApiClient.init();
        ApiClient.initClient();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private Outcome<String> login() throws InterruptedException {
        Outcome<String> login = new Outcome<>();
        ApiClient.login(login.parsing(new TypeToken<BaseResponse<String>>() {}.getType()), login, "test");
        return login.await();
    }

    private Outcome<GetHeadIcon> headIcon() throws InterruptedException {
        Outcome<GetHeadIcon> head = new Outcome<>();
        ApiClient.fetchEmpHeadIcon(head.parsing(new TypeToken<BaseResponse<GetHeadIcon>>() {}.getType()), head, "test");
        return head.await();
    }

    @Test
    public void loginGivesTokenThatLaterRequestsCarry() throws Exception {
        Outcome<String> login = login();
        assertEquals(200, login.code);
        assertFalse(login.value.isEmpty());
        // The token is stored and reset() called before the next request, which is then expected
        // to succeed with the employee's profile.
        AppGlobalData.userInfoData.access_token = login.value;
        ApiClient.reset();
        assertEquals("王晓", headIcon().value.getName());
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() throws Exception {
        AppGlobalData.userInfoData.loginPsw = "000000";
        Outcome<String> login = login();
        assertEquals(400, login.code);
        // A refused login reaches failed with code 400 and the server's message.
        assertEquals("工号或密码错误", login.msg);
    }

    @Test
    public void listRequestGivesSuccessWithList() throws Exception {
        Outcome<List<Store>> stores = new Outcome<>();
        // postWithType parses the body into a typed list before reporting to the Outcome.
        ApiClient.searchStores("丽发", response -> ApiClient.postWithType("test", response,
                new TypeToken<BaseResponse<List<Store>>>() {}.getType(), stores), stores, "test");
        assertEquals(1, stores.await().value.size());
        assertEquals("8001", stores.value.get(0).getCustId());
    }

    @Test
    public void invalidSessionGives403OnBothPaths() throws Exception {
        // Without a login no token is held; the parsed path reports 403 as a code and the observer
        // path as an ApiErrorException with status 403.
        assertEquals(403, headIcon().code);
        Outcome<CustomerCount> count = new Outcome<>();
        ApiClient.getInstance().getCustomerCount(count);
        assertEquals(403, ((ApiErrorException) count.await().error).getStatusCode());
    }

    @Test
    public void transportFailureReachesErrorPath() throws Exception {
        server.stop();
        server = null;
        assertNotNull(headIcon().error);
        Outcome<CustomerCount> count = new Outcome<>();
        ApiClient.getInstance().getCustomerCount(count);
        // A connection failure reaches onError with a throwable that is not an ApiErrorException,
        // which tells it apart from a server refusal.
        assertFalse(count.await().error instanceof ApiErrorException);
    }
}

/*
 * Keeps one shared client instance, built from a static Retrofit builder. init must run before
 * initClient, and getInstance and its aliases return null until initClient has run once.
 * Callback-style static methods resolve a path against the server base, read the token fresh for
 * each call, and hand query, JSON or form data to RequestManager. The raw body they return is
 * decoded later by parseResponse or handleRowsResponse into a callback. Observable-style methods
 * wrap Retrofit calls with unwrap, which turns the {code, msg, result} envelope into its result or
 * an ApiErrorException. request then subscribes on an I/O thread and delivers on the main thread.
 */
package com.rentelor.empclient.util;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rentelor.empclient.activity.BuildConfig;
import com.rentelor.empclient.api.ActivityTypeApi;
import com.rentelor.empclient.api.BillingApi;
import com.rentelor.empclient.api.CardApi;
import com.rentelor.empclient.api.CustomerApi;
import com.rentelor.empclient.bean.AccountHistoryData;
import com.rentelor.empclient.bean.AuthCode;
import com.rentelor.empclient.bean.AuthCodeSms;
import com.rentelor.empclient.bean.Banners;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.bean.CardBilling;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.ConsumptionHistoryBean;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.bean.CustomerCount;
import com.rentelor.empclient.bean.CustomerFiles;
import com.rentelor.empclient.bean.CustomerSetting;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.bean.FZoomChoicenessParams;
import com.rentelor.empclient.bean.FeedBackPostData;
import com.rentelor.empclient.bean.FzoneBaseResponse;
import com.rentelor.empclient.bean.GCM06;
import com.rentelor.empclient.bean.GetAppointmentListPostData;
import com.rentelor.empclient.bean.GetCommunicationListParams;
import com.rentelor.empclient.bean.HttpCallBackHaveRows;
import com.rentelor.empclient.bean.JoinPKPostData;
import com.rentelor.empclient.bean.ModifyAppointmentBean;
import com.rentelor.empclient.bean.PayQrcode;
import com.rentelor.empclient.bean.PerformancePostData;
import com.rentelor.empclient.bean.PriceListParams;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectClass;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.S3Employee;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.bean.ServiceType;
import com.rentelor.empclient.bean.ShareUrlInfoBean;
import com.rentelor.empclient.bean.TodayServiceInfo;
import com.rentelor.empclient.bean.UserInfoData;
import com.rentelor.empclient.bean.VipCardInfo;
import com.rentelor.empclient.bean.Visit;
import com.rentelor.empclient.bean.WalletBean;
import com.rentelor.empclient.bean.Works;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.constant.Constant;
import com.rentelor.empclient.constant.HttpRequestTag;
import com.rentelor.empclient.constant.UrlFormat;
import com.rentelor.empclient.helper.ApiErrorException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * The app's request layer on BuildConfig.SERVER_URL. Volley-style static methods send through
 * RequestManager and hand the raw body to the listener, which passes it to parseResponse (or one of
 * its twins); Rx-style calls go through the Retrofit interfaces in api/ and request(...). Both carry
 * the login token in the "token" header.
 */
public class ApiClient {
    private static final String TAG = "ApiClient";
    private static final String JSON = "application/json; charset=utf-8";
    /**
     * Each Rx delivery is posted to the main thread's Looper through a new Handler. request(...)
     * uses this as its observeOn scheduler.
     */
    private static final Scheduler MAIN = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
    /**
     * Used as the listeners for fire-and-forget calls such as onLoginSuccess. Success bodies and
     * errors alike are only written to the log.
     */
    private static final Response.Listener<String> IGNORED = response -> LogUtils.logError(response);
    private static final Response.ErrorListener IGNORED_ERROR = error -> LogUtils.logError(String.valueOf(error));

    /**
     * Set once by init. Every initClient calls client(...) on this same builder, so each rebuild
     * swaps in the new OkHttp client before build().
     */
    private static Retrofit.Builder retrofitBuilder;
    /**
     * The shared client. initClient replaces it wholesale, and it stays null until initClient is
     * first called.
     */
    private static ApiClient instance;

    /**
     * All five names refer to the same ApiService object, set by the chained assignment in the
     * constructor.
     */
    public final ApiService service;
    public final ApiService apiService;
    public final ApiService billService;
    public final ApiService customerService;
    public final ApiService worksApi;
    /**
     * These interfaces are generated by Retrofit and bound to the OkHttp client whose headers were
     * captured when this instance was built.
     */
    private final BillingApi billingApi;
    private final CardApi cardApi;
    private final CustomerApi customerApi;
    private final ActivityTypeApi activityTypeApi;

    private ApiClient(Retrofit retrofit) {
        billingApi = retrofit.create(BillingApi.class);
        cardApi = retrofit.create(CardApi.class);
        customerApi = retrofit.create(CustomerApi.class);
        activityTypeApi = retrofit.create(ActivityTypeApi.class);
        // One inner ApiService object is shared by all five fields. Its methods read this
        // instance's interface fields each time they are called.
        service = apiService = billService = customerService = worksApi = new ApiService();
    }

    public static void init() {
        // Retrofit requires a base URL ending in "/", so one is appended. Bodies are converted
        // with Gson, and the RxJava adapter lets interface methods return Observables.
        retrofitBuilder = new Retrofit.Builder().baseUrl(BuildConfig.SERVER_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * Builds the OkHttp client with the session headers of this moment, so it is rebuilt (reset)
     * whenever the login token changes.
     */
    public static void initClient() {
        // The header map is taken once, here. A token set later is not sent on Retrofit calls
        // until initClient runs again; the callback-style helpers instead call headers() on every
        // request.
        final Map<String, String> session = headers();
        // Every captured header is written onto each outgoing request, replacing any header of the
        // same name.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, String> header : session.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return chain.proceed(request.build());
        }).addInterceptor(new LoggingInterceptor()).build();
        // Requires init() to have run first, because retrofitBuilder is still null before it.
        instance = new ApiClient(retrofitBuilder.client(client).build());
    }

    public static void reset() {
        // A reset is simply a rebuild, which picks up whatever token is stored at this moment.
        initClient();
    }

    public static void resetSession() {
        // Clearing the token first makes headers() return an empty map, so the rebuilt client
        // sends no token header at all.
        AppGlobalData.userInfoData.access_token = "";
        reset();
    }

    /**
     * getInstance, getService, getApi and api all return this same field.
     */
    public static ApiClient getInstance() {
        return instance;
    }

    public static ApiClient getService() {
        return instance;
    }

    public static ApiClient getApi() {
        return instance;
    }

    public static ApiClient api() {
        return instance;
    }

    public static void showLoading() {
        // Only writes a fixed text to the log; nothing appears on screen.
        LogUtils.logError("正在请求...");
    }

    private static Map<String, String> headers() {
        // Built anew on every call, so callback-style requests always carry the current token.
        Map<String, String> headers = new HashMap<String, String>();
        // When ListUtils.isEmpty reports the token as empty, the map stays empty and no token
        // header is sent.
        if (!ListUtils.isEmpty(AppGlobalData.userInfoData.access_token)) {
            headers.put("token", AppGlobalData.userInfoData.access_token);
        }
        return headers;
    }

    private static UserInfoData user() {
        return AppGlobalData.userInfoData;
    }

    private static String url(String path) {
        // Paths starting with "http" (which includes https) pass through unchanged, which lets
        // postJson take absolute URLs. Any other path is appended to the server base, for example
        // "/x" becomes SERVER_URL + "/x".
        return path.startsWith("http") ? path : BuildConfig.SERVER_URL + path;
    }

    private static Map<String, String> fields(String... keyValues) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        // Reads the arguments as alternating key and value, in order. A null value drops its pair,
        // and an odd trailing key is ignored. For example, fields("a", "1", "b", null, "c") gives
        // {a=1}: i=0 adds a, i=2 skips b, and i=4 stops because 5 < 5 is false.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) fields.put(keyValues[i], keyValues[i + 1]);
        }
        // LinkedHashMap keeps insertion order, so query and body fields go out in the order they
        // were given. A repeated key keeps its first position but takes the later value.
        return fields;
    }

    private static Map<String, String> fields(Object bean) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        // Serialises the bean with GsonUtils.toJson2 and keeps only top-level primitive members,
        // as strings. Nested objects, arrays and JSON nulls are dropped. For example,
        // {"page":2,"tags":["a"]} becomes {page="2"}. A bean that serialises to anything other
        // than a JSON object makes getAsJsonObject throw.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(GsonUtils.toJson2(bean)).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive()) fields.put(e.getKey(), e.getValue().getAsString());
        }
        return fields;
    }

    private static void get(String path, Map<String, String> fields, Response.Listener<String> l, Response.ErrorListener e, String tag, int mode) {
        // Callers pass null fields when the path already holds every parameter. The token header
        // map is rebuilt for this request.
        RequestManager.get(url(path), l, e, headers(), fields, tag, mode, true);
    }

    private static void send(String path, Object body, Response.Listener<String> l, Response.ErrorListener e, String tag, int mode) {
        // A String body is sent as is, so callers can pass prepared JSON such as "{}". Any other
        // object, including the maps from fields(...), goes through GsonUtils.toJson2.
        String json = body instanceof String ? (String) body : GsonUtils.toJson2(body);
        RequestManager.postJson(url(path), l, e, json, headers(), JSON, tag, mode, true);
    }

    private static void form(String path, Map<String, String> fields, Response.Listener<String> l, Response.ErrorListener e, String tag, int mode) {
        // Sends the fields as a form post rather than a JSON body. The ranking calls use this.
        RequestManager.post(url(path), l, e, fields, headers(), tag, mode, true);
    }

    // ---- login, account, profile ----

    public static void login(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Credentials come from the stored user data, not from arguments. Because fields(...)
        // drops null values, an unset pushToken, for example, is simply left out of the body.
        send(String.format(UrlFormat.LOGIN, user().custId, user().compId), fields("empId", user().userId, "loginPsw", user().loginPsw,
                "storePsw", user().storePsw, "deviceId", AppGlobalData.deviceId, "pushToken", user().pushToken), l, e, tag, HttpRequestTag.LOGIN_TAG);
    }

    public static void postLogin(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Same request as login with a listener and tag.
        login(l, e, tag);
    }

    public static void login(String userName, String password, Response.Listener<String> l, Response.ErrorListener e) {
        // Sends the given username and password, but still takes custId and compId for the path
        // from the stored user.
        send(String.format(UrlFormat.LOGIN2, user().custId, user().compId), fields("username", userName, "password", password), l, e, TAG, HttpRequestTag.LOGIN_TAG);
    }

    /**
     * Syncs the employee record and registers the push token after a login; the answers are only
     * logged.
     */
    public static void onLoginSuccess() {
        // Both posts send an empty JSON object and report only to the log, so neither can change
        // the caller's login outcome.
        send(String.format(UrlFormat.LOGIN_SYNCHRONIZED, user().custId, user().compId, user().userId), "{}", IGNORED, IGNORED_ERROR, TAG, HttpRequestTag.LOGIN_SYNCHRONIZED_TAG);
        // The push token call is skipped when the token is empty. When sent, the raw token is
        // appended to the path.
        if (!ListUtils.isEmpty(user().pushToken)) {
            send(UrlFormat.SEND_PUSH_TOKEN1 + user().pushToken, "{}", IGNORED, IGNORED_ERROR, TAG, HttpRequestTag.PUSH_TOKEN_TAG);
        }
    }

    public static void changePassword(String oldPassword, String newPassword, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The employee id comes from the stored user. The old and new passwords travel as JSON
        // fields.
        send(String.format(UrlFormat.CHANGE_PASSWORD_FORMAT, user().custId, user().compId),
                fields("empId", user().userId, "oldPsw", oldPassword, "newPsw", newPassword), l, e, tag, HttpRequestTag.CHANGE_PASSWORD_TAG);
    }

    public static void sendAuthCodeSms(AuthCodeSms sms, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The SMS request bean is posted as JSON. Its tag is shared with the other
        // password-recovery calls.
        send(UrlFormat.GET_authCode, sms, l, e, tag, HttpRequestTag.GET_PASSWORD_TAG);
    }

    public static void checkAuthCode(AuthCode authCode, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Only custId is formatted into the path; everything else comes from the AuthCode bean.
        send(String.format(UrlFormat.CHK_authCode, user().custId), authCode, l, e, tag, HttpRequestTag.GET_PASSWORD_TAG);
    }

    /**
     * The ids are explicit arguments here rather than values from the stored user.
     */
    public static void queryUserPhone(String custId, String compId, String userId, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_EMP_FORMAT, custId, compId, userId), null, l, e, tag, HttpRequestTag.GET_PASSWORD_TAG);
    }

    /**
     * Hits the same endpoint as queryUserPhone, differing only in the request tag.
     */
    public static void getPkInfo(String custId, String compId, String empId, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_EMP_FORMAT, custId, compId, empId), null, l, e, tag, HttpRequestTag.GET_PK_TAG);
    }

    /**
     * getEmpInfo and getUserIntroduction below both send this same request under other names.
     */
    public static void fetchEmpHeadIcon(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_HEAD_ICON, null, l, e, tag, HttpRequestTag.GET_HEAD_TAG);
    }

    public static void getEmpInfo(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        fetchEmpHeadIcon(l, e, tag);
    }

    public static void getUserIntroduction(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        fetchEmpHeadIcon(l, e, tag);
    }

    public static void updateHeadIcon(String avatarKey, Response.Listener<String> l, Response.ErrorListener e) {
        // Takes the key of an image that has already been uploaded, not image data. The class TAG
        // is used because no tag argument is accepted.
        send(UrlFormat.UPLOAD_HEAD_ICON, fields("avatar", avatarKey), l, e, TAG, HttpRequestTag.UPLOAD_HEAD_ICON_TAG);
    }

    public static void commitIntroduction(String description, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // custId goes into the path, while compId, empId and the text ride in the JSON body.
        send(String.format(UrlFormat.PUT_PERSONAL_INTRODUCTION_FORMAT, user().custId),
                fields("compId", user().compId, "empId", user().userId, "description", description), l, e, tag, HttpRequestTag.PUT_PERSONAL_INTRODUCTION_TAG);
    }

    public static void getJobTitle(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_JOB_TITLE_FORMAT, user().custId, user().compId), null, l, e, tag, HttpRequestTag.GET_JOB_TITLE_TAG);
    }

    public static void uploadJobTitle(String titleCode, Response.Listener<String> l, Response.ErrorListener e) {
        // Reuses GET_JOB_TITLE_TAG for the update as well.
        send(String.format(UrlFormat.UPDATE_JOB_TITLE_FORMAT, user().custId),
                fields("compId", user().compId, "empId", user().userId, "title", titleCode), l, e, TAG, HttpRequestTag.GET_JOB_TITLE_TAG);
    }

    public static void fetchAd(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.ADVERTISING_FORMAT, null, l, e, tag, HttpRequestTag.GET_ADVERTISING_TAG);
    }

    public static void fetchShopInfo(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_SHOP_INFO1, user().custId, user().compId), null, l, e, tag, HttpRequestTag.GET_STORE_INFO_TAG);
    }

    public static void fetchUpdateVersion(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_NEW_VERSION_URL_FORMAT, fields("deviceId", AppGlobalData.deviceId, "version", AppGlobalData.versionNum, "product", "staff"),
                l, e, tag, HttpRequestTag.GET_NEWS_VERSION_NUM_TAG);
    }

    public static void searchStores(String keyword, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.SEARCH_STORE, fields("keyword", keyword), l, e, tag, HttpRequestTag.SEARCH_STORE_TAG);
    }

    public static void getStoreList(String custId, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_STORE_INFO, custId), null, l, e, tag, HttpRequestTag.GET_STORE_INFO_TAG);
    }

    // ---- appointments ----

    public static void fetchAppointmentList(GetAppointmentListPostData data, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The post data bean is serialised whole as the JSON body.
        send(UrlFormat.QUERY_ORDER, data, l, e, tag, HttpRequestTag.GET_SUBSRC_LIST_TAG);
    }

    public static void fetchAppointments(String date, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.APPOINTMENT_TIME_SET_FORMAT, user().storeId, user().id), fields("date", date), l, e, tag, HttpRequestTag.GET_APPOINTMENT_TIME_SET);
    }

    public static void getAppointments(String date, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // getAppointments and fetchTimeSlots are both this same request.
        fetchAppointments(date, l, e, tag);
    }

    public static void fetchTimeSlots(String date, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        fetchAppointments(date, l, e, tag);
    }

    public static void fetchServiceTypes(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_SERVICE_TYPE_FORMAT, user().storeId, user().id), null, l, e, tag, HttpRequestTag.GET_SERVICE_TYPE_TAG);
    }

    public static void getServiceTypes(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        fetchServiceTypes(l, e, tag);
    }

    public static void fetchLeaveList(String date, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_PAID_LEAVE_LIST_FORMAT, user().id), fields("date", date), l, e, tag, HttpRequestTag.GET_PAID_LEAVE_LIST_TAG);
    }

    public static void getLeaveList(String date, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        fetchLeaveList(date, l, e, tag);
    }

    /** The day's leave as AppointStatus: vacationDateNew (ms) and reserveStatus (0 rest, 1 held). */
    public static void fetchLeaveListNew(String date, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_PAID_LEAVE_LIST_FORMAT2, user().id), fields("date", date), l, e, tag, HttpRequestTag.GET_PAID_LEAVE_LIST_TAG);
    }

    /** Replaces the employee's rest (调休) on the day ("yyyy-MM-dd") with the given times; an empty list clears it. */
    public static void addPaidLeave(String date, List<Date> times, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Times go out as epoch milliseconds, in list order; for example, two Dates give a times
        // array of two longs. A null list throws here before any request is sent.
        List<Long> millis = new ArrayList<Long>();
        for (Date time : times) {
            millis.add(time.getTime());
        }
        // LinkedHashMap keeps date ahead of times in the serialised JSON.
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("date", date);
        body.put("times", millis);
        send(UrlFormat.ADD_PAID_LEAVE_FORMAT, body, l, e, tag, HttpRequestTag.ADD_PAID_LEAVE_URL);
    }

    public static void addReserve(Reserve reserve, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // addReserve and updateReserve post the same Reserve bean, differing only in endpoint and
        // tag.
        send(UrlFormat.ADD_APPOINTMENT, reserve, l, e, tag, HttpRequestTag.ADD_APPOINTMENT);
    }

    public static void updateReserve(Reserve reserve, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        send(UrlFormat.UPDATE_APPOINTMENT, reserve, l, e, tag, HttpRequestTag.MODIFY_APPOINTMENT);
    }

    public static void modifyAppointment(ModifyAppointmentBean bean, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Posts the bean whole as JSON.
        send(UrlFormat.MODIFY_APPOINTMENT_INFO_FORMAT, bean, l, e, tag, HttpRequestTag.MODIFY_APPOINTMENT_INFO_TAG);
    }

    /** RequestManager.put sends a DELETE. */
    public static void deleteReserve(String reserveId, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The reserve id is formatted into the path, and no body is sent.
        RequestManager.put(url(String.format(UrlFormat.DELETE_APPOINTMENT_FORMAT, reserveId)), l, e, null, headers(), tag, HttpRequestTag.DELETE_APPOINTMENT_INFO_TAG, true);
    }

    public static void acceptReserve(Reserve reserve, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Accept and refuse differ only in endpoint and tag. Both post the whole Reserve.
        send(UrlFormat.ACCEPT_APPOINTMENT_FORMAT, reserve, l, e, tag, HttpRequestTag.ACCEPT_APPOINTMENT_TAG);
    }

    public static void refuseReserve(Reserve reserve, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        send(UrlFormat.REFUSE_APPOINTMENT_FORMAT, reserve, l, e, tag, HttpRequestTag.REFUSE_APPOINTMENT_TAG);
    }

    public static void getAppointmentSetting(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // This template uses named placeholders, so String.format would not fill it, and each {…}
        // token is replaced literally. A null id here makes replace throw.
        String path = UrlFormat.SAVE_GET_CRMSET.replace("{custId}", user().custId).replace("{compId}", user().compId).replace("{empId}", user().userId);
        get(path, null, l, e, tag, HttpRequestTag.GET_STAFF_INFO_TAG);
    }

    // ---- members, cards, customers ----

    public static void getAccountTypes(String status, String page, String cardId, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_ACCOUNT_INFO_URL_FORMAT, user().custId, user().compId, cardId), fields("status", status, "page", page),
                l, e, tag, HttpRequestTag.GET_ACCOUNT_INFO_TAG);
    }

    public static void getAccountDetails(String cardId, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_ACCOUNT_DETAILS_INFO_URL_FORMAT, cardId, user().custId), null, l, e, tag, HttpRequestTag.GET_ACCOUNT_DETAILS_INFO_TAG);
    }

    public static void queryVipList(String keyword, String page, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_VIP_INFO_FORMAT, user().custId, user().compId, user().userId), fields("keyword", keyword, "page", page),
                l, e, tag, HttpRequestTag.GET_VIP_INFO_TAG);
    }

    public static void queryCard(String cardId, String page, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Searches the VIP list using the card id as the keyword.
        queryVipList(cardId, page, l, e, tag);
    }

    public static void getGuestList(String query, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_GUEST_LIST, user().custId, user().compId, user().userId) + query, null, l, e, tag, HttpRequestTag.GET_STAFF_PERFORMANCE_TAG);
    }

    public static void getGuestListByItemType(String query, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_GUEST_DETAIL, user().custId, user().compId, user().userId) + query, null, l, e, tag, HttpRequestTag.GET_STAFF_PERFORMANCE_TAG);
    }

    public static void updateGuestFeedback(String taskId, String json, Response.Listener<String> l, Response.ErrorListener e) {
        // json is a ready-made string, so send posts it unchanged.
        send(String.format(UrlFormat.SAVE_GUEST, user().custId, taskId), json, l, e, TAG, HttpRequestTag.GET_STAFF_PERFORMANCE_TAG);
    }

    public static void getCommunicationList(GetCommunicationListParams params, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_COMMUNICATION_LIST_URL_FORMAT, fields(params), l, e, tag, HttpRequestTag.GET_COMMUNICATION_LIST_TAG);
    }

    public static void getCommunicationDetails(String id, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_COMMUNICATION_DETAILS_URL_FORMAT, id), null, l, e, tag, HttpRequestTag.GET_COMMUNICATION_DETAILS_TAG);
    }

    public static void getGuestCommunicationList(String query, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.HIS_GUEST + query, null, l, e, tag, HttpRequestTag.GET_OLD_COMMUNICATION_RECORD_TAG);
    }

    public static void updateCommunication(ConsumeSession session, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Posts the whole session bean as JSON.
        send(UrlFormat.ADD_COMMUNICATION_INFO_URL_FORMAT, session, l, e, tag, HttpRequestTag.ADD_COMMUNICATION_INFO_TAG);
    }

    // ---- performance and ranking ----

    public static void getLineChartData(String dateFrom, String dateTo, String dates, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_WEEK_INCOME, user().custId, user().compId), fields("empId", user().userId, "dateFrom", dateFrom, "dateTo", dateTo, "dates", dates),
                l, e, tag, HttpRequestTag.GET_DAY_INCOME_TAG);
    }

    public static void getDayPerformance(String date, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_DAY_INCOME, user().custId, user().compId), fields("empId", user().userId, "date", date), l, e, tag, HttpRequestTag.GET_DAY_INCOME_TAG);
    }

    public static void postPerformance(PerformancePostData data, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The bean goes as the JSON body; only custId and compId are in the path.
        send(String.format(UrlFormat.GET_PERFORMANCE_FORMAT, user().custId, user().compId), data, l, e, tag, HttpRequestTag.GET_PERFORMANCE_URL_TAG);
    }

    public static void postRequest(PerformancePostData data, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // An overload of postRequest that forwards to postPerformance.
        postPerformance(data, l, e, tag);
    }

    public static void postRequest(JoinPKPostData data, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // This overload flattens the bean into a form post to the national ranking URL. That is
        // the same URL fetchRanking uses, so the two are told apart only by their fields and tag.
        form(UrlFormat.GET_NATIONAL_RANKING_FORMAT, fields(data), l, e, tag, HttpRequestTag.JOIN_TO_PK_TAG);
    }

    public static void queryRankingPerformance(String dateFrom, String dateTo, int scope, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_COMPANY_STORE_RANKING_FORMAT, user().custId, user().compId, user().userId),
                fields("dateFrom", dateFrom, "dateTo", dateTo, "scope", String.valueOf(scope)), l, e, tag, HttpRequestTag.GET_COMPANY_STORE_RANKING_TAG);
    }

    public static void fetchRanking(String actionId, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The form keys here are lower case (custid, compid, empid), unlike the JSON bodies
        // elsewhere.
        form(UrlFormat.GET_NATIONAL_RANKING_FORMAT, fields("action", Constant.QUERY_PERFORMANCE_ACTION, "classid", actionId,
                "custid", user().custId, "compid", user().compId, "empid", user().userId), l, e, tag, HttpRequestTag.GET_NATIONAL_RANKING_TAG);
    }

    /** MySchedulingActivity: the employee's shifts from start to end (yyyy-MM-dd). */
    public static void request(String start, String end, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_SHIFT_LIST_FORMAT, user().custId, user().compId, user().userId, start, end), null, l, e, tag, HttpRequestTag.GET_SCHEDULING_LIST_TAG);
    }

    // ---- notices, banners, works ----

    public static void getSystemNotice(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_SYSTEM_NOTICE_FORMAT, null, l, e, tag, HttpRequestTag.GET_SYSTEM_NOTICE_TAG);
    }

    public static void fetchNoticeList(String type, int page, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_USER_NOTICE_FORMAT, fields("type", type, "page", String.valueOf(page)), l, e, tag, HttpRequestTag.GET_USER_NOTICE_TAG);
    }

    public static void markNoticeRead(String id) {
        // A fire-and-forget Rx call: it runs on an I/O thread and passes both result and error to
        // empty actions. It reads the shared instance, so initClient must have run.
        instance.cardApi.markNoticeRead(fields("id", id)).subscribeOn(Schedulers.io()).subscribe(Actions.empty(), Actions.empty());
    }

    public static void getBanners(int position, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_BANNER_AD_URL_FORMAT, fields("product", "staff", "position", String.valueOf(position)), l, e, tag, HttpRequestTag.GET_BANNER_AD_URL_TAG);
    }

    public static void getQiniuToken(Response.Listener<String> l, Response.ErrorListener e) {
        get(UrlFormat.GET_QINIU_TOKEN, null, l, e, TAG, HttpRequestTag.GET_QINIUTOKEN_FOR_COMMON_SPACE_TAG);
    }

    public static void getQiNiuToken(Response.Listener<String> l, Response.ErrorListener e) {
        getQiniuToken(l, e);
    }

    public static void fetchQiniuToken(Response.Listener<String> l, Response.ErrorListener e) {
        getQiniuToken(l, e);
    }

    public static void getMyWorks(int page, Response.Listener<String> l, Response.ErrorListener e) {
        get(UrlFormat.GET_WORKS_LIST, fields("page", String.valueOf(page)), l, e, TAG, HttpRequestTag.GET_STAFF_IMAGE);
    }

    public static void saveWorks(Works works, Response.Listener<String> l, Response.ErrorListener e) {
        // saveWorks and updateWorks post the same bean and differ only in endpoint.
        send(UrlFormat.SAVE_WORKS, works, l, e, TAG, HttpRequestTag.GET_STAFF_IMAGE);
    }

    public static void updateWorks(Works works, Response.Listener<String> l, Response.ErrorListener e) {
        send(UrlFormat.SAVE_WORKSTAGS, works, l, e, TAG, HttpRequestTag.GET_STAFF_IMAGE);
    }

    public static void getChoicenessProductions(FZoomChoicenessParams params, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_FZONE_CHOICENESS_LIST_FORMAT, fields(params), l, e, tag, HttpRequestTag.GET_FZONE_CHOICENESS_LIST_TAG);
    }

    public static void getHairStyles(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_FZONE_ALL_HAIR_TYPE_FORMAT, null, l, e, tag, HttpRequestTag.GET_FZONE_ALL_HAIR_TYPE_TAG);
    }

    // ---- my shop, wallet, prices, feedback ----

    public static void getSalesRecords(String dateFrom, String dateTo, int page, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.SALES_RECORD_FORMAT, user().custId, user().compId, user().storeId),
                fields("dateFrom", dateFrom, "dateTo", dateTo, "page", String.valueOf(page)), l, e, tag, HttpRequestTag.SALES_RECORD_TAG);
    }

    public static void getSalesPerformance(String dateFrom, String dateTo, Response.Listener<String> l, Response.ErrorListener e) {
        get(String.format(UrlFormat.GET_EMPSTORE_SALE, user().custId, user().compId, user().storeId), fields("dateFrom", dateFrom, "dateTo", dateTo),
                l, e, TAG, HttpRequestTag.GET_EMPSTORE_SALE_TAG);
    }

    public static void getWalletInfo(Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(UrlFormat.GET_WALLET_INFO_URL_FORMAT, null, l, e, tag, HttpRequestTag.GET_WALLET_INFO_TAG);
    }

    public static void saveWalletInfo(WalletBean wallet, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The wallet bean is posted whole.
        send(UrlFormat.SET_WALLET_INFO_URL_FORMAT, wallet, l, e, tag, HttpRequestTag.SET_WALLET_INFO_TAG);
    }

    public static void getPriceList(PriceListParams params, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        get(String.format(UrlFormat.GET_PRICE_LIST_FORMAT, user().custId, user().compId), fields(params), l, e, tag, HttpRequestTag.GET_PRICE_LIST_TAG);
    }

    public static void commitFeedBack(FeedBackPostData data, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // The feedback bean is posted as JSON.
        send(UrlFormat.FEEDBACK_FORMAT, data, l, e, tag, HttpRequestTag.POST_FEEDBACK_TAG);
    }

    // ---- absolute URLs (scan-pay, ledger, POS logs) ----

    public static void postJson(String url, String json, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // Every absolute-URL post shares SAVE_ORDER_INFO_TAG. A url starting with "http" passes
        // through url() unchanged, and json is sent as is.
        send(url, json, l, e, tag, HttpRequestTag.SAVE_ORDER_INFO_TAG);
    }

    public static void post(String url, String json, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        // post and postRequest with a URL are the same call as postJson.
        postJson(url, json, l, e, tag);
    }

    public static void postRequest(String url, String json, Response.Listener<String> l, Response.ErrorListener e, String tag) {
        postJson(url, json, l, e, tag);
    }

    // ---- parsing the envelope {"code", "msg", "result"} ----

    /**
     * code 200 gives success with result; any other code gives failed with that code and msg (403:
     * the session is no longer valid); a body that is no envelope gives failed(-1, "服务器错误").
     */
    public static <T> void parseResponse(String apiName, String response, Type type, ResultCallback<T> callback) {
        BaseResponse<T> result;
        // Any RuntimeException from Gson, or a null parse result, ends in the -1 case below.
        try {
            result = GsonUtils.fromJsonType(response, type);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            callback.failed(apiName, -1, "服务器错误");
        } else if (result.getCode() == 200) {
            callback.success(apiName, result.getResult());
        } else {
            // When ListUtils.isEmpty reports msg as empty, the envelope's toString() is passed
            // instead, so the caller still gets some text.
            callback.failed(apiName, result.getCode(), ListUtils.isEmpty(result.getMsg()) ? result.toString() : result.getMsg());
        }
    }

    public static <T> void handleResponse(String apiName, String response, Type type, ResultCallback<T> callback) {
        // This and each generic overload down to parseResultJson forward unchanged to
        // parseResponse.
        parseResponse(apiName, response, type, callback);
    }

    public static <T> void request(String apiName, String response, Type type, ResultCallback<T> callback) {
        parseResponse(apiName, response, type, callback);
    }

    public static <T> void post(String apiName, String response, Type type, ResultCallback<T> callback) {
        parseResponse(apiName, response, type, callback);
    }

    public static <T> void postWithType(String apiName, String response, Type type, ResultCallback<T> callback) {
        parseResponse(apiName, response, type, callback);
    }

    public static <T> void requestWithCallback(String apiName, String response, Type type, ResultCallback<T> callback) {
        parseResponse(apiName, response, type, callback);
    }

    public static <T> void parseResult(String apiName, String response, Type type, ResultCallback<T> callback) {
        parseResponse(apiName, response, type, callback);
    }

    public static <T> void parseResultJson(String apiName, String response, Type type, ResultCallback<T> callback) {
        parseResponse(apiName, response, type, callback);
    }

    public static <T, R> void handleRowsResponse(String apiName, String response, Type type, HttpCallBackHaveRows<T, R> callback) {
        FzoneBaseResponse<T, R> result;
        // Same flow as parseResponse for the rows envelope.
        try {
            result = GsonUtils.fromJsonType(response, type);
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null) {
            callback.failed(apiName, -1, "服务器错误");
        } else if (result.getCode() == 200) {
            // Success hands over both data and query_data.
            callback.success(apiName, result.getData(), result.getQuery_data());
        } else {
            // Unlike parseResponse, msg is passed as is, with no toString fallback.
            callback.failed(apiName, result.getCode(), result.getMsg());
        }
    }

    // ---- Rx side ----

    /**
     * Subscribes on an I/O thread and reports on the main thread: a null result reaches
     * onNullException; a non-200 code (see unwrap) reaches onError as ApiErrorException with the
     * server's msg, HTTP and parse failures with "服务器错误", transport failures with "<apiName>异常...".
     */
    public <T> Subscriber<T> request(final String apiName, Observable<T> observable, final ResponseObserver<T> observer) {
        // The subscriber is returned so the caller can unsubscribe it to stop delivery.
        Subscriber<T> subscriber = new Subscriber<T>() {
            @Override
            public void onCompleted() {
                observer.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logError(apiName + "-->" + e);
                if (e instanceof ApiErrorException) {
                    // The ApiErrorException thrown by unwrap carries the server's msg, which is
                    // passed straight to the observer.
                    observer.onError(e, ((ApiErrorException) e).getErrorMessage());
                } else {
                    // An IOException (network failure) gets the apiName text. Anything else, such
                    // as an HTTP or Gson error, gets the generic server error.
                    observer.onError(e, e instanceof IOException ? apiName + "异常..." : "服务器错误");
                }
            }

            @Override
            public void onNext(T result) {
                // A null item goes to onNullException instead of onNext. For example, an envelope
                // with code 200 and no result yields null from unwrap.
                if (result == null) {
                    observer.onNullException(new NullPointerException(apiName + "返回数据为空"));
                } else {
                    observer.onNext(result);
                }
            }
        };
        // subscribeOn moves the HTTP call onto an I/O thread, and observeOn MAIN posts every
        // callback, including onError and onCompleted, to the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(MAIN).subscribe(subscriber);
        return subscriber;
    }

    /** The result of the envelope; a code other than 200 becomes an ApiErrorException. */
    private static <T> Observable<T> unwrap(Observable<BaseResponse<T>> observable) {
        return observable.map(response -> {
            // For example, code 401 with msg "x" throws ApiErrorException(TAG, 401, "x"). map
            // turns the throw into onError, which request reports as the server's msg.
            if (response.getCode() != 200) throw new ApiErrorException(TAG, response.getCode(), response.getMsg());
            return response.getResult();
        });
    }

    private <T> Subscriber<T> call(String apiName, Observable<BaseResponse<T>> observable, ResponseObserver<T> observer) {
        // Shorthand for the instance methods below: unwrap first, then request.
        return request(apiName, unwrap(observable), observer);
    }

    public <T> Subscriber<T> subscribe(String apiName, Observable<T> observable, ResponseObserver<T> observer) {
        // subscribe and getProjectClasses are plain aliases of request for observables that are
        // already unwrapped.
        return request(apiName, observable, observer);
    }

    public <T> Subscriber<T> getProjectClasses(String apiName, Observable<T> observable, ResponseObserver<T> observer) {
        return request(apiName, observable, observer);
    }

    /** A named request that starts when subscribed. */
    public static class PendingRequest<T> {
        /**
         * Used as the label in request's log line and error texts.
         */
        private final String apiName;
        private final Observable<T> observable;

        PendingRequest(String apiName, Observable<T> observable) {
            this.apiName = apiName;
            this.observable = observable;
        }

        public Subscriber<T> subscribe(ResponseObserver<T> observer) {
            // Nothing is sent until this point. It routes through whichever instance is current
            // when subscribe is called.
            return instance.request(apiName, observable, observer);
        }
    }

    public static PendingRequest<List<ShareUrlInfoBean>> getShareUrlInfo() {
        // The observable is built now from the current instance's cardApi but, like any Retrofit
        // Rx call, sends only when subscribed.
        return new PendingRequest<List<ShareUrlInfoBean>>("获取分享链接", unwrap(instance.cardApi.getNoticeAlerts()));
    }

    public Subscriber<Object> markNoticeRead(String id, ResponseObserver<Object> observer) {
        // The instance form of markNoticeRead, which reports back through the observer instead of
        // discarding the answer.
        return call("标记公告已读", cardApi.markNoticeRead(fields("id", id)), observer);
    }

    public Subscriber<List<Card>> getCardTypes(ResponseObserver<List<Card>> observer) {
        // custId and compId come from the stored user.
        return call("获取卡类型", cardApi.getCardTypeList(user().custId, user().compId), observer);
    }

    public Subscriber<List<Card>> queryVipCard(String keyword, Integer flag, ResponseObserver<List<Card>> observer) {
        // flag is passed through as given, and may be null because it is boxed.
        return call("查询会员卡", cardApi.getCardAccountByKeyword(user().custId, keyword, flag), observer);
    }

    public Subscriber<List<Card>> queryVipCards(String keyword, Integer flag, ResponseObserver<List<Card>> observer) {
        return queryVipCard(keyword, flag, observer);
    }

    public Subscriber<List<Card>> searchVipCard(String keyword, Integer flag, ResponseObserver<List<Card>> observer) {
        return queryVipCard(keyword, flag, observer);
    }

    public Subscriber<Billing> buckleCard(VipCardInfo info, ResponseObserver<Billing> observer) {
        // payByCard and payByVipCard below both forward here.
        return call("会员卡扣款", cardApi.upgradeCard(info), observer);
    }

    public Subscriber<Billing> payByCard(VipCardInfo info, ResponseObserver<Billing> observer) {
        return buckleCard(info, observer);
    }

    public Subscriber<Billing> payByVipCard(VipCardInfo info, ResponseObserver<Billing> observer) {
        return buckleCard(info, observer);
    }

    public Subscriber<List<CardBilling>> queryCardBillings(String fromDate, String toDate, int page, ResponseObserver<List<CardBilling>> observer) {
        // Dates and page go to the interface as given.
        return call("查询售卡记录", cardApi.getCardBillingList(fromDate, toDate, page), observer);
    }

    public Subscriber<Object> updateCardBilling(CardBilling cardBilling, ResponseObserver<Object> observer) {
        return call("修改售卡记录", cardApi.updateCardBilling(cardBilling), observer);
    }

    public Subscriber<CardBilling> saveCardBilling(CardBilling cardBilling, ResponseObserver<CardBilling> observer) {
        // Returns the saved record as the server echoes it.
        return call("售卡", cardApi.saveCardBilling(cardBilling), observer);
    }

    public Subscriber<Billing> saveBilling(Billing billing, ResponseObserver<Billing> observer) {
        // addOrder is the same call.
        return call("保存开单", billingApi.saveBilling(billing), observer);
    }

    public Subscriber<Billing> addOrder(Billing billing, ResponseObserver<Billing> observer) {
        return saveBilling(billing, observer);
    }

    public Subscriber<Billing> finishOrder(Billing billing, ResponseObserver<Billing> observer) {
        // individualOrder, settleIndividualOrder and commitBilling all forward here.
        return call("更新开单状态", billingApi.upgradeBillingStatus(billing), observer);
    }

    public Subscriber<Billing> individualOrder(Billing billing, ResponseObserver<Billing> observer) {
        return finishOrder(billing, observer);
    }

    public Subscriber<Billing> settleIndividualOrder(Billing billing, ResponseObserver<Billing> observer) {
        return finishOrder(billing, observer);
    }

    public Subscriber<Billing> commitBilling(Billing billing, ResponseObserver<Billing> observer) {
        return finishOrder(billing, observer);
    }

    public Subscriber<Object> cancelBilling(String billingId, ResponseObserver<Object> observer) {
        // cancelOrder is the same call.
        return call("作废开单", billingApi.cancelBilling(billingId), observer);
    }

    public Subscriber<Object> cancelOrder(String billingId, ResponseObserver<Object> observer) {
        return cancelBilling(billingId, observer);
    }

    /** updateStatus travels inside the item (0 update, 1 delete); the argument only names the call. */
    public Subscriber<Object> updateServiceInfo(int updateStatus, ServiceInfo info, ResponseObserver<Object> observer) {
        return call(updateStatus == 1 ? "删除开单项目" : "更新开单项目", billingApi.updateService(info), observer);
    }

    public Subscriber<Object> updateProductInfo(int updateStatus, ProductInfo info, ResponseObserver<Object> observer) {
        // As with updateServiceInfo, updateStatus only picks the call's name; the change itself
        // travels in the bean.
        return call(updateStatus == 1 ? "删除开单产品" : "更新开单产品", billingApi.updateProduct(info), observer);
    }

    public Subscriber<List<EmpInfo>> getEmployees(String keyword, ResponseObserver<List<EmpInfo>> observer) {
        // getEmpList is the same call. The keyword is passed through for filtering.
        return call("获取服务人员", billingApi.getEmpInfoListForStaff(user().custId, user().compId, user().userId, keyword), observer);
    }

    public Subscriber<List<EmpInfo>> getEmpList(String keyword, ResponseObserver<List<EmpInfo>> observer) {
        return getEmployees(keyword, observer);
    }

    public Subscriber<List<ServiceType>> getServiceTypes(ResponseObserver<List<ServiceType>> observer) {
        // This instance overload returns Rx results, unlike the static callback version above.
        return call("获取服务类型", billingApi.getServiceTypes(user().custId, user().compId), observer);
    }

    public Subscriber<Boolean> getDiscountFlag(int role, ResponseObserver<Boolean> observer) {
        // The interface takes userId and role before compId.
        return call("获取折扣权限", billingApi.getDiscountFlag(user().custId, user().userId, role, user().compId), observer);
    }

    /** prjprd 0: projects of the class, 1: products of the class. */
    public Subscriber<List<Project>> getProjectPriceList(int prjprd, String typeId, int page, ResponseObserver<List<Project>> observer) {
        // Any prjprd other than 0 loads products. Projects are requested with project type 0. For
        // example, prjprd 1 with page 2 fetches the second page of products.
        return call("获取价目表", prjprd == 0 ? billingApi.getProjectsForStaff(user().custId, user().compId, 0, typeId, page)
                : billingApi.getProducts(user().custId, user().compId, typeId, page), observer);
    }

    public Subscriber<List<Project>> getProjects(String typeId, int projectType, ResponseObserver<List<Project>> observer) {
        // Always fetches page 1 of the given project type.
        return call("获取项目", billingApi.getProjectsForStaff(user().custId, user().compId, projectType, typeId, 1), observer);
    }

    public Subscriber<CustomerCount> getCustomerCount(ResponseObserver<CustomerCount> observer) {
        // Counts are scoped to the stored custId, compId and userId.
        return call("获取顾客统计", customerApi.getCustomerCount(user().custId, user().compId, user().userId), observer);
    }

    /** typ: 3030 all, 30 birthday, 31 card expiring, 32 low balance, 33 served, 34 to activate. */
    public Subscriber<List<Customer>> loadCustomers(int typ, int page, ResponseObserver<List<Customer>> observer) {
        String c = user().custId, s = user().compId, e = user().userId;
        Observable<BaseResponse<List<Customer>>> observable;
        // Codes not listed, including 3030, fall to the full member list. For example, typ 31
        // loads customers whose cards are expiring, and typ 99 loads all members.
        switch (typ) {
            case 30:
                observable = customerApi.getBirthdayCustomers(c, s, e, page);
                break;
            case 31:
                observable = customerApi.getLastdayCustomers(c, s, e, page);
                break;
            case 32:
                observable = customerApi.getLowBalanceCustomers(c, s, e, page);
                break;
            case 33:
                observable = customerApi.getVisitCustomers(c, s, e, page);
                break;
            case 34:
                observable = customerApi.getToActivateMembers(c, s, e, page);
                break;
            default:
                observable = customerApi.getMyMemberList(c, s, e, page);
        }
        return call("获取顾客列表", observable, observer);
    }

    public Subscriber<List<Customer>> searchCustomers(String keyword, int page, ResponseObserver<List<Customer>> observer) {
        // Searches by keyword under the same three ids as the list.
        return call("搜索顾客", customerApi.getCustomerList(user().custId, user().compId, user().userId, keyword, page), observer);
    }

    public Subscriber<CustomerFiles> getCustomerFiles(String cardId, ResponseObserver<CustomerFiles> observer) {
        // The card id picks the customer whose file is loaded.
        return call("获取顾客档案", customerApi.getCardInfo(user().custId, user().compId, cardId, user().userId), observer);
    }

    public Subscriber<Object> saveCustomerFiles(CustomerFiles files, ResponseObserver<Object> observer) {
        // The files bean is sent as the request body.
        return call("保存顾客档案", customerApi.updateCardInfo(user().custId, user().compId, user().userId, files), observer);
    }

    public Subscriber<S3Employee> getEmployeeInfo(ResponseObserver<S3Employee> observer) {
        // Loads the employee settings record for the stored user.
        return call("获取设计师设置", customerApi.getS3Employee(user().custId, user().compId, user().userId), observer);
    }

    public Subscriber<Object> saveCustomerSetting(CustomerSetting setting, ResponseObserver<Object> observer) {
        // Only the customer setting is filled on a new S3Employee; every other field is left as a
        // new object has it.
        S3Employee employee = new S3Employee();
        employee.setCustomerSetting(setting);
        return call("保存顾客设置", customerApi.saveS3Employee(user().custId, user().compId, user().userId, employee), observer);
    }

    public Subscriber<Object> addVisit(Visit visit, ResponseObserver<Object> observer) {
        // addVisit and updateVisit differ only in the interface method and the call name.
        return call("新增回访", customerApi.saveVisit(visit), observer);
    }

    public Subscriber<Object> updateVisit(Visit visit, ResponseObserver<Object> observer) {
        return call("完成回访", customerApi.updateVisit(visit), observer);
    }

    /**
     * The observables the screens pass to request(...) themselves (fields service, apiService,
     * billService, customerService and worksApi), under the names the screens use.
     */
    public class ApiService {
        /**
         * Each method returns an unwrapped observable that sends nothing until it is passed to
         * request(...) and subscribed.
         */
        public Observable<String> fetchOrderNo() {
            return unwrap(billingApi.getBillingId());
        }

        public Observable<Billing> fetchOrderDetail(String id) {
            return unwrap(billingApi.getBilling(id));
        }

        public Observable<Billing> getBillingDetail(String id) {
            // Same request as fetchOrderDetail.
            return unwrap(billingApi.getBilling(id));
        }

        public Observable<List<Billing>> fetchMyOrders(String keyword) {
            return unwrap(billingApi.getMyBillings(keyword));
        }

        public Observable<List<Billing>> fetchOtherOrders(String keyword) {
            // The keyword search covers other staff's orders, while fetchMyOrders above covers the
            // current user's.
            return unwrap(billingApi.searchBillings(keyword));
        }

        public Observable<List<ServiceEmp>> getServiceList(int page) {
            // page is passed straight to the interface.
            return unwrap(billingApi.getTodayServices(page));
        }

        public Observable<List<TodayServiceInfo>> getServiceTimes() {
            return unwrap(billingApi.getTodayServiceInfo());
        }

        public Observable<Object> updateServiceStatus(ServiceEmp emp) {
            return unwrap(billingApi.updateTodayService(emp));
        }

        public Observable<List<ProjectClass>> getProjectTypes(String custId, String compId, int page) {
            return unwrap(billingApi.getProjectClasses(custId, compId, page));
        }

        public Observable<List<ProjectClass>> getProjectClassList(String custId, String compId, int page) {
            // getProjectTypes and getProjectClassList are the same request.
            return unwrap(billingApi.getProjectClasses(custId, compId, page));
        }

        public Observable<List<ProjectClass>> getProductClassList(String custId, String compId, int page) {
            return unwrap(billingApi.getProductClasses(custId, compId, page));
        }

        public Observable<List<Project>> searchProjectProduct(String custId, String compId, String keyword, int status, int page) {
            // status and page are passed through unchanged.
            return unwrap(billingApi.getProjectOrProductList(custId, compId, keyword, status, page));
        }

        public Observable<List<AccountHistoryData>> getAccountHistory(String custId, String cardId, int page) {
            return unwrap(cardApi.getAccountHistory(custId, cardId, page));
        }

        public Observable<List<ConsumptionHistoryBean>> getConsumptionHistory(String custId, String cardId, int page) {
            return unwrap(cardApi.getCardConsumptions(custId, cardId, page));
        }

        public Observable<List<ConsumeSession>> getClientLog(String cardId, String shopId, int page) {
            // getClientLog and getCommunicationRecordList are the same request.
            return unwrap(cardApi.getConsumeSessions(cardId, shopId, page));
        }

        public Observable<List<ConsumeSession>> getCommunicationRecordList(String cardId, String shopId, int page) {
            return unwrap(cardApi.getConsumeSessions(cardId, shopId, page));
        }

        public Observable<List<GCM06>> getCourseDetails(String custId, String compId, String cardId, int status, int page) {
            return unwrap(cardApi.getMemberInfoSearch(custId, compId, cardId, status, page));
        }

        public Observable<PayQrcode> createRequest(String shopId) {
            // shopId selects the store whose payment QR code is requested.
            return unwrap(cardApi.getSaomapayUrl(shopId));
        }

        public Observable<List<Banners>> getBanners(String product, int position) {
            // The caller supplies product, whereas the static getBanners fixes it to staff.
            return unwrap(activityTypeApi.getActivityTypes(product, position));
        }

        public Observable<List<Reserve>> getAppointmentList(GetAppointmentListPostData data) {
            // This is the Rx counterpart of fetchAppointmentList and posts the same data bean.
            return unwrap(customerApi.getReserveList(data));
        }

        public Observable<List<Visit>> getVisitList(String custId, String compId, String cardNo) {
            return unwrap(customerApi.getVisitList(custId, compId, cardNo));
        }

        public Observable<Object> deleteVisit(String visitId) {
            return unwrap(customerApi.deleteVisit(visitId));
        }

        public Observable<Object> deleteWorks(String workId) {
            // Delete calls unwrap to Object because only the envelope code matters.
            return unwrap(customerApi.deleteWork(workId));
        }
    }
}

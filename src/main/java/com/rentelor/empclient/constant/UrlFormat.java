/*
 * Holds the request addresses the client calls, as string constants grouped by feature area:
 * login, scheduling and billing, wallet, ranking, personal centre, messages, customer
 * communication and works. Most are paths beginning with a slash, meant to be joined to a base
 * address, and a few are complete http addresses. Two placeholder styles are used: numbered %1$s
 * slots that String.format fills by position, and named {custId}-style slots that String.format
 * leaves untouched and that must be replaced by name. Several paths appear twice, once in each
 * style or with the last segment left open, so the constant chosen must match how the caller fills
 * it.
 */
package com.rentelor.empclient.constant;

/**
 * Every member is a public static final String initialised with a literal, so each is a
 * compile-time constant that Java copies into the classes using it; after a value is edited, those
 * classes must be recompiled to pick it up.
 */
public class UrlFormat {

    //手机验证码
    public static final String GET_authCode = "/message/sendSms";
    /**
     * Takes one positional value; for example String.format(CHK_authCode, "7") gives
     * /s3connect/empInfo/api/chain/7/query/pwd.
     */
    public static final String CHK_authCode = "/s3connect/empInfo/api/chain/%1$s/query/pwd";

    // login start
    public static final String ADVERTISING_FORMAT = "/message/advert/list/p/staff/get";

    /**
     * The two slots are filled in argument order, the first as the chain segment and the second as
     * the mobile segment. With too few arguments String.format throws
     * MissingFormatArgumentException, and extra arguments are ignored.
     */
    public static final String GET_PASSWORD_FORMAT = "/s3connect/empInfo/chain/%1$s/mobile/%2$s/getPwd";

    /**
     * Same two slots as LOGIN, in the same order, but under the user/manager path instead of
     * empInfo.
     */
    public static final String LOGIN2 = "/s3connect/user/manager/chain/%1$s/comp/%2$s/login";

    /**
     * String.format(LOGIN, "12", "34") gives /s3connect/empInfo/chain/12/comp/34/empLogin.
     */
    public static final String LOGIN = "/s3connect/empInfo/chain/%1$s/comp/%2$s/empLogin";

    /**
     * Same path as LOGIN but with named slots. String.format returns it unchanged with the braces
     * still in place, so custId and compId must be substituted by name.
     */
    public static final String LOGIN1 = "/s3connect/empInfo/chain/{custId}/comp/{compId}/empLogin";

    /**
     * 登录同步
     */
    public static final String LOGIN_SYNCHRONIZED = "/s3connect/empInfo/chain/%1$s/comp/%2$s/empId/%3$s/synEmpInfoToMongo";

    /**
     * 更换密码
     */
    public static final String CHANGE_PASSWORD_FORMAT = "/s3connect/empInfo/chain/%1$s/comp/%2$s/empChangePwd";

    /**
     * 获取职位列表
     */
    public static final String GET_JOB_TITLE_FORMAT = "/s3connect/empInfo/api/chain/%1$s/comp/%2$s/title";

    /**
     * 修改职位
     */
    public static final String UPDATE_JOB_TITLE_FORMAT = "/s3connect/empInfo/api/chain/%1$s/update/title";

    /**
     * Named-slot twin of LOGIN_SYNCHRONIZED: custId, compId and empId stand where that constant
     * has %1$s, %2$s and %3$s.
     */
    public static final String LOGIN_SYNCHRONIZED1 = "/s3connect/empInfo/chain/{custId}/comp/{compId}/empId/{empId}/synEmpInfoToMongo";


    // schedule start
    public static final String GET_SERVICE_TYPE_FORMAT = "/reserve/tag/s/%1$s/d/%2$s";

    /**
     * GET_GUEST_DETAIL below is this path plus /task, with the same three values in the same
     * order.
     */
    public static final String GET_GUEST_LIST = "/s3connect/empInfo/api/chain/%1$s/comp/%2$s/emp/%3$s";

    public static final String GET_GUEST_DETAIL = "/s3connect/empInfo/api/chain/%1$s/comp/%2$s/emp/%3$s/task";

    /**
     * The second value goes into the idd query parameter rather than into the path. String.format
     * inserts it exactly as given and does not URL-encode it.
     */
    public static final String SAVE_GUEST = "/s3nos_report/person/chain/%1$s/setStaffTaskStatus?idd=%2$s";

    public static final String SEARCH_STORE = "/s3connect/shop/getCustLs";

    /**
     * Shares its path with GET_PRICE_LIST_FORMAT, which takes the same two values through numbered
     * slots.
     */
    public static final String SEARCH_PRJ_PRD = "/s3connect/project/chain/{custId}/comp/{compId}/getProjectOrProductLs";

    public static final String GET_PRJ_DETAIL = "/s3connect/project/chain/{custId}/comp/{compId}/getProjectForStaff";

    public static final String GET_PRJ_LIST = "/s3connect/project/chain/{custId}/comp/{compId}/getProjectClass";

    public static final String GET_EMP_SERVICE_TYPE = "/s3connect/empInfo/api/chain/{custId}/comp/{compId}/getServiceType";

    public static final String GET_EMP_LIST = "/s3connect/empInfo/api/chain/{custId}/comp/{compId}/getEmpInfoListForStaff";

    public static final String GET_BILL_ById = "/billing/get/{id}";

    public static final String GET_PRD_LIST = "/s3connect/project/chain/{custId}/comp/{compId}/getProductClass";

    public static final String GET_PRD_PRICE = "/s3connect/project/chain/{custId}/comp/{compId}/getProduct";

    public static final String GET_PRJ_PRICE = "/s3connect/project/chain/{custId}/comp/{compId}/getProject";

    public static final String UPG_TODAYSERVICE = "/billing/updateTodayService";

    public static final String BILLING_TODAYSERVICE_INFO = "/billing/getTodayServiceInfo";

    public static final String BILLING_TODAYSERVICE_LIST = "/billing/todayService";

    public static final String SAVE_BILL = "/billing/save";

    public static final String SAVE_BILL_SUB = "/billing/sub/add";

    /**
     * Only the billingId name is needed here, while the two delete addresses below also need
     * productId or projectId and index. Any name left unsupplied leaves its braces in the path.
     */
    public static final String CANCEL_BILL = "/billing/cancel/{billingId}";

    public static final String UPG_BILL_STATUS = "/billing/upgStatus";

    /**
     * For example billingId 5, productId 9 and index 0 give /billing/5/product/9/index/0/del.
     */
    public static final String DELETE_BILL_PRD = "/billing/{billingId}/product/{productId}/index/{index}/del";

    public static final String GET_QRCODE = "/shop/baidu/shop/{shopId}/getSaomapayUrl";

    public static final String GET_ORDERNO = "/billing/getId";

    public static final String CARD_BILLING = "/billing/cardBilling";

    public static final String UPG_BILL_PRD = "/billing/product/upg";

    public static final String DELETE_BILL_PRJ = "/billing/{billingId}/service/{projectId}/index/{index}/del";

    public static final String UPG_BILL_PRJ = "/billing/service/upg";

    public static final String LINK_BILL = "/billing/link";

    /**
     * Same path as GET_ACCOUNT_INFO_URL_FORMAT, where chain, comp and card are filled by position
     * instead of by name.
     */
    public static final String GET_MEM_INFO = "/s3connect/empInfo/chain/{custId}/comp/{compId}/card/{cardId}/memInfoSearch";

    /**
     * Identical to GET_SUBSRC_LIST_FORMAT, so changing one leaves the other on the old path.
     */
    public static final String QUERY_ORDER = "/reserve/desktop/reserve/get";

    public static final String DELETE_CRM_VISIT = "/s3connect/custom/api/{visitId}/deleteVisit";

    /**
     * This slot is named cardNo, while GET_CRM_FILES names the same position cardId, so a
     * name-keyed substitution needs the key that matches each constant.
     */
    public static final String QUERY_VISIT = "/s3connect/custom/api/{custId}/{compId}/{cardNo}/queryVisitList";

    public static final String UPDATE_CRM_VISIT = "/s3connect/custom/api/updateVisit";

    public static final String SAVE_CRM_VISIT = "/s3connect/custom/api/saveVisit";

    public static final String GET_CRM_FILES = "/s3connect/custom/api/{custId}/{compId}/{cardId}/queryCardInfo";

    public static final String SAVE_CRM_FILES = "/s3connect/custom/api/{custId}/{compId}/updateCardInfo";

    public static final String QUERY_CUSTOMER = "/s3connect/custom/api/{custId}/{compId}/queryCustomerLs";

    public static final String ADD_PAID_LEAVE_FORMAT = "/reserve/sync/staff/vacation";

    public static final String SAVE_GET_CRMSET = "/user/{custId}/{compId}/{empId}";

    public static final String GET_CRM_COUNT = "/s3connect/custom/api/{custId}/{compId}/{empId}";

    public static final String GET_SHOP_INFO = "/shop/chain/{custId}/comp/{compId}/getShopByCustIdAndCompId";

    /**
     * Numbered twin of GET_SHOP_INFO, taking chain then comp.
     */
    public static final String GET_SHOP_INFO1 = "/shop/chain/%1$s/comp/%2$s/getShopByCustIdAndCompId";

    /**
     * This and the five customer-list addresses after it differ only in the final segment and
     * share the custId, compId and empId slots.
     */
    public static final String GET_CUSTOMER_ALL = "/s3connect/custom/api/{custId}/{compId}/{empId}/queryMyMemberList";

    public static final String GET_CUSTOMER_BIRTHDAY = "/s3connect/custom/api/{custId}/{compId}/{empId}/queryBirthdayCustomerLs";

    public static final String GET_CUSTOMER_LASTDAY = "/s3connect/custom/api/{custId}/{compId}/{empId}/queryLastdayCustomerLs";

    public static final String GET_CUSTOMER_LESS = "/s3connect/custom/api/{custId}/{compId}/{empId}/queryLowBalanceCustomerLs";

    public static final String GET_CUSTOMER_PAYBACK = "/s3connect/custom/api/{custId}/{compId}/{empId}/queryVisitCustomerLs";

    public static final String GET_CUSTOMER_LOSING = "/s3connect/custom/api/{custId}/{compId}/{empId}/queryToActivateMemberList";

    public static final String HIS_GUEST = "/reserve/task/sessions";

    public static final String UPDATE_APPOINTMENT = "/reserve/staff/modify";

    public static final String ADD_APPOINTMENT = "/reserve/source/staff/add";

    public static final String SEND_PUSH_TOKEN = "/message/push/staff/app/android/token/{token}";

    /**
     * Same address as SEND_PUSH_TOKEN, cut off after the trailing slash so that the token is
     * concatenated directly onto the end.
     */
    public static final String SEND_PUSH_TOKEN1 = "/message/push/staff/app/android/token/";

    public static final String DELETE_APPOINTMENT_FORMAT = "/reserve/%1$s/del";

    public static final String ADD_APPOINTMENT_FORMAT = "/reserve/staff/add/reserve";

    public static final String REFUSE_APPOINTMENT_FORMAT = "/reserve/refuse";

    public static final String ACCEPT_APPOINTMENT_FORMAT = "/reserve/accept";

    public static final String MODIFY_APPOINTMENT_INFO_FORMAT = "/reserve/edit";

    public static final String GET_PAID_LEAVE_LIST_FORMAT = "/reserve/s/%1$s/vacation";

    /**
     * Differs from GET_PAID_LEAVE_LIST_FORMAT only in its last segment, and takes the same single
     * value.
     */
    public static final String GET_PAID_LEAVE_LIST_FORMAT2 = "/reserve/s/%1$s/vacationNew";

    public static final String GET_STAFF_INFO_FORMAT = "/s3connect/empInfo/emp/info/get";

    /**
     * Has one slot, the chain, and no comp segment.
     */
    public static final String GET_STORE_INFO = "/shop/chain/%1$s/shop/list/manager/get";

    public static final String UPLOAD_HEAD_ICON = "/user/emp/s3sync/regist";

    public static final String MODIFY_APPOINTMENT_FORMAT = "/user/emp/s3/edit";

    public static final String GET_HEAD_ICON = "/user/emp/s3/query";

    public static final String GET_QINIU_TOKEN = "/message/image/uploadtoken";

    public static final String GET_SUBSRC_LIST_FORMAT = "/reserve/desktop/reserve/get";

    /**
     * Uses the same s/%1$s/d/%2$s layout as GET_SERVICE_TYPE_FORMAT, under a date segment instead
     * of a tag segment.
     */
    public static final String APPOINTMENT_TIME_SET_FORMAT = "/reserve/date/s/%1$s/d/%2$s";

    // others start
    public static final String PUT_PERSONAL_INTRODUCTION_FORMAT = "/s3connect/empInfo/chain/%1$s/saveDescription";

    public static final String GET_NEW_VERSION_URL_FORMAT = "/message/device/getDeviceInfo";

    public static final String GET_BANNER_AD_URL_FORMAT = "/activity/types";


    public static final String GET_ACCOUNT_HISTORY = "/s3connect/card/chain/{custId}/account/history/get";

    /**
     * Five values fill the path and then the query string. For example
     * String.format(GET_SHIFT_LIST_FORMAT, "1", "2", "3", "d", "e") gives chain 1, comp 2 and then
     * empId=3&date=d&ends=e.
     */
    public static final String GET_SHIFT_LIST_FORMAT = "/attendance/shift/chain/%1$s/comp/%2$s/emp?empId=%3$s&date=%4$s&ends=%5$s";
    // schedule ends


    // wallet start
    public static final String GET_WALLET_INFO_URL_FORMAT = "/wallet/me";

    public static final String SET_WALLET_INFO_URL_FORMAT = "/wallet/update";

    /**
     * Numbered twin of GET_ACCOUNT_HISTORY, with the chain as its only value.
     */
    public static final String GET_ACCOUNT_HISTORY_URL_FORMAT = "/s3connect/card/chain/%1$s/account/history/get";

    public static final String GET_ACCOUNT_INFO_URL_FORMAT = "/s3connect/empInfo/chain/%1$s/comp/%2$s/card/%3$s/memInfoSearch";

    /**
     * The order is the reverse of most of these paths: the first argument is the card segment and
     * the second is the chain.
     */
    public static final String GET_ACCOUNT_DETAILS_INFO_URL_FORMAT = "/s3connect/card/%1$s/chain/%2$s/account/get";
    // wallet ends

    // network start
    public static final String GET_SHARE_URL_FORMAT = "/message/notice/alert/p/staff";

    public static final String FZONE_DOWNLOAD_URL = "http://android.myapp.com/myapp/detail.htm?apkName=com.rentelor.fzone.activity";

    /**
     * These three addresses already carry scheme, host and port. They are used as they stand and
     * are not joined to a base address.
     */
    public static final String GET_FZONE_ALL_HAIR_TYPE_FORMAT = "http://dns.vendor-service.example:22009/F-ZoneService/workFeature/all";

    public static final String GET_FZONE_CHOICENESS_LIST_FORMAT = "http://dns.vendor-service.example:22009/F-ZoneService/work";

    public static final String GET_NATIONAL_RANKING_FORMAT = "http://dns.vendor-service.example:22005/apn/yeji.do";

    /**
     * The third value fills the empIdFrom segment, after chain and comp.
     */
    public static final String GET_COMPANY_STORE_RANKING_FORMAT = "/s3connect/empInfo/chain/%1$s/comp/%2$s/empIdFrom/%3$s/queryDianYeji";

    // network ends

    // bill start
    public static final String SAVE_CARD_INFO = "/billing/upgCard";

    public static final String SEARCH_CARD_INFO = "/s3connect/card/api/chain/{custId}/getCardAccountByKeyword";

    /**
     * Named slots custId and compId. SEARCH_CARD_INFO above needs only custId.
     */
    public static final String GET_CARD_TYPE_LIST = "/s3connect/card/api/chain/{custId}/comp/{compId}/list/getCardTypeList";
    // bill ends


    // personal center start
    public static final String SALES_RECORD_FORMAT = "/order/store/chain/%1$s/comp/%2$s/shop/%3$s/order/getOrderLsByDate";

    /**
     * Same three-value order as SALES_RECORD_FORMAT, but the third value here is an employee id,
     * not a shop id.
     */
    public static final String GET_EMP_FORMAT = "/s3connect/empInfo/chain/%1$s/comp/%2$s/emp/%3$s/getEmpInfo";

    public static final String GET_EMPSTORE_SALE = "/order/store/chain/%1$s/comp/%2$s/shop/%3$s/order/getEmpStoreSale";

    public static final String GET_PERFORMANCE_FORMAT = "/s3connect/empInfo/chain/%1$s/comp/%2$s/performance/report";

    public static final String GET_WEEK_INCOME = "/s3connect/empInfo/chain/%1$s/comp/%2$s/staff/performance";

    public static final String GET_DAY_INCOME = "/s3connect/empInfo/chain/%1$s/comp/%2$s/queryStaffPerformanceLimitDateNew";

    /**
     * The second named slot is username, not compId.
     */
    public static final String GET_DISCOUNT_FLAG = "/s3connect/empInfo/chain/{custId}/user/{username}/getDiscountFlag";

    public static final String GET_VIP_INFO_FORMAT = "/s3connect/empInfo/chain/%1$s/comp/%2$s/emp/%3$s/getVipLs";

    // personal center end


    // message start
    public static final String GET_SYSTEM_NOTICE_FORMAT = "/message/notice/latest/get";

    public static final String GET_USER_NOTICE_FORMAT = "/message/notice/list/p/staff/get";

    public static final String GET_MY_ORDER_LIST = "/billing/my";

    public static final String GET_OTHER_NO_FINISH_ORDER_LIST = "/billing/search";

    public static final String MAKE_NOTICE_READ_FORMAT = "/message/notice/read/p/staff";

    /**
     * Three positional values, chain, comp and emp, in that order.
     */
    public static final String GET_SCHEDULING_LIST_FORMAT = "/s3connect/empInfo/chain/%1$s/comp/%2$s/emp/%3$s/getLsWithTime";

    // message end

    // communication start
    public static final String GET_COMMUNICATION_LIST_URL_FORMAT = "/reserve/consume/record";

    /**
     * The single value is the record id placed between record and get.
     */
    public static final String GET_COMMUNICATION_DETAILS_URL_FORMAT = "/reserve/consume/record/%1$s/get";

    public static final String ADD_COMMUNICATION_INFO_URL_FORMAT = "/reserve/consume/session/save";

    public static final String GET_COMMUNICATION_RECORD = "/reserve/consume/session/card/{cardId}";

    /**
     * The named slot cardId fills the position that follows the literal cardNo segment.
     */
    public static final String GET_CONSUMPTION_HISTORY = "/s3connect/card/chain/{custId}/cardNo/{cardId}/list/getCardConsumptions";

    public static final String GET_PRICE_LIST_FORMAT = "/s3connect/project/chain/%1$s/comp/%2$s/getProjectOrProductLs";

    // communication end


    //工作资料车间
    public static final String GET_WORKS_LIST = "/designer/staffWork/list";

    public static final String GET_WORKS_TAGS = "/designer/getTags";

    public static final String DELETE_WORKS = "/designer/work/delete";

    public static final String SAVE_WORKS = "/designer/staffWork/add";

    public static final String SAVE_WORKSTAGS = "/designer/staffWork/edit";

    // feedback

    public static final String FEEDBACK_FORMAT = "http://m.feedback-site.example/report/add";

    // user agreement

    public static final String USER_AGREEMENT = "http://static.vendor-static.example/s3staffmanage.html";

}

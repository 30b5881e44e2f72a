/*
 * Declares the Retrofit endpoints for member cards and their billings: card-billing lists and
 * edits, consume sessions, card account search, account and consumption history, card types,
 * member info, upgrading a VIP card, a shop's scan-to-pay URL, and staff notice alerts with read
 * marking. Calls scoped to a chain put custId, and sometimes compId or cardId, in the path. Each
 * method returns an RxJava 1 Observable of BaseResponse that sends its request only when
 * subscribed.
 */
package com.rentelor.empclient.api;

import com.rentelor.empclient.bean.AccountHistoryData;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.bean.CardBilling;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.ConsumptionHistoryBean;
import com.rentelor.empclient.bean.GCM06;
import com.rentelor.empclient.bean.PayQrcode;
import com.rentelor.empclient.bean.ShareUrlInfoBean;
import com.rentelor.empclient.bean.VipCardInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Path values are URL-encoded by Retrofit, and a null path value fails when the request is built.
 * Null object-typed query values, such as the boxed Integer flag in getCardAccountByKeyword, are
 * left out of the URL. Primitive int page values are always sent.
 */
public interface CardApi {
    /**
     * This GET lists card billings and shares its path with the PUT update below and the POST in
     * saveCardBilling. Only the HTTP method tells the three operations apart. The two dates are
     * passed through as strings, unchanged.
     */
    @GET("/billing/cardBilling")
    Observable<BaseResponse<List<CardBilling>>> getCardBillingList(@Query("fromDate") String fromDate, @Query("toDate") String toDate, @Query("page") int page);

    /**
     * The whole CardBilling is serialized as the request body. Only success or failure matters,
     * since the payload is typed as Object.
     */
    @PUT("/billing/cardBilling")
    Observable<BaseResponse<Object>> updateCardBilling(@Body CardBilling cardBilling);

    /**
     * The card id goes in the path, while shopId is an optional query that is dropped when null.
     * Results come one page at a time.
     */
    @GET("/reserve/consume/session/card/{cardId}")
    Observable<BaseResponse<List<ConsumeSession>>> getConsumeSessions(@Path("cardId") String cardId, @Query("shopId") String shopId, @Query("page") int page);

    /**
     * 取得广播
     *
     * @return
     */
    @GET("/message/notice/alert/p/staff")
    Observable<BaseResponse<List<ShareUrlInfoBean>>> getNoticeAlerts();

    /**
     * 标记广播为已读取
     *
     * @param id
     * @return
     */
    @POST("/message/notice/read/p/staff")
    Observable<BaseResponse<Object>> markNoticeRead(@Body Map<String, String> id);

    /**
     * 获取顾客账户信息
     *
     * @param custId
     * @param keyword
     * @return
     */
    @GET("/s3connect/card/api/chain/{custId}/getCardAccountByKeyword")
    Observable<BaseResponse<List<Card>>> getCardAccountByKeyword(@Path("custId") String custId, @Query("keyword") String keyword, @Query("flag") Integer flag);

    /**
     * 获取客户消费历史
     *
     * @param custId
     * @param cardId
     * @param page
     * @return
     */
    @GET("/s3connect/card/chain/{custId}/account/history/get")
    Observable<BaseResponse<List<AccountHistoryData>>> getAccountHistory(@Path("custId") String custId, @Query("cardId") String cardId, @Query("page") int page);

    /**
     * @param custId
     * @param cardId
     * @param page
     * @return
     */
    @GET("/s3connect/card/chain/{custId}/cardNo/{cardId}/list/getCardConsumptions")
    Observable<BaseResponse<List<ConsumptionHistoryBean>>> getCardConsumptions(@Path("custId") String custId, @Path("cardId") String cardId, @Query("page") int page);

    /**
     * 获取卡类型列表
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/card/api/chain/{custId}/comp/{compId}/list/getCardTypeList")
    Observable<BaseResponse<List<Card>>> getCardTypeList(@Path("custId") String custId, @Path("compId") String compId);

    /**
     * 获取顾客的会员信息
     *
     * @param custId
     * @param compId
     * @param cardId
     * @return
     */
    @GET("/s3connect/empInfo/chain/{custId}/comp/{compId}/card/{cardId}/memInfoSearch")
    Observable<BaseResponse<List<GCM06>>> getMemberInfoSearch(@Path("custId") String custId, @Path("compId") String compId, @Path("cardId") String cardId, @Query("status") int status, @Query("page") int page);

    /**
     * 创建CardBilling信息
     *
     * @param cardBilling
     * @return
     */
    @POST("/billing/cardBilling")
    Observable<BaseResponse<CardBilling>> saveCardBilling(@Body CardBilling cardBilling);

    /**
     * 修改vip卡
     *
     * @param vipCardInfo
     * @return
     */

    @POST("/billing/upgCard")
    Observable<BaseResponse<Billing>> upgradeCard(@Body VipCardInfo vipCardInfo);


    /**
     * 扫码付
     */
    @GET("/shop/baidu/shop/{shopId}/getSaomapayUrl")
    Observable<BaseResponse<PayQrcode>> getSaomapayUrl(@Path("shopId") String shopId);
}

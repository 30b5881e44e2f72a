/*
 * Declares the Retrofit endpoints for billing work. These cover fetching a new billing id;
 * reading, saving, cancelling, linking and changing the status of a billing; adding a sub-billing;
 * and editing or deleting its service and product lines. It also looks up the service types,
 * staff, project and product classes, and items a billing is built from. Paths come in two
 * families: /billing/... calls that take ids and bodies, and /s3connect/... calls scoped by custId
 * and compId path segments. Every method returns an RxJava 1 Observable of BaseResponse, so
 * callers subscribe to send the request and unwrap the payload themselves. Paged lists take an int
 * page query that is always sent.
 */
package com.rentelor.empclient.api;

import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectClass;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.bean.ServiceType;
import com.rentelor.empclient.bean.TodayServiceInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations. Each returned Observable
 * is cold: the HTTP call runs only when it is subscribed, and every new subscription sends the
 * request again. The leading slash in each path makes it absolute, so it replaces any path part of
 * the configured base URL and keeps only its host.
 */
public interface BillingApi {
    /**
     * Sends no parameters, and the server-issued id string arrives as the BaseResponse payload.
     */
    @GET("/billing/getId")
    Observable<BaseResponse<String>> getBillingId();

    /**
     * The id is URL-encoded into the path. A null id makes Retrofit throw IllegalArgumentException
     * while building the request, which happens on subscribe, not when this method is called.
     */
    @GET("/billing/get/{id}")
    Observable<BaseResponse<Billing>> getBilling(@Path("id") String id);

    /**
     * 获取今日服务总览
     *
     * @return
     */
    @GET("/billing/todayService")
    Observable<BaseResponse<List<ServiceEmp>>> getTodayServices(@Query("page") int page);

    /**
     * 获取今日所有顾客的服务总览
     *
     * @return
     */
    @GET("/billing/getTodayServiceInfo")
    Observable<BaseResponse<List<TodayServiceInfo>>> getTodayServiceInfo();

    /**
     * 获取服务类型列表
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/empInfo/api/chain/{custId}/comp/{compId}/getServiceType")
    Observable<BaseResponse<List<ServiceType>>> getServiceTypes(@Path("custId") String custId, @Path("compId") String compId);

    /**
     * 获取指定服务设计师列表
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/empInfo/api/chain/{custId}/comp/{compId}/getEmpInfoListForStaff")
    Observable<BaseResponse<List<EmpInfo>>> getEmpInfoListForStaff(@Path("custId") String custId, @Path("compId") String compId, @Query("empId") String empId, @Query("keyword") String keyword);

    /**
     * 获取项目分类
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/project/chain/{custId}/comp/{compId}/getProjectClass")
    Observable<BaseResponse<List<ProjectClass>>> getProjectClasses(@Path("custId") String custId, @Path("compId") String compId, @Query("page") int page);

    /**
     * 获取商品分类
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/project/chain/{custId}/comp/{compId}/getProductClass")
    Observable<BaseResponse<List<ProjectClass>>> getProductClasses(@Path("custId") String custId, @Path("compId") String compId, @Query("page") int page);

    /**
     * 设计师获取指定分类下的项目
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/project/chain/{custId}/comp/{compId}/getProjectForStaff")
    Observable<BaseResponse<List<Project>>> getProjectsForStaff(@Path("custId") String custId, @Path("compId") String compId, @Query("flag") int projectType, @Query("statClassify") String itemGrp, @Query("page") int page);

    /**
     * 店长获取指定分类下的项目
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/project/chain/{custId}/comp/{compId}/getProject")
    Observable<BaseResponse<List<Project>>> getProjects(@Path("custId") String custId, @Path("compId") String compId, @Query("flag") int projectType, @Query("statClassify") String itemGrp, @Query("page") int page);

    /**
     * 获取指定分类下的商品
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/project/chain/{custId}/comp/{compId}/getProduct")
    Observable<BaseResponse<List<Project>>> getProducts(@Path("custId") String custId, @Path("compId") String compId, @Query("statClassify") String itemGrp, @Query("page") int page);

    /**
     * 获取服务项目或者商品列表
     *
     * @param custId
     * @param compId
     * @return
     */
    @GET("/s3connect/project/chain/{custId}/comp/{compId}/getProjectOrProductLs")
    Observable<BaseResponse<List<Project>>> getProjectOrProductList(@Path("custId") String custId, @Path("compId") String compId, @Query("keyword") String keyword, @Query("status") int status, @Query("page") int page);

    /**
     * 保存Billing
     *
     * @param billing
     * @return
     */
    @POST("/billing/save")
    Observable<BaseResponse<Billing>> saveBilling(@Body Billing billing);

    /**
     * 更新Product
     *
     * @param productInfo
     * @return
     */
    @POST("/billing/product/upg")
    Observable<BaseResponse<Object>> updateProduct(@Body ProductInfo productInfo);

    /**
     * 更新服务日常信息
     *
     * @param serviceEmp
     * @return
     */
    @PUT("/billing/updateTodayService")
    Observable<BaseResponse<Object>> updateTodayService(@Body ServiceEmp serviceEmp);

    /**
     * 更新Service
     *
     * @param serviceInfo
     * @return
     */
    @POST("/billing/service/upg")
    Observable<BaseResponse<Object>> updateService(@Body ServiceInfo serviceInfo);

    /**
     * 作废Billing
     *
     * @param billingId
     * @return
     */
    @POST("/billing/cancel/{billingId}")
    Observable<BaseResponse<Object>> cancelBilling(@Path("billingId") String billingId);

    /**
     * The argument goes out under the query key "kerword", not "keyword" as in searchBillings. A
     * null value drops the parameter from the URL entirely.
     */
    @GET("/billing/my")
    Observable<BaseResponse<List<Billing>>> getMyBillings(@Query("kerword") String kerword);

    /**
     * A null keyword is left out of the query string, so the request goes out with no filter at
     * all.
     */
    @GET("/billing/search")
    Observable<BaseResponse<List<Billing>>> searchBillings(@Query("keyword") String keyword);

    /**
     * 删除服务项目
     *
     * @param billingId
     * @param projectId
     * @param index
     * @return
     */
    @DELETE("/billing/{billingId}/service/{projectId}/index/{index}/del")
    Observable<BaseResponse<Object>> deleteServiceItem(@Path("billingId") String billingId, @Path("projectId") String projectId, @Path("index") String index);

    /**
     * 删除商品项目
     *
     * @param billingId
     * @param productId
     * @param index
     * @return
     */
    @DELETE("/billing/{billingId}/product/{productId}/index/{index}/del")
    Observable<BaseResponse<Object>> deleteProductItem(@Path("billingId") String billingId, @Path("productId") String productId, @Path("index") String index);

    /**
     * 均选的时候返回确认标志
     *
     * @param billing
     * @return
     */
    @POST("/billing/upgStatus")
    Observable<BaseResponse<Billing>> upgradeBillingStatus(@Body Billing billing);

    /**
     * 联按钮点击判断交易号和会员卡号有没有相匹配
     *
     * @param billing
     * @return
     */
    @POST("/billing/link")
    Observable<BaseResponse<Billing>> linkBilling(@Body Billing billing);

    /**
     * Unlike the other s3connect calls here, compId is a query parameter, not a path segment, and
     * the path has no /api part. The int role is always sent as "flag", and the answer is a bare
     * Boolean payload.
     */
    @GET("/s3connect/empInfo/chain/{custId}/user/{username}/getDiscountFlag")
    Observable<BaseResponse<Boolean>> getDiscountFlag(@Path("custId") String custId, @Path("username") String username, @Query("flag") int role, @Query("compId") String compId);

    /**
     * 添加下级Billing
     *
     * @param billing
     * @return
     */
    @POST("/billing/sub/add")
    Observable<BaseResponse<Billing>> addSubBilling(@Body Billing billing);
}

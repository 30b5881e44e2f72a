/*
 * Declares the Retrofit endpoints for customer and staff data. These include overview counts,
 * several paged customer lists (last-day, to-activate, birthday, low-balance, my members, visited,
 * general search), card info, visit records, reservations, designer profiles, and deleting work
 * images. Most paths are /s3connect/custom/api/{custId}/{compId}/... with the employee or card id
 * as a further segment, and every method returns an RxJava 1 Observable of BaseResponse that runs
 * on subscribe.
 */
package com.rentelor.empclient.api;

import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.bean.CustomerCount;
import com.rentelor.empclient.bean.CustomerFiles;
import com.rentelor.empclient.bean.GetAppointmentListPostData;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.S3Employee;
import com.rentelor.empclient.bean.Visit;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The paged customer lists share one shape and differ only in their last path segment. The int
 * page is always sent, so each caller must supply a page number.
 */
public interface CustomerApi {
    @POST("/s3connect/custom/api/updateVisit")
        //修改visit信息
    Observable<BaseResponse<Object>> updateVisit(@Body Visit visit);

    /**
     * The path ends at the empId segment with no action name. Retrofit needs all three ids
     * non-null to build the URL.
     */
    @GET("/s3connect/custom/api/{custId}/{compId}/{empId}")
        //获取顾客总览统计信息
    Observable<BaseResponse<CustomerCount>> getCustomerCount(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId);

    /**
     * The Java parameter visitCon is what goes out as the empId query. The CustomerFiles body
     * carries the card data.
     */
    @POST("/s3connect/custom/api/{custId}/{compId}/updateCardInfo")
        //更新顾客卡信息
    Observable<BaseResponse<Object>> updateCardInfo(@Path("custId") String custId, @Path("compId") String compId, @Query("empId") String visitCon, @Body CustomerFiles customerFiles);

    @GET("/s3connect/custom/api/{custId}/{compId}/{empId}/queryLastdayCustomerLs")
    Observable<BaseResponse<List<Customer>>> getLastdayCustomers(@Path("custId") String custId, @Path("compId") String comp, @Path("empId") String empId, @Query("page") int page);

    @GET("/s3connect/custom/api/{custId}/{compId}/{empId}/queryToActivateMemberList")
        //获取要激活的会员列表
    Observable<BaseResponse<List<Customer>>> getToActivateMembers(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId, @Query("page") int page);

    /**
     * The card id is a path segment, and the employee id travels as an optional empId query.
     */
    @GET("/s3connect/custom/api/{custId}/{compId}/{cardId}/queryCardInfo")
        //获取会员卡信息
    Observable<BaseResponse<CustomerFiles>> getCardInfo(@Path("custId") String custId, @Path("compId") String compId, @Path("cardId") String cardId, @Query("empId") String empId);

    /**
     * This GET and the POST below share the same path, so the HTTP method alone decides between
     * reading and saving the S3Employee.
     */
    @GET("/user/{custId}/{compId}/{empId}")
        //获取设计师信息
    Observable<BaseResponse<S3Employee>> getS3Employee(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId);

    @POST("/user/{custId}/{compId}/{empId}")
        //保存设计师信息
    Observable<BaseResponse<Object>> saveS3Employee(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId, @Body S3Employee emp);

    @GET("/s3connect/custom/api/{custId}/{compId}/{empId}/queryBirthdayCustomerLs")
        //获取生日顾客的信息列表
    Observable<BaseResponse<List<Customer>>> getBirthdayCustomers(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId, @Query("page") int page);

    @GET("/s3connect/custom/api/{custId}/{compId}/{empId}/queryLowBalanceCustomerLs")
        //获得低于设定余额的顾客信息列表
    Observable<BaseResponse<List<Customer>>> getLowBalanceCustomers(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId, @Query("page") int page);

    @GET("/s3connect/custom/api/{custId}/{compId}/{empId}/queryMyMemberList")
        //获得我的会员信息列表
    Observable<BaseResponse<List<Customer>>> getMyMemberList(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId, @Query("page") int page);

    /**
     * A POST is used for a read here, so all filters travel in the JSON body instead of the query
     * string.
     */
    @POST("/reserve/desktop/reserve/get")
        //获得预约列表
    Observable<BaseResponse<List<Reserve>>> getReserveList(@Body GetAppointmentListPostData getAppointmentListPostData);

    /**
     * Unlike deleteVisit, the id to delete is sent as the "id" query parameter, not in the path.
     */
    @DELETE("/designer/work/delete")
        //删除我的作品图片
    Observable<BaseResponse<Object>> deleteWork(@Query("id") String workId);

    @GET("/s3connect/custom/api/{custId}/{compId}/{empId}/queryVisitCustomerLs")
        //获得已到店服务的顾客信息列表
    Observable<BaseResponse<List<Customer>>> getVisitCustomers(@Path("custId") String custId, @Path("compId") String compId, @Path("empId") String empId, @Query("page") int page);

    /**
     * This is the only visit or customer list here without a page parameter, so the server returns
     * every visit for the card in one response.
     */
    @GET("/s3connect/custom/api/{custId}/{compId}/{cardNo}/queryVisitList")
        //获得Visit记录列表
    Observable<BaseResponse<List<Visit>>> getVisitList(@Path("custId") String custId, @Path("compId") String compId, @Path("cardNo") String cardNo);

    /**
     * Only the visit id scopes this delete, with no custId or compId in the path.
     */
    @DELETE("/s3connect/custom/api/{visitId}/deleteVisit")
        //删除Visit记录
    Observable<BaseResponse<Object>> deleteVisit(@Path("visitId") String visitId);

    @POST("/s3connect/custom/api/saveVisit")
        //保存Visit记录
    Observable<BaseResponse<Object>> saveVisit(@Body Visit visit);

    /**
     * empId and keyword are optional queries dropped when null, while page is always sent.
     */
    @GET("/s3connect/custom/api/{custId}/{compId}/queryCustomerLs")
        //获得顾客信息列表
    Observable<BaseResponse<List<Customer>>> getCustomerList(@Path("custId") String custId, @Path("compId") String compId,
                                                             @Query("empId") String empId, @Query("keyword") String keyword,
                                                             @Query("page") int page);
}

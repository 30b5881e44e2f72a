/*
 * Declares one Retrofit endpoint that fetches a list of Banners for a product and position,
 * returned as an RxJava Observable.
 */
package com.rentelor.empclient.api;

import com.rentelor.empclient.bean.Banners;
import com.rentelor.empclient.bean.BaseResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ActivityTypeApi {
    @GET("/activity/types")
    Observable<BaseResponse<List<Banners>>> getActivityTypes(@Query("product") String platForm, @Query("position") int position);
}

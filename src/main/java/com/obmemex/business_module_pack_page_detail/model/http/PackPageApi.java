/*
 * Retrofit service with five POST endpoints for the pack page. Each endpoint takes a request bean
 * sent as the JSON body plus a BaseUrlName header, and emits the raw response body as a String for
 * the caller to parse. The header value is an address from ApiUrls: PackPageDataManager sends the
 * 01/ paths with getWebTVUrl and the CatalogEngine/ paths with getBaseUrl.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

import com.obmemex.business_module_pack_page_detail.model.domain.GetLibrarySubscriptionPlanRequest;
import com.obmemex.business_module_pack_page_detail.model.domain.GetPackPricingSubscriptionPlanRequest;
import com.obmemex.business_module_pack_page_detail.model.domain.PackRailRequest;
import com.obmemex.business_module_pack_page_detail.model.domain.SubscribePackPricingPlanRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PackPageApi {
    /**
     * 通过libraryId 查 rail
     */
    @POST("01/getLibrarySubscriptionPlan")
    Observable<String> getLibrarySubscriptionPlan(@Header("BaseUrlName") String header, @Body GetLibrarySubscriptionPlanRequest requestBean);


    /**
     * 通过channelId 查 pack 单个rail
     */
    @POST("01/getPackPricingSubscriptionPlan")
    Observable<String> getPackPricingSubscriptionPlan(@Header("BaseUrlName") String header, @Body GetPackPricingSubscriptionPlanRequest requestBean);

    @POST("01/subscribePackPricingPlan")
    Observable<String> subscribePackPricingPlan(@Header("BaseUrlName") String header, @Body SubscribePackPricingPlanRequest requestBean);

    /**
     * getPackRail and getPackSubscriptionPlan take the same PackRailRequest body; the presenter
     * picks one by whether the view supplies both a data id and a rail id.
     */
    @POST("CatalogEngine/getPackRail")
    Observable<String> getPackRail(@Header("BaseUrlName") String header, @Body PackRailRequest requestBean);


    @POST("CatalogEngine/getPackSubscriptionPlan")
    Observable<String> getPackSubscriptionPlan(@Header("BaseUrlName") String header, @Body PackRailRequest requestBean);

}

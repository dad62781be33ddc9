/*
 * Retrofit interface for the on-demand calls. Each method POSTs its request object as the body to
 * a relative path and returns the reply as an Observable<String>, which leaves parsing to the
 * caller. Returning String needs the Retrofit instance to have a converter that yields strings and
 * an RxJava 3 call adapter. Every method sends a BaseUrlName header and a User-Agent header;
 * OnDemandModuleDataManager fills them from ApiUrls and CommonConstant.
 */
package com.obmemex.business_module_ondemand.model.http;

import com.obmemex.business_module_ondemand.model.domain.MyPlayListRequest;
import com.obmemex.business_module_ondemand.model.domain.VodCategoryNodeRequest;
import com.obmemex.business_module_ondemand.model.domain.VodLandingListRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.common.model.domain.VodSeriesDetailRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface OnDemandApis {

    @POST("CatalogEngine/getVodLandingList")
    Observable<String> getVodLandingList(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String header, @Body VodLandingListRequest vodLandingListRequest);

    @POST("CatalogEngine/getVodCategoryNode")
    Observable<String> getVodCategoryNode(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String header, @Body VodCategoryNodeRequest vodCategoryNodeRequest);

    @POST("CatalogEngine/getVodProductDetail")
    Observable<String> getVodProductDetail(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String header, @Body VodProductDetailRequest vodProductDetailRequest);

    @POST("CatalogEngine/getVodSeriesDetail")
    Observable<String> getVodSeriesDetail(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String header, @Body VodSeriesDetailRequest vodSeriesDetailRequest);

    /**
     * Unlike the CatalogEngine paths, this path begins with "1/", and the data manager puts
     * getNPXUrl rather than the catalog URL in its BaseUrlName header.
     */
    @POST("1/getMyCurrentPlaylist")
    Observable<String> getMyPlaylist(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String header, @Body MyPlayListRequest playListRequest);
}

/*
 * Declares the Retrofit interface for the TV guide's catalog and favorite-channel calls; each
 * method POSTs its request object as the JSON body and yields the raw response as an Observable of
 * String. Every call sends a BaseUrlName header, and most also send a User-Agent header taken from
 * the caller.
 */
package com.obmemex.business_module_tvguide.model.http;

import com.obmemex.business_module_tvguide.model.domain.ChannelGenreRequest;
import com.obmemex.common.model.domain.EPGProgramDetailListRequest;
import com.obmemex.common.model.domain.GetFavoriteRequest;
import com.obmemex.business_module_tvguide.model.domain.RemoveFavoriteRequest;
import com.obmemex.business_module_tvguide.model.domain.SetFavoriteRequest;
import com.obmemex.common.model.domain.EPGDetailRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EPGApis {
    /**
     * Paths are relative, so the final address depends on the base URL configured on the Retrofit
     * instance that creates this interface.
     */
    @POST("CatalogEngine/getChannelGenre")
    Observable<String> getChannelGenre(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body ChannelGenreRequest request);

    @POST("CatalogEngine/getEPGDetail")
    Observable<String> getEPGDetail(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body EPGDetailRequest request);

    /**
     * The two program-detail calls take no User-Agent parameter, so unlike the other five they add
     * no User-Agent header of their own.
     */
    @POST("CatalogEngine/getEPGProgramDetail")
    Observable<String> getEPGProgramDetail(@Header("BaseUrlName") String baseUrlName, @Body EPGProgramDetailRequest request);

    @POST("CatalogEngine/getEPGProgramDetailList")
    Observable<String> getEPGProgramDetailList(@Header("BaseUrlName") String baseUrlName, @Body EPGProgramDetailListRequest request);

    /**
     * The three favorite-channel calls use the ContentQPA path prefix, while the first four use
     * CatalogEngine.
     */
    @POST("ContentQPA/setFavoriteChannel")
    Observable<String> setFavoriteChannel(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body SetFavoriteRequest request);

    @POST("ContentQPA/getFavoriteChannel")
    Observable<String> getFavoriteChannel(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body GetFavoriteRequest request);

    @POST("ContentQPA/removeFavoriteChannel")
    Observable<String> removeFavoriteChannel(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body RemoveFavoriteRequest request);

}

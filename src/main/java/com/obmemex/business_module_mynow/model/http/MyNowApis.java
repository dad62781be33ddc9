/*
 * Declares the module's remote calls for Retrofit: each method is a POST to a relative path, takes
 * a request object as the body, and returns the raw response as an Observable of String, leaving
 * parsing to the caller. Every method sends a BaseUrlName header with a caller-supplied value;
 * most also send a User-Agent, but getMyOnDemand, removeWatchlistItem and both EPG calls omit it.
 * Paths fall into ContentQPA, CatalogEngine and one 1/ prefix.
 */
package com.obmemex.business_module_mynow.model.http;

import com.obmemex.business_module_mynow.model.http.dto.MyChannelRequest;
import com.obmemex.business_module_mynow.model.http.dto.MyCurrentPlaylistRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveChannelHistoryRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveFavoriteRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveHistoryRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveWatchlistRequest;
import com.obmemex.business_module_mynow.model.http.dto.SetFavoriteRequest;
import com.obmemex.business_module_mynow.model.http.dto.WatchListRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;
import com.obmemex.common.model.domain.GetEPGProgramOtherTimesRequest;
import com.obmemex.common.model.domain.MyOnDemandRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.common.model.domain.VodSeriesDetailRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Simple encapsulation of modules related interface requests
 */
public interface MyNowApis {
    /**
     * Get MyNow channel list
     */
    @POST("ContentQPA/getMyChannel")
    Observable<String> getMyChannel(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body MyChannelRequest channelRequest);

    /**
     * 获取当前播放列表
     */
    @POST("1/getMyCurrentPlaylist")
    Observable<String> getMyCurrentPlaylist(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent,@Body MyCurrentPlaylistRequest currentPlaylistRequest);

    /**
     * 获取On Demand频道
     */
    @POST("ContentQPA/getMyOnDemand")
    Observable<String> getMyOnDemand(@Header("BaseUrlName") String baseUrlName, @Body MyOnDemandRequest request);

    /**
     * 获取观看列表
     */
    @POST("ContentQPA/getU3WatchList")
    Observable<String> getU3WatchList(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body WatchListRequest request);

    /**
     * Paths under CatalogEngine, like this one, use request types from the common domain package
     * rather than this module's dto package.
     */
    @POST("CatalogEngine/getVodProductDetail")
    Observable<String> getVodProductDetail(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body VodProductDetailRequest productDetailRequest);

    /**
     * Series counterpart of getVodProductDetail, with its own request type but the same headers.
     */
    @POST("CatalogEngine/getVodSeriesDetail")
    Observable<String> getVodSeriesDetail(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body VodSeriesDetailRequest seriesDetailRequest);

    /**
     * Pairs with removeFavoriteChannel below, which sends a separate RemoveFavoriteRequest body to
     * its own path.
     */
    @POST("ContentQPA/setFavoriteChannel")
    Observable<String> setFavoriteChannel(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body SetFavoriteRequest request);

    /**
     * Remove watchlist item
     */
    @POST("ContentQPA/removeWatchlistItem")
    Observable<String> removeWatchlistItem(@Header("BaseUrlName") String baseUrlName, @Body RemoveWatchlistRequest request);

    /**
     * Unlike removeWatchlistItem above, this removal call also sends a User-Agent header.
     */
    @POST("ContentQPA/removeFavoriteChannel")
    Observable<String> removeFavoriteChannel(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body RemoveFavoriteRequest request);

    /**
     * Sends a RemoveHistoryRequest; the channel variant on the next line takes a
     * RemoveChannelHistoryRequest instead, and the two are not interchangeable.
     */
    @POST("ContentQPA/removeU3History")
    Observable<String> removeU3History(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body RemoveHistoryRequest request);
    /**
     * Shares headers and the ContentQPA prefix with removeU3History but targets its own path.
     */
    @POST("ContentQPA/removeU3ChannelHistory")
    Observable<String> removeU3ChannelHistory(@Header("BaseUrlName") String baseUrlName, @Header("User-Agent") String userAgent, @Body RemoveChannelHistoryRequest request);

    /**
     * 获取节目单详细
     */
    @POST("CatalogEngine/getEPGProgramDetail")
    Observable<String> getEPGProgramDetail(@Header("BaseUrlName") String baseUrlName, @Body EPGProgramDetailRequest request);

    /**
     * 获取节目的其他播出时间
     */
    @POST("CatalogEngine/getEPGProgramOtherTimes")
    Observable<String> getEPGProgramOtherTimes(@Header("BaseUrlName") String baseUrlName, @Body GetEPGProgramOtherTimesRequest request);
}

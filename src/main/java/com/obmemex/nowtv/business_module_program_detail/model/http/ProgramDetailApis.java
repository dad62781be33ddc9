/*
 * Declares the Retrofit endpoints used by the program-detail code. Each method is a POST that
 * sends its request object as the body and is typed to return an RxJava Observable<String>. Every
 * call takes a BaseUrlName header value. Among the calls it makes, ProgramDetailModuleDataManager
 * fills that header from ApiUrls with the WebTV URL for the paths starting with "1/" and with the
 * base URL for the rest. Most calls also carry a User-Agent header.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import com.obmemex.common.model.domain.AddVodToWatchlistRequest;
import com.obmemex.common.model.domain.ProductDetailRequest;
import com.obmemex.common.model.domain.PutWatchListRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveWatchListRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetBookMarkRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeThisRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MyCurrentPlaylistRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MyCurrentPlaylistSeriesDetailRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetailRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ProgramDetailApis {

    @POST("U3Stargazer/addVodToWatchlist")
    Observable<String> addVodToWatchlist(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body AddVodToWatchlistRequest request);


    @POST("CatalogEngine/getVodProductDetail")
    Observable<String> getVodProductDetail(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body VodProductDetailRequest request);


    @POST("CatalogEngine/getVodSeriesDetail")
    Observable<String> getVodSeriesDetail(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body VodSeriesDetailRequest request);


    @POST("ContentQPA/getBookmark")
    Observable<String> getBookmark(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body GetBookMarkRequest request);

    @POST("RecommendationEngine/moreLikeThis")
    Observable<String> moreLikeThis(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body MoreLikeThisRequest request);

    /**
     * Unlike most calls here, this one sends no User-Agent header, only the base-URL name and the
     * body.
     */
    @POST("CatalogEngine/getBrandIdSeries")
    Observable<String> getBrandIdSeries(@Header("BaseUrlName") String baseRequestUrl, @Body GetSeasonDataRequest request);

    @POST("1/getMyCurrentPlaylistSeriesDetail")
    Observable<String> getMyCurrentPlaylistSeriesDetail(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body MyCurrentPlaylistSeriesDetailRequest request);
    @POST("1/getMyCurrentPlaylist")
    Observable<String> getMyCurrentPlaylist(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body MyCurrentPlaylistRequest request);

    /**
     * putWatchList and removeWatchList also omit User-Agent, and they take the shared
     * PutWatchListRequest and RemoveWatchListRequest from the common domain package.
     */
    @POST("ContentQPA/addWatchlistItem")
    Observable<String> putWatchList(@Header("BaseUrlName")String baseRequestUrl, @Body PutWatchListRequest request);

    @POST("ContentQPA/removeWatchlistItem")
    Observable<String> removeWatchList(@Header("BaseUrlName")String baseRequestUrl, @Body RemoveWatchListRequest request);


    /**
     * Pairs with addVodToWatchlist under the same path prefix, but the data manager fills this
     * body with a list of VodList entries rather than a single id.
     */
    @POST("U3Stargazer/removeVodFromWatchlist")
    Observable<String> removeVodFromWatchlist(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body RemoveVodFromWatchlistRequest request);


    /**
     * One endpoint serves both getVEProductDetail overloads in the data manager. One overload
     * fills a product-id list, and the other fills a series id plus an initial episode pid.
     */
    @POST("1/getProductDetail")
    Observable<String> getProductDetail(@Header("BaseUrlName") String baseRequestUrl, @Header("User-Agent")String userAgent, @Body ProductDetailRequest request);
}

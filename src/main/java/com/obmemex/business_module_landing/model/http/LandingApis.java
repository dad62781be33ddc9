/*
 * Declares the landing module's HTTP endpoints for Retrofit. Every method returns the raw response
 * body as an Observable<String>, and parsing is left to the caller. Most methods send the chosen
 * base URL string in a BaseUrlName header, many also send a User-Agent header, and each sends a
 * request object as the body. The two chapter timeline methods differ: they use absolute URLs
 * built from path parameters and send no body.
 */
package com.obmemex.business_module_landing.model.http;

import com.obmemex.business_module_landing.model.domain.ContentWisePageRequest;
import com.obmemex.business_module_landing.model.domain.GetNetflixKeyRequest;
import com.obmemex.business_module_landing.model.domain.GetNpvrUrlRequest;
import com.obmemex.business_module_landing.model.domain.GetSDChannelMcaRequest;
import com.obmemex.business_module_landing.model.domain.HomeMenuRailRequest;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailRequest;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleListRequest;
import com.obmemex.common.model.domain.EPGDetailRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;
import com.obmemex.common.model.domain.GetWatchListRequest;
import com.obmemex.common.model.domain.MupInfoRequest;
import com.obmemex.common.model.domain.PutWatchListRequest;
import com.obmemex.common.model.domain.RemoveWatchListRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LandingApis {

    /**
     * A path without a leading slash is appended to the full Retrofit base URL, including its
     * path. The slash-prefixed paths in this interface resolve from the host root instead.
     */
    @POST("CatalogEngine/getHomeMenuLanding")
    Observable<String> getHomeMenuLanding(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body ContentWisePageRequest contentWisePageRequest);

    /**
     * Unlike the other home menu call, this one sends no User-Agent header, and its leading slash
     * drops any path part of the base URL.
     */
    @POST("/CatalogEngine/getU3HomeMenuLanding")
    Observable<String> getU3HomeMenuLanding(@Header("BaseUrlName") String baseUrl, @Body ContentWisePageRequest contentWisePageRequest);

    @POST("CatalogEngine/getHomeMenuRail")
    Observable<String> getHomeMenuRail(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body HomeMenuRailRequest homeMenuRailRequest);

    @POST("CatalogEngine/getEPGDetail")
    Observable<String> getEPGDetail(@Header("BaseUrlName") String baseUrl, @Header("User-Agent")  String userAgent, @Body EPGDetailRequest epgDetailRequest);

    @POST("CatalogEngine/getEPGProgramDetail")
    Observable<String> getEPGProgramDetail(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body EPGProgramDetailRequest epgProgramDetailRequest);

    /**
     * Sends no User-Agent header; the data manager passes the web TV URL as the header value here,
     * not the catalog URL.
     */
    @POST("01/GetSDChannelMca")
    Observable<String> getSDChannelMca(@Header("BaseUrlName") String baseUrl, @Body GetSDChannelMcaRequest getSDChannelMcaRequest);

    @POST("ContentQPA/getU3WatchList")
    Observable<String> getWatchList(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body GetWatchListRequest getWatchListRequest);

    /**
     * The add and remove calls carry only the BaseUrlName header; of the three watch list calls,
     * only the list fetch adds a User-Agent.
     */
    @POST("ContentQPA/addWatchlistItem")
    Observable<String> putWatchList(@Header("BaseUrlName") String baseUrl, @Body PutWatchListRequest putWatchListRequest);

    @POST("ContentQPA/removeWatchlistItem")
    Observable<String> removeWatchList(@Header("BaseUrlName") String baseUrl, @Body RemoveWatchListRequest removeWatchListRequest);

    @HTTP(method = "GET", path = "https://images.now-tv.com/shares/chapters/{type}/{first6Id}/{id}_{lang}.json", hasBody = false)
    Observable<String> getTimeLineList(@Path("type") String type, @Path("first6Id") String first6Id, @Path("id") String id, @Path("lang") String lang);

    /**
     * Same URL as getTimeLineList with _{version} inserted before .json; the data manager uses
     * this method only when version is not empty.
     */
    @HTTP(method = "GET", path = "https://images.now-tv.com/shares/chapters/{type}/{first6Id}/{id}_{lang}_{version}.json", hasBody = false)
    Observable<String> getTimeLineListWithVersion(@Path("type") String type, @Path("first6Id") String first6Id, @Path("id") String id, @Path("lang") String lang, @Path("version") String version);

    @POST("profileMapping/get")
    Observable<String> getMupInfoApi(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body MupInfoRequest mupInfoRequest);

    /**
     * 獲取足球賽程詳情
     * @param baseUrl 基礎路徑
      * @param userAgent 用戶代理
     * @param soccerScheduleDetailRequest 足球賽程詳情
     * @return 字串
     */
    @POST("Contentwise/getSportScheduleDetail")
    Observable<String> getSportScheduleDetailApi(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body SoccerScheduleDetailRequest soccerScheduleDetailRequest);

    /**
     * 獲取足球賽程列表
     * @param baseUrl 基礎路徑
      * @param userAgent 用戶代理
     * @param soccerScheduleListRequest 足球賽程列表獲取請求
     * @return 字串
     */
    @POST("Contentwise/getSportScheduleList")
    Observable<String> getSportScheduleListApi(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body SoccerScheduleListRequest soccerScheduleListRequest);

    /**
     * 獲取體育分頁列表
     * @param baseUrl 基礎路徑
      * @param userAgent 用戶代理
     * @param soccerScheduleListRequest 足球賽程列表請求
     * @return 字串
     */
    @POST("Contentwise/getSportsTabList")
    Observable<String> getSportsTabListApi(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body SoccerScheduleListRequest soccerScheduleListRequest);


    /**
     * The leading slash resolves from the host root of the base URL; the data manager passes the
     * web TV URL in the header for this call.
     */
    @POST("/01/getNetflixKey")
    Observable<String> getNetflixKey(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body GetNetflixKeyRequest getNetflixKeyRequest);

    /**
     * Like getSDChannelMca, this takes no User-Agent header, only BaseUrlName and a body.
     */
    @POST("/01/getNpvrUrl")
    Observable<String> getNpvrUrl(@Header("BaseUrlName") String baseUrl, @Body GetNpvrUrlRequest getNpvrUrlRequest);
}

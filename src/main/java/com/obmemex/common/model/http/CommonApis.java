/*
 * Declares the Retrofit calls to the backend. Each method maps to one path and returns the raw
 * response body as a String inside a cold Observable, so nothing is sent until subscribe and every
 * subscribe makes a new HTTP call. Most calls carry BaseUrlName and User-Agent header values
 * supplied by the caller, and parsing the String is left to callers. The Retrofit instance needs
 * an RxJava 3 call adapter and converters for the request types and for String.
 */
package com.obmemex.common.model.http;

import com.obmemex.common.model.domain.AddEpgProgramToWatchlistRequest;
import com.obmemex.common.model.domain.AddVodToWatchlistRequest;
import com.obmemex.common.model.domain.ChannelGenreRequest;
import com.obmemex.common.model.domain.CheckEpgProgramInWatchlistRequest;
import com.obmemex.common.model.domain.CheckVodInWatchlistRequest;
import com.obmemex.common.model.domain.CurrentEPGProgramRequest;
import com.obmemex.common.model.domain.EPGDetailRequest;
import com.obmemex.common.model.domain.EPGProgramDetailListRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;
import com.obmemex.common.model.domain.EntitledChannelListRequest;
import com.obmemex.common.model.domain.GetFavoriteRequest;
import com.obmemex.common.model.domain.GetNpvrSeriesRequest;
import com.obmemex.common.model.domain.GetNpvrUrlRequest;
import com.obmemex.common.model.domain.GetProfileRequest;
import com.obmemex.common.model.domain.GetRatingRequest;
import com.obmemex.common.model.domain.GetU3ItemCaptionRequest;
import com.obmemex.common.model.domain.GetVodURlRequest;
import com.obmemex.common.model.domain.GetWatchListRequest;
import com.obmemex.common.model.domain.HistoryRequest;
import com.obmemex.common.model.domain.MupInfoRequest;
import com.obmemex.common.model.domain.MyChannelRequest;
import com.obmemex.common.model.domain.MyOnDemandRequest;
import com.obmemex.common.model.domain.ProductDetailRequest;
import com.obmemex.common.model.domain.PutWatchListRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveFavoriteRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveWatchListRequest;
import com.obmemex.common.model.domain.SetFavoriteRequest;
import com.obmemex.common.model.domain.SetRatingRequest;
import com.obmemex.common.model.domain.TokenActivationRequest;
import com.obmemex.common.model.domain.TrackEventRequest;
import com.obmemex.common.model.domain.U3HistorySettingRequest;
import com.obmemex.common.model.domain.VodCategoryNodeRequest;
import com.obmemex.common.model.domain.VodLandingListRequest;
import com.obmemex.common.model.domain.VodMoreOptionRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.common.model.domain.VodSeriesDetailRequest;
import com.obmemex.common.model.domain.mup.MupListRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * With the body alone as the declared type, a non-2xx response arrives through onError rather than
 * as a String.
 */
public interface CommonApis {

    /**
     * The path has no leading slash, so it resolves under the base URL's path; Retrofit requires
     * that base URL to end in a slash.
     */
    @POST("01/getProfile")
    Observable<String> getProfile(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body GetProfileRequest request);

    /**
     * Retrofit omits a header whose argument is null, so a null DeviceType leaves User-Agent to
     * the HTTP client.
     */
    @POST("CatalogEngine/getChannelGenre")
    Observable<String> getChannelGenre(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body ChannelGenreRequest request);

    /**
     * Like every call here it is cold, so a caller that subscribes twice, for example on retry,
     * sends the POST twice.
     */
    @POST("CatalogEngine/getLiveChannelList")
    Observable<String> getLiveChannelList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body EntitledChannelListRequest request);

    @POST("CatalogEngine/getEPGProgramDetailList")
    Observable<String> getEPGProgramDetailList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body EPGProgramDetailListRequest request);

    @POST("CatalogEngine/getEPGProgramDetail")
    Observable<String> getEPGProgramDetail(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body EPGProgramDetailRequest request);

    /**
     * The leading slash makes Retrofit resolve this against the host root and drop any path in the
     * base URL, unlike its neighbours. It also takes no User-Agent argument.
     */
    @POST("/01/getNpvrUrl")
    Observable<String> getNpvrUrl(@Header("BaseUrlName") String platformType, @Body GetNpvrUrlRequest request);

    @POST("ContentQPA/getNpvrSeriesListList")
    Observable<String> getNpvrSeriesListList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body GetNpvrSeriesRequest request);

    @POST("8/getVodUrl")
    Observable<String> programGetVodUrl(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body GetVodURlRequest request);

    @POST("CatalogEngine/getCurrentEPGProgram")
    Observable<String> getCurrentEPGProgramApi(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body CurrentEPGProgramRequest request);

    /**
     * Sends the same CurrentEPGProgramRequest class as getCurrentEPGProgramApi, so a change to
     * that class alters both calls.
     */
    @POST("CatalogEngine/getEPGProgramOtherTimes")
    Observable<String> getEPGProgramOtherTimes(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body CurrentEPGProgramRequest request);

    @POST("CatalogEngine/getVodMoreOptions")
    Observable<String> getVodMoreOption(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body VodMoreOptionRequest request);

    @POST("CatalogEngine/getVodCategoryNode")
    Observable<String> getVodCategoryNode(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body VodCategoryNodeRequest categoryNodeRequest);

    @POST("CatalogEngine/getVodLandingList")
    Observable<String> getVodLandingList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body VodLandingListRequest landingListRequest);

    @POST("CatalogEngine/getVodSeriesDetail")
    Observable<String> getVodSeriesDetail(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body VodSeriesDetailRequest seriesDetailRequest);

    @POST("CatalogEngine/getVodProductDetail")
    Observable<String> getVodProductDetail(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body VodProductDetailRequest seriesDetailRequest);

    /**
     * Only BaseUrlName is set; User-Agent is left to the HTTP client.
     */
    @POST("01/activateToken")
    Observable<String> activateToken(@Header("BaseUrlName") String platformType, @Body TokenActivationRequest seriesDetailRequest);

    @POST("ContentQPA/getMyChannel")
    Observable<String> getMyChannel(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body MyChannelRequest request);

    /**
     * getMyChannel and getMyOnDemand differ only by path and body type; both send the two headers.
     */
    @POST("ContentQPA/getMyOnDemand")
    Observable<String> getMyOnDemand(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body MyOnDemandRequest request);

    /**
     * Get, set and remove favourite channel each take their own request type. Nothing here orders
     * them, so a caller that sets and then reads must chain the Observables.
     */
    @POST("ContentQPA/getFavoriteChannel")
    Observable<String> getFavoriteChannel(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body GetFavoriteRequest getFavoriteRequest);

    @POST("ContentQPA/setFavoriteChannel")
    Observable<String> setFavoriteChannel(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body SetFavoriteRequest setFavoriteRequest);

    @POST("ContentQPA/removeFavoriteChannel")
    Observable<String> removeFavoriteChannel(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body RemoveFavoriteRequest removeFavoriteRequest);

    /**
     * This is the only GET, so it sends no body. The fixed Cache-Control: no-store header asks any
     * cache, including an OkHttp cache if one is installed, not to store the response.
     */
    @GET("npx/config.json")
    @Headers("Cache-Control: no-store")
    Observable<String> fetchContingencyConfig(@Header("BaseUrlName") String platformType);

    @POST("U3Stargazer/getRating")
    Observable<String> getRating(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body GetRatingRequest getRatingRequest);

    @POST("U3Stargazer/setRating")
    Observable<String> setRating(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body SetRatingRequest setRatingRequest);

    /**
     * Returns the response text like the queries do, so a caller that only wants the event sent
     * must still subscribe for the POST to go out.
     */
    @POST("Contentwise/clickEvent")
    Observable<String> postClickEvent(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body TrackEventRequest trackEventRequest);


    /**
     * The Java names differ from the paths: removeWatchList posts to removeWatchlistItem and
     * putWatchList to addWatchlistItem. Match by path when tracing requests.
     */
    @POST("ContentQPA/removeWatchlistItem")
    Observable<String> removeWatchList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body RemoveWatchListRequest removeWatchListRequest);

    @POST("ContentQPA/addWatchlistItem")
    Observable<String> putWatchList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body PutWatchListRequest putWatchListRequest);

    @POST("ContentQPA/getU3WatchList")
    Observable<String> getWatchList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body GetWatchListRequest getWatchListRequest);

    @POST("ContentQPA/getU3History")
    Observable<String> getU3HistoryApi(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body HistoryRequest historyRequest);

    /**
     * The history setting call has its own request class, separate from the HistoryRequest used by
     * getU3HistoryApi.
     */
    @POST("ContentQPA/getU3HistorySetting")
    Observable<String> getU3HistorySettingApi(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body U3HistorySettingRequest historyRequest);

    @POST("ContentQPA/getU3ItemCaption")
    Observable<String> getU3ItemCaption(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body GetU3ItemCaptionRequest u3ItemRequest);

    /**
     * Sends no User-Agent argument, unlike loadProfileList below, which shares the profileMapping
     * prefix.
     */
    @POST("profileMapping/get")
    Observable<String> getMupInfoApi(@Header("BaseUrlName") String platformType, @Body MupInfoRequest mupRequest);

    /**
     * Takes both headers and a MupListRequest, unlike the no-argument
     * MupDataManager.loadProfileList that MupFetcher calls.
     */
    @POST("profileMapping/list")
    Observable<String> loadProfileList(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body MupListRequest mupListRequest);

    @POST("CatalogEngine/getEPGDetail")
    Observable<String> getEPGDetail(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body EPGDetailRequest epgRequest);

    /**
     * Add, check and remove for VOD items and EPG programs each take a distinct request type. A
     * check reports only through the returned String, which callers must parse.
     */
    @POST("U3Stargazer/addVodToWatchlist")
    Observable<String> addVodToWatchlist(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body AddVodToWatchlistRequest addVodRequest);

    @POST("U3Stargazer/removeVodFromWatchlist")
    Observable<String> removeVodFromWatchlist(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body RemoveVodFromWatchlistRequest addVodRequest);

    @POST("U3Stargazer/checkVodInWatchlist")
    Observable<String> checkVodInWatchlist(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body CheckVodInWatchlistRequest checkVodRequest);

    @POST("U3Stargazer/addEpgProgramToWatchlist")
    Observable<String> addEpgProgramToWatchlist(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body AddEpgProgramToWatchlistRequest addEpgRequest);

    @POST("U3Stargazer/checkEpgProgramInWatchlist")
    Observable<String> checkEpgProgramInWatchlist(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body CheckEpgProgramInWatchlistRequest checkEpgRequest);

    @POST("U3Stargazer/removeEpgProgramFromWatchlist")
    Observable<String> removeEpgProgramFromWatchlist(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body RemoveEpgProgramFromWatchlistRequest removeEpgRequest);

    /**
     * The first path segment differs from the 01 and 8 prefixes above, but all three are relative
     * and resolve under the base URL.
     */
    @POST("1/getProductDetail")
    Observable<String> getProductDetail(@Header("BaseUrlName") String platformType, @Header("User-Agent") String DeviceType, @Body ProductDetailRequest removeEpgRequest);
}

/*
 * Declares the Retrofit endpoints the video player uses, and each one returns the response body as
 * an Observable<String> for callers to parse. The POST calls send a JSON body plus a BaseUrlName
 * header holding a host value chosen by the caller, and all but the click event also send a
 * User-Agent. The three GET calls ignore the configured base URL and fetch static JSON files from
 * a fixed image host, building the file path from their arguments.
 */
package com.obmemex.business_module_video_player.http;

import com.obmemex.business_module_video_player.http.request_body.GetBookmarkRequest;
import com.obmemex.business_module_video_player.http.request_body.MyCurrentPlaylistRequest;
import com.obmemex.business_module_video_player.http.request_body.RemoveBookmarkRequest;
import com.obmemex.business_module_video_player.http.request_body.SetBookmarkRequest;
import com.obmemex.business_module_video_player.http.request_body.SetMupChannelHistoryRequest;
import com.obmemex.business_module_video_player.http.request_body.SetU3HistoryRequest;
import com.obmemex.common.model.domain.GetVodURlRequest;
import com.obmemex.common.model.domain.TrackEventRequest;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AminoApis {

    /**
     * There is no leading slash, so Retrofit resolves this path beneath the base URL's own path
     * rather than at the host root.
     */
    @POST("1/getMyCurrentPlaylist")
    Observable<String> getMyCurrentPlaylist(@Header("BaseUrlName") String pHostName,@Header("User-Agent") String pUserAgent, @Body MyCurrentPlaylistRequest reqBody);
    @POST("8/checkoutMovie")
    Observable<String> checkoutMovie(@Header("BaseUrlName") String pHostName,@Header("User-Agent") String pUserAgent,@Body CheckoutMovieRequest reqBody);
    @POST("8/getVodUrl")
    Observable<String>  programGetVodUrl(@Header("BaseUrlName") String pHostName,@Header("User-Agent") String pUserAgent, @Body GetVodURlRequest reqBody);
    /**
     * An absolute URL in path overrides the base URL. The file name joins id and lang with an
     * underscore, so id ABC123456, first6Id ABC123 and lang en fetch ABC123/ABC123456_en.json
     * under the type folder.
     */
    @HTTP(
            method = "GET",
            path = "https://images.example/shares/chapters/{type}/{first6Id}/{id}_{lang}.json",
            hasBody = false
    )
    Observable<String> getTimeLineList(@Path("type") String type, @Path("first6Id") String first6Id, @Path("id") String id, @Path("lang") String lang);

    /**
     * Uses the same file layout as getTimeLineList with the version appended, for example
     * ABC123456_en_3.json.
     */
    @HTTP(
            method = "GET",
            path = "https://images.example/shares/chapters/{type}/{first6Id}/{id}_{lang}_{version}.json",
            hasBody = false
    )
    Observable<String> getTimeLineListWithVersion(@Path("type") String type, @Path("first6Id") String first6Id, @Path("id") String id, @Path("lang") String lang,@Path("version") String version);

    @HTTP(
            method = "GET",
            path = "https://images.example/shares/channelPreview/desc/{lang}/{channelID}.json",
            hasBody = false
    )
    Observable<String> getPreviewPoster (@Path("lang") String lang, @Path("channelID") String channelID);
    /**
     * Unlike the other POST calls, this one sends no User-Agent header.
     */
    @POST("Contentwise/clickEvent")
    Observable<String> postClickEvent(@Header("BaseUrlName") String pHostName, @Body TrackEventRequest reqBody);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL. The other ContentQPA calls below resolve the same way.
     */
    @POST("/ContentQPA/getBookmark")
    Observable<String> getBookmark(@Header("BaseUrlName") String pHostName, @Header("User-Agent") String pUserAgent, @Body GetBookmarkRequest reqBody);

    @POST("/ContentQPA/removeBookmark")
    Observable<String> removeBookmark(@Header("BaseUrlName") String pHostName, @Header("User-Agent") String pUserAgent, @Body RemoveBookmarkRequest reqBody);

    @POST("/ContentQPA/setBookmark")
    Observable<String> setBookmark(@Header("BaseUrlName") String pHostName, @Header("User-Agent") String pUserAgent, @Body SetBookmarkRequest reqBody);

    @POST("/ContentQPA/setU3History")
    Observable<String> setU3History(@Header("BaseUrlName") String pHostName, @Header("User-Agent") String pUserAgent, @Body SetU3HistoryRequest reqBody);

    @POST("/ContentQPA/setU3ChannelHistory")
    Observable<String> setU3ChannelHistory(@Header("BaseUrlName") String pHostName, @Header("User-Agent") String pUserAgent, @Body SetMupChannelHistoryRequest reqBody);

}

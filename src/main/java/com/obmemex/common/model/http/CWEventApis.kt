/*
 * Retrofit declaration of event-reporting POST calls. Each method suspends, so it must be called
 * from a coroutine, sends an optional CWBody as the request body with a BaseUrlName header, and
 * returns the response as a String.
 */
package com.obmemex.common.model.http

import com.obmemex.common.event.CWBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CWEventApis {
    /**
     * Only this call also sends a User-Agent header, and the caller supplies its value.
     */
    @POST("Contentwise/clickEvent")
    suspend fun clickEvent(@Header("BaseUrlName") baseUrlName: String, @Header("User-Agent") ua: String, @Body data: CWBody?): String

    @POST("CatalogEngine/cwChannelEndEvent")
    suspend fun cwChannelEndEvent(@Header("BaseUrlName") baseUrlName: String, @Body data: CWBody?): String

    @POST("Contentwise/clickEvent")
    suspend fun vodStopEvent(@Header("BaseUrlName") baseUrlName: String, @Body data: CWBody?): String

    @POST("CatalogEngine/cwRentVodEvent")
    suspend fun cwRentVodEvent(@Header("BaseUrlName") baseUrlName: String, @Body data: CWBody?): String

    @POST("CatalogEngine/xxx")
    suspend fun recommendedItemClick(@Header("BaseUrlName") baseUrlName: String, @Body data: CWBody?): String

    @POST("CatalogEngine/xxx")
    suspend fun channelAddFavorite(@Header("BaseUrlName") baseUrlName: String, @Body data: CWBody?): String

    @POST("CatalogEngine/xxx")
    suspend fun channelRemoveFavorite(@Header("BaseUrlName") baseUrlName: String, @Body data: CWBody?): String
}

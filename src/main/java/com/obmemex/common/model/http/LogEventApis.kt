/*
 * Retrofit call that reports a log event as a GET for a pixel image, with the event fields sent as
 * query parameters from the map.
 */
package com.obmemex.common.model.http

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface LogEventApis {
    @GET("plogandroid.gif")
    fun pixelLog(@Header("BaseUrlName") baseUrlName: String?, @Header("User-Agent") userAgent: String?, @QueryMap queryParams: Map<String, String>?): Observable<String>?
}

/*
 * Declares one POST to the relative path 8/getVodUrl, resolved against the base URL of the
 * Retrofit that creates the proxy; the caller supplies both headers on each call.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import com.obmemex.nowtv.business_module_program_detail.model.domain.GetVodURlRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ProgramApis {

    @POST("8/getVodUrl")
    Observable<String> programGetVodUrl(
            @Header("BaseUrlName") String baseUrlName,
            @Header("User-Agent") String userAgent,
            @Body GetVodURlRequest request);
}

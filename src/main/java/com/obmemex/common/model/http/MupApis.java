/*
 * Declares the Retrofit call that loads the profile mapping list, passing a base URL name and a
 * user agent as request headers.
 */
package com.obmemex.common.model.http;

import com.obmemex.common.model.domain.mup.MupListRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * http interface for mup module
 *
 */

public interface MupApis {
    /**
     * Each call sends the request object as the POST body to this path.
     */
    @POST("profileMapping/list")
    Observable<String> loadProfileList(@Header("BaseUrlName") String baseURLType,
                                         @Header("User-Agent") String type,
                                         @Body MupListRequest request);
}

/*
 * Retrofit interface for the four profile-mapping operations. Each one is a POST with a JSON body
 * and two headers, resolved against the Retrofit base URL. Each returns the raw response as an
 * Observable of String, which MupModuleDataManager runs through ResponseTransformer before handing
 * it on.
 */
package com.obmemex.business_module_mup.model.http;

import com.obmemex.business_module_mup.model.domain.MupDeleteRequest;
import com.obmemex.business_module_mup.model.domain.MupEditRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MupApis {

    /**
     * Every call made by the data manager fills BaseUrlName with ApiUrls.getBaseUrl() and
     * User-Agent with CommonConstant.getUserAgent().
     */
    @POST("profileMapping/create")
    Observable<String> createProfile(@Header("BaseUrlName") String baseurlname,
                                     @Header("User-Agent") String headerParams,
                                     @Body MupEditRequest request);

    @POST("profileMapping/edit")
    Observable<String> editProfile(@Header("BaseUrlName") String baseurlname,
                                   @Header("User-Agent") String headerParams, @Body MupEditRequest request);

    /**
     * Takes the same body type and fields as edit; only the endpoint differs.
     */
    @POST("profileMapping/copy")
    Observable<String> copyProfile(@Header("BaseUrlName") String baseurlname,
                                   @Header("User-Agent") String headerParams, @Body MupEditRequest request);

    /**
     * The only call that uses the smaller delete body.
     */
    @POST("profileMapping/delete")
    Observable<String> deleteProfile(@Header("BaseUrlName") String baseurlname,
                                     @Header("User-Agent") String headerParams, @Body MupDeleteRequest request);
}

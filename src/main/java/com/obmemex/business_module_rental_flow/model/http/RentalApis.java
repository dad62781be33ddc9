/*
 * Retrofit interface that declares four POST endpoints for the rental flow. Each takes a request
 * body object and emits the response body as a String Observable.
 */
package com.obmemex.business_module_rental_flow.model.http;

import com.obmemex.common.model.domain.AddVodToWatchlistRequest;
import com.obmemex.common.model.domain.GetU3ItemCaptionRequest;
import com.obmemex.common.model.domain.ProductDetailRequest;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RentalApis {
    /**
     * Every endpoint sends the caller's chosen URL in a BaseUrlName header, plus a User-Agent
     * header; the paths are relative, so Retrofit resolves them against its configured base URL.
     */
    @POST("U3Stargazer/addVodToWatchlist")
    Observable<String> addVodToWatchlist(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body AddVodToWatchlistRequest body);

    @POST("8/checkoutMovie")
    Observable<String> checkoutMovie(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body CheckoutMovieRequest request);

    @POST("1/getProductDetail")
    Observable<String> getProductDetail(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body ProductDetailRequest request);

    @POST("ContentQPA/getU3ItemCaption")
    Observable<String> getU3ItemCaption(@Header("BaseUrlName") String baseUrl, @Header("User-Agent") String userAgent, @Body GetU3ItemCaptionRequest request);
}

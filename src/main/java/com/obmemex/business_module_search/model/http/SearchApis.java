/*
 * Declares the Retrofit endpoints for search: auto-complete, popular and top searches, and
 * reading, updating and removing search history. Every call sends a BaseUrlName header chosen by
 * the caller and returns the response body as a raw String in an RxJava Observable, so parsing it
 * into types such as AutoSearchResponse is the caller's job.
 */
package com.obmemex.business_module_search.model.http;

import com.obmemex.business_module_search.model.http.dto.AutoSearchRequest;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryPutRequest;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryRemoveRequest;
import com.obmemex.business_module_search.model.http.dto.SearchHistoryRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Popular search sends its parameters as query strings whose names match the JSON names in
 * PopularSearchHistoryRequest, except callerReference; Retrofit leaves out any query whose value
 * is null. Paths that start with a slash resolve from the host root and drop any path in the base
 * URL, while the other paths are appended to it.
 */
public interface SearchApis {

    //Remove Search Item
    @POST("ContentQPA/removeSearchHistory")
    Observable<String> deleteSearchHistory(@Header("BaseUrlName") String mBaseUrlName, @Body SearchHistoryRemoveRequest mSearchHistoryRemoveRequest);


    //Get Search Item
    @POST("Search/getAutoSearch")
    Observable<String> getAutoSearch(@Header("BaseUrlName") String mBaseUrlName, @Body AutoSearchRequest mAutoSearchRequest);

    //Get Popular Search
    @GET("U3StarGazer/API/search/getPopularSearch")
    Observable<String> getPopularSearch(@Header("BaseUrlName") String mBaseUrlName
            , @Query("fsa") String fsa
            , @Query("sub_cust_cat") String sub_cust_cat
            , @Query("start") String start
            , @Query("rows") String rows
            , @Query("lang") String lang
            , @Query("callerReference") String callerReferenceNo
    );


    //Get Search History
    @POST("/ContentQPA/getSearchHistory")
    Observable<String> getSearchHistory(@Header("BaseUrlName") String mBaseUrlName, @Body SearchHistoryRequest bean);

    //Get Top Search List
    @GET("config/search.json")
    Observable<String> getTopSearch(@Header("BaseUrlName") String mBaseUrlName);


    //Update Search History
    @POST("/ContentQPA/putSearchHistory")
    Observable<String> updateSearchHistory(@Header("BaseUrlName") String mBaseUrlName, @Body SearchHistoryPutRequest mSearchHistoryPutRequest);

}

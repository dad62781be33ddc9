/*
 * Builds an empty profile list request and sends it through the injected MupApis, with the catalog
 * URL and the user agent as headers, then composes the reply with ResponseTransformer.
 */
package com.obmemex.common.model.http;

import com.obmemex.common.model.domain.mup.MupListRequest;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * control all request from different client
 *
 */

@Singleton
public class MupDataManager {
    /**
     * Dagger sets this field after construction, so it is still null inside the constructor.
     */
    @Inject
    MupApis mMupApis;
    @Inject
    ApiUrlBase mApiUrlBase;

    @Inject
    public MupDataManager(){
    }
    
    /**
     * get profile list
     */
    public Observable<String> loadProfileList() {
        // A new request is built on each call, and no fields are set on it here.
        MupListRequest request = new MupListRequest();
        return mMupApis.loadProfileList(mApiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request)
                .compose(ResponseTransformer.obtain());
    }

}

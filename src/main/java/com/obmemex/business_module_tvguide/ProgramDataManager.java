/*
 * Turns watchlist add and remove calls into REST requests. Each method wraps its arguments in a
 * request object and sends it through the injected CommonApis, using the base URL from ApiUrls and
 * the common user agent. It returns the result passed through ResponseTransformer.obtain(). It
 * keeps no state of its own beyond the two injected services, which must be set before any method
 * runs.
 */
package com.obmemex.business_module_tvguide;

import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistRequest;
import com.obmemex.common.model.domain.PutWatchListData;
import com.obmemex.common.model.domain.PutWatchListRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveWatchListData;
import com.obmemex.common.model.domain.RemoveWatchListRequest;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramDataManager implements EPGContract.LinearProgramContract.IModel {
    /**
     * Field-injected rather than passed to the constructor, so it is null until the injector
     * assigns it; package-private access lets the injector in the same package write it.
     */
    @Inject
    CommonApis mCommonApis;
    @Inject
    ApiUrls apiUrls;

    @Inject
    public ProgramDataManager() {
    }

    @Override
    public Observable<String> putWatchList(List<PutWatchListData> data) {
        PutWatchListRequest request = new PutWatchListRequest();
        request.setData(data);
        // The base URL is fetched from ApiUrls on every call, so a change there takes effect on
        // the next request.
        return mCommonApis.putWatchList(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeWatchList(List<RemoveWatchListData> data) {
        RemoveWatchListRequest request = new RemoveWatchListRequest();
        request.setData(data);
        return mCommonApis.removeWatchList(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).compose(ResponseTransformer.obtain());
    }

    /**
     * Unlike the list-based methods, this sends a single program with its content type in one
     * request.
     */
    @Override
    public Observable<String> addEpgProgramToWatchlist(String contentType,String programId) {
        AddEpgProgramToWatchlistRequest request = new AddEpgProgramToWatchlistRequest();
        request.setType(contentType);
        request.setProgramId(programId);
        return mCommonApis.addEpgProgramToWatchlist(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeEpgProgramFromWatchlist(List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> data) {
        RemoveEpgProgramFromWatchlistRequest request = new RemoveEpgProgramFromWatchlistRequest();
        request.setEpgProgramList(data);
        return mCommonApis.removeEpgProgramFromWatchlist(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(),request).compose(ResponseTransformer.obtain());
    }
}

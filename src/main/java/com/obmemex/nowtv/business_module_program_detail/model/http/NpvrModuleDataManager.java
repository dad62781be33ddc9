/*
 * Implements NpvrContract.IModel. Each method wraps a list of ids in a request object and sends it
 * through CommonApis to the catalog base URL with the shared user agent, then passes the reply
 * through ResponseTransformer.obtain(). Dependencies arrive by field injection, so the object is
 * usable only after injection has set them; before that the fields are null and any method throws
 * NullPointerException.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import com.obmemex.common.model.domain.EPGProgramDetailListRequest;
import com.obmemex.common.model.domain.GetNpvrSeriesRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NpvrModuleDataManager implements NpvrContract.IModel {

    @Inject
    ProgramDetailApis mProgramDetailApis;
    @Inject
    ProgramApis mProgramApis;
    @Inject
    ApiUrls apiUrls;
    @Inject
    CommonApis commonApis;
    @Inject
    Environment mEnvironment;

    /**
     * The constructor is empty because injection sets the fields afterwards, so none of them may
     * be used here.
     */
    @Inject
    public NpvrModuleDataManager() {
    }

    @Override
    public Observable<String> getNpvrSeriesListList(List<String> programIdList) {
        GetNpvrSeriesRequest request = new GetNpvrSeriesRequest();
        request.setProgramIdList(programIdList);
        // Only the series request carries the platform, which is read from the injected
        // Environment at call time.
        request.setPlatform(mEnvironment.getPlatform());
        return commonApis.getNpvrSeriesListList(
                        apiUrls.getBaseUrl(),
                        CommonConstant.getUserAgent(),
                        request)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGProgramDetailList(List<String> programIdList) {
        // Program ids are passed on unchanged; an empty or null list is not checked here.
        EPGProgramDetailListRequest request = new EPGProgramDetailListRequest();
        request.setProgramIdList(programIdList);
        return commonApis.getEPGProgramDetailList(
                        apiUrls.getBaseUrl(),
                        CommonConstant.getUserAgent(),
                        request)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVodProductDetail(List<String> productIdList) {
        // The request defaults come from the imported common-package VodProductDetailRequest, not
        // from the class of that name in this module's domain package.
        VodProductDetailRequest request = new VodProductDetailRequest();
        request.setProductIdList(productIdList);
        return commonApis.getVodProductDetail(
                        apiUrls.getBaseUrl(),
                        CommonConstant.getUserAgent(),
                        request)
                .compose(ResponseTransformer.obtain());
    }
}

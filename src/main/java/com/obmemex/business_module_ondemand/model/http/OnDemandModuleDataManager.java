/*
 * Implements the on-demand model. Each network call builds a request object, sets its filters and,
 * for some calls, the secure cookie. It then sends the request through OnDemandApis with a
 * BaseUrlName from ApiUrls and the shared User-Agent, and composes the reply with
 * ResponseTransformer. mOnDemandApis and apiUrls are set by field injection after the no-arg
 * constructor runs, so the network methods need the Factory or MembersInjector to have filled them
 * first. Two further methods store and read objects by key through MmkvManager.
 */
package com.obmemex.business_module_ondemand.model.http;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.model.domain.MyPlayListRequest;
import com.obmemex.business_module_ondemand.model.domain.VodCategoryNodeRequest;
import com.obmemex.business_module_ondemand.model.domain.VodLandingListRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.common.model.domain.VodSeriesDetailRequest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnDemandModuleDataManager implements OnDemandContract.IModel {

    @Inject
    OnDemandApis mOnDemandApis;

    @Inject
    ApiUrls apiUrls;

    @Inject
    public OnDemandModuleDataManager() {
    }

    @Override
    public Observable<String> getVodLandingList() {
        VodLandingListRequest vodLandingListRequest = new VodLandingListRequest();
        vodLandingListRequest.setSecureCookie(CommonConstant.getSecureCookie());
        vodLandingListRequest.setFilterAppPlayable(true);
        // The landing-list, product and series calls compose with obtain(), while the
        // category-node and playlist calls use obtainInIO().
        return mOnDemandApis.getVodLandingList(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), vodLandingListRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVodCategoryNode(String nodeId) {
        // Default form: no subscription filter and no excluded categories.
        return getVodCategoryNode(nodeId, false, null);
    }

    @Override
    public Observable<String> getVodCategoryNode(String nodeId, boolean isSubscribed, List<String> excludeCatId) {
        VodCategoryNodeRequest vodCategoryNodeRequest = new VodCategoryNodeRequest();
        vodCategoryNodeRequest.setNodeId(nodeId);
        // Category-node requests carry no secure cookie, unlike the landing-list, product and
        // series requests.
        vodCategoryNodeRequest.setFilterDownloadable(false);
        vodCategoryNodeRequest.setFilterAppPlayable(true);
        vodCategoryNodeRequest.setFilterIsSubscribed(isSubscribed);
        //Pass the excluded ids as one comma-separated filter
        if(excludeCatId != null && !excludeCatId.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String catId : excludeCatId) {
                stringBuilder.append(catId).append(",");
            }
            // The loop leaves a trailing comma, so the last character is cut: ["a","b"] builds
            // "a,b," and sends "a,b". The empty check above ensures the length is at least 1, so
            // the substring end is never negative. A null id is appended as the text "null".
            vodCategoryNodeRequest.setFilterExcludePid(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        return mOnDemandApis.getVodCategoryNode(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), vodCategoryNodeRequest).compose(ResponseTransformer.obtainInIO());
    }

    @Override
    public Observable<String> getVodProductDetail(List<String> vodProductIds) {
        VodProductDetailRequest vodProductDetailRequest = new VodProductDetailRequest();
        vodProductDetailRequest.setSecureCookie(CommonConstant.getSecureCookie());
        // The id list is passed through unchecked; a null or empty list reaches the request as
        // given.
        vodProductDetailRequest.setProductIdList(vodProductIds);
        return mOnDemandApis.getVodProductDetail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), vodProductDetailRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVodSeriesDetail(List<String> seriesIdList) {
        VodSeriesDetailRequest vodSeriesDetailRequest = new VodSeriesDetailRequest();
        vodSeriesDetailRequest.setSecureCookie(CommonConstant.getSecureCookie());
        vodSeriesDetailRequest.setSeriesIdList(seriesIdList);
        return mOnDemandApis.getVodSeriesDetail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), vodSeriesDetailRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getMyPlaylist(boolean isAdult) {
        MyPlayListRequest myPlayListRequest = new MyPlayListRequest();
        myPlayListRequest.setIsAdult(isAdult);
        // Uses getNPXUrl from ApiUrlBase instead of the catalog base URL and sends no secure
        // cookie.
        return mOnDemandApis.getMyPlaylist(apiUrls.getNPXUrl(), CommonConstant.getUserAgent(), myPlayListRequest).compose(ResponseTransformer.obtainInIO());
    }

    @Override
    public void saveObjectToMMKV(String key, Object object) {
        // Storage and serialization follow MmkvManager's saveObjectToPrefs; this class adds
        // nothing on top.
        MmkvManager.Companion.saveObjectToPrefs(key,object);
    }

    @Override
    public Object getObjectFromMMKV(String key) {
        // Returns whatever MmkvManager holds under the key as a plain Object, so callers must cast
        // it to the type they saved.
        return MmkvManager.Companion.getObjectToPrefs(key);
    }
}

/*
 * Model layer of the pack page. Each method wraps its arguments in a request bean and calls the
 * matching PackPageApi endpoint, passing an ApiUrls address as the BaseUrlName header. The reply
 * goes through ResponseTransformer.obtain() before the Observable<String> is handed to the
 * presenter. Plan and subscribe calls use getWebTVUrl, while rail calls use getBaseUrl. Both
 * injected fields must be set before any method runs; PackPageDataManager_Factory does this right
 * after construction.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

import com.obmemex.business_module_pack_page_detail.PackPageContract;
import com.obmemex.business_module_pack_page_detail.model.domain.GetLibrarySubscriptionPlanRequest;
import com.obmemex.business_module_pack_page_detail.model.domain.GetPackPricingSubscriptionPlanRequest;
import com.obmemex.business_module_pack_page_detail.model.domain.PackRailRequest;
import com.obmemex.business_module_pack_page_detail.model.domain.SubscribePackPricingPlanRequest;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PackPageDataManager implements PackPageContract.IModel {

    /**
     * Field injection, not constructor parameters: an instance built with new outside Dagger keeps
     * these null, and every method would then throw NullPointerException.
     */
    @Inject
    ApiUrls mApis;
    @Inject
    PackPageApi mPackPageApi;

    /**
     * Inject constructor
     */
    @Inject
    public PackPageDataManager() {
    }

    @Override
    public Observable<String> getLibrarySubscriptionPlan(String libraryId) {
        GetLibrarySubscriptionPlanRequest requestBean = new GetLibrarySubscriptionPlanRequest();
        requestBean.setLibraryId(libraryId);
        return mPackPageApi.getLibrarySubscriptionPlan(mApis.getWebTVUrl(), requestBean)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getPackPricingSubscriptionPlan(String channelId) {
        GetPackPricingSubscriptionPlanRequest requestBean = new GetPackPricingSubscriptionPlanRequest();
        requestBean.setChannelId(channelId);
        return mPackPageApi.getPackPricingSubscriptionPlan(mApis.getWebTVUrl(), requestBean)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> subscribePackPricingPlan(String campaignCode, List<String> packCode) {
        SubscribePackPricingPlanRequest requestBean = new SubscribePackPricingPlanRequest(campaignCode, packCode);
        return mPackPageApi.subscribePackPricingPlan(mApis.getWebTVUrl(), requestBean).compose(ResponseTransformer.obtain());
    }

    /**
     * Rail calls take a ready-built request bean from the presenter, while the plan calls build
     * one from a single id.
     */
    @Override
    public Observable<String> getPackRail(PackRailRequest requestBean) {
        return mPackPageApi.getPackRail(mApis.getBaseUrl(), requestBean).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getPackSubscriptionPlan(PackRailRequest requestBean) {
        return mPackPageApi.getPackSubscriptionPlan(mApis.getBaseUrl(), requestBean).compose(ResponseTransformer.obtain());
    }

}

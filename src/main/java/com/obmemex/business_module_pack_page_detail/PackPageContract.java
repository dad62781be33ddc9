package com.obmemex.business_module_pack_page_detail;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_pack_page_detail.model.domain.PackRailRequest;
import com.obmemex.librarywidget.model.MovieList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Contract linking the pack detail page's model, presenter and view. PagePageInjectModule binds
 * the model and presenter to concrete classes.
 */
public interface PackPageContract {

    /**
     * Abstract behaviour provided by Model layer.
     */
    interface IModel {
        /**
         * Model calls return the response as a String inside an Observable. Decoding it is left to
         * the caller.
         */
        Observable<String> subscribePackPricingPlan(String packId, List<String> products);
        Observable<String> getPackSubscriptionPlan(PackRailRequest request);
        Observable<String> getPackRail(PackRailRequest request);
        /**
         * Get subscription plans.
         */
        Observable<String> getPackPricingSubscriptionPlan(String isComingSoon);

        /**
         * Get library subscription plans.
         */
        Observable<String> getLibrarySubscriptionPlan(String packId);
    }

    /**
     * Abstract behaviour provided by Presenter layer.
     */
    interface IPresenter {
        void attachView(Context context, IView iView);
        /**
         * Get PackRail list.
         */
        void getPackRailList(String reqId, String packId, String freeLockedRailId);

        /**
         * Takes no arguments, unlike the model method of the same name, so the pack id and product
         * list must come from state the presenter already holds.
         */
        void subscribePackPricingPlan();

        LifecycleObserver getLifecycleObserver();
    }

    /**
     * Abstract behaviour provided by View layer.
     */
    interface IView {
        /**
         * Set a flag to determine whether parental lock is needed or not.
         *
         */
        void setNeedChannelsParentalLock(boolean needLock);

        /**
         * Show the package details page.
         */
        void showPackDetail(MovieList.Data data);

        String getDataId();

        String getRailId();

        /**
         * Returned as a String, the same type getPackPricingSubscriptionPlan takes for its
         * coming-soon flag.
         */
        String getIsComingSoon();

        /**
         * Get Channel Name
         */
        String getChannelName();

        void subscribeSuccess(List<String> enablePromotionList);

        void showError();
    }
}

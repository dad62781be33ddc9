/*
 * Supplies the tab list for the discover screen without any request. getTabList builds one fixed
 * tab in memory and wraps it in an Observable. The view then receives it through the same
 * subscribe and error path as the other presenter calls. The subscription is registered with
 * addDisposable so the base presenter can cancel it.
 */
package com.obmemex.business_module_landing.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DiscoverActivityPresenter extends BasePresenter<LandingContract.DiscoverActivityContract.IView> implements LandingContract.DiscoverActivityContract.IPresenter {

    @Inject
    public DiscoverActivityPresenter(){

    }

    // To provide the field object for DI
    @Inject
    LandingContract.IModel mDataManager;

    /**
     * The list always holds exactly one entry: a tab with a Chinese display name, English name
     * "Discover", screen name "discover" and display order 1.
     */
    @Override
    public void getTabList() {
        List<SportTabListResponse.SportTabInfo> tabList = new ArrayList<>();
        SportTabListResponse.SportTabInfo tabInfo = new SportTabListResponse.SportTabInfo();
        tabInfo.setName("發掘更多");
        tabInfo.setNameEn("Discover");
        tabInfo.setScreenName("discover");
        tabInfo.setDisplayOrder(1);
        tabList.add(tabInfo);

        addDisposable(Observable.just(tabList)
                .subscribe((tabDataList) -> {
                            mView.showTabList(tabDataList);
                        }
                        , new ErrorConsumer(){
                            @Override
                            protected void error(ApiException e)  {
                                if (e.getCode().equals(String.valueOf(1002))) {
                                    DialogUtils.showBack2HomeDialog(mContext);
                                } else if (!TextUtils.isEmpty(e.getMessage())) {
                                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                                }
                                PccwLogger.e(e.toString());
                            }}));
    }


    /**
     * Returns the presenter itself, so whatever registers this observer receives lifecycle
     * callbacks on this object.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}

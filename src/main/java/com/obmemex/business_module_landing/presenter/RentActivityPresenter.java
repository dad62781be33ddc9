/*
 * Presenter for the rent activity that supplies the view with its tab list. getTabList builds a
 * single tab in memory and emits it through an RxJava Observable, so the view receives it through
 * the same subscribe and ErrorConsumer path that network-backed presenters use. The subscription
 * is registered with addDisposable from BasePresenter, which ties it to the presenter's own
 * lifecycle handling.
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
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RentActivityPresenter extends BasePresenter<LandingContract.RentActivityContract.IView> implements LandingContract.RentActivityContract.IPresenter {

    @Inject
    LandingContract.IModel mDataManager;

    @Inject
    public RentActivityPresenter() {
    }

    /**
     * Returns the presenter itself, so BasePresenter's lifecycle callbacks act on this same
     * object.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }


    /**
     * Always produces exactly one tab: Chinese name, English name "Rent Now", screen name
     * "soccerHome" and display order 1.
     */
    @Override
    public void getTabList() {
        List<SportTabListResponse.SportTabInfo> tabList = new ArrayList<>();
        SportTabListResponse.SportTabInfo sportTabInfo = new SportTabListResponse.SportTabInfo();
        sportTabInfo.setName("即租即睇");
        sportTabInfo.setNameEn("Rent Now");
        // "soccerHome" is the same page name RentPresenter.getRentList requests, so this tab leads
        // to that page's rails.
        sportTabInfo.setScreenName("soccerHome");
        sportTabInfo.setDisplayOrder(1);
        tabList.add(sportTabInfo);
        // Observable.just with no scheduler emits synchronously on the calling thread, so
        // showTabList runs before getTabList returns.
        addDisposable(Observable.just(tabList).subscribe(new Consumer<List<SportTabListResponse.SportTabInfo>>() {
                    @Override
                    public void accept(List<SportTabListResponse.SportTabInfo> sportTabListResponse) throws Throwable {
                        mView.showTabList(sportTabListResponse);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Code "1002" sends the user back to home; otherwise a dialog appears only
                        // for a non-empty message. Logging happens in every case.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        PccwLogger.e(e.toString());
                    }
                }
        ));
    }
}

/*
 * Loads the sports tab list and adds VOD items to the watchlist, then reports each result to the
 * attached view. Each request goes through one of the two injected data managers and returns a
 * JSON string, which fastjson parses. Each subscription is registered through addDisposable. API
 * errors go to an ErrorConsumer that shows a dialog for code 1002, shows the error message when it
 * has text, and then logs the error. Both injected fields must be set before either request method
 * runs.
 */
package com.obmemex.business_module_landing.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.List;

import javax.inject.Inject;

public class SoccerActivityPresenter extends BasePresenter<LandingContract.SoccerActivityContract.IView> implements LandingContract.SoccerActivityContract.IPresenter {
    @Inject
    LandingContract.IModel mDataManager;

    @Inject
    CommonContract.IModel commonModuleDataManager;

    @Inject
    public SoccerActivityPresenter() {

    }

    @Override
    public void getSportsTabList() {
        // The tab list reaches the view only when responseCode is exactly "SUCCESS". Any other
        // code is dropped, with no message and no log.
        addDisposable(mDataManager.getSportsTabList().subscribe(s -> {
            SportTabListResponse sportsTabListResponse = JSON.parseObject(s,SportTabListResponse.class);
            if ("SUCCESS".equals(sportsTabListResponse.getResponseCode())) {
                List<SportTabListResponse.SportTabInfo> sportTabList = sportsTabListResponse.getData();
                mView.showSportTabList(sportTabList);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // The error code is compared as the string "1002", so it only matches decimal
                // text. That code shows the back-to-home dialog. Other errors show their message
                // only if it is non-empty, and every error is logged either way.
                if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialog(mContext);
                } else if(!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                PccwLogger.e(e.toString());
            }
        }));
    }


    @Override
    public void putVodToWatchList(String itemType, String itemId, boolean isEnableClick) {
        addDisposable(commonModuleDataManager.putVodToWatchList(itemType, itemId).
                subscribe(s -> {
                    AddVodToWatchlistResponse vodToWatchlistResponse = JSON.parseObject(s,AddVodToWatchlistResponse.class);
                    // On success the local watchlist cache is updated before the view is told to
                    // refresh, so the view reads the new state. The item is stored under itemId,
                    // so adding the same id again replaces the earlier entry. The same map is then
                    // set as the last watchlist, and the focused item is flagged as in the
                    // watchlist.
                    if(vodToWatchlistResponse.getData().isStatus()) {
                        WatchListResponse watchListResponse = new WatchListResponse();
                        watchListResponse.setItemId(itemId);
                        watchListResponse.setItemType(itemType);

                        WatchListUtils.getInstance().getCurrentUserWatchList().put(itemId, watchListResponse);
                        WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                        WatchListUtils.getInstance().getCurrentFocusMovieItem().setInWatchList(true);

                        Log.d("RelaunchSuddenlyTest","updateListRowViewWatchListState : Start");
                        mView.updateListRowViewWatchListState();
                        Log.d("RelaunchSuddenlyTest","updateListRowViewWatchListState : Stop");
                    } else {
                        // A false status gives the user a fixed English toast and leaves the cache
                        // unchanged.
                        mView.showToastMessage(
                                "Add to Watchlist fail"
                        );
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Unlike the tab list handler, code 1002 here shows the no-action variant
                        // of the back-to-home dialog.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialogNoAction(mContext);
                        } else if(!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        PccwLogger.e(e.toString());
                    }
                }));
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // The presenter is its own lifecycle observer, so lifecycle events are delivered to this
        // same instance.
        return this;
    }


}

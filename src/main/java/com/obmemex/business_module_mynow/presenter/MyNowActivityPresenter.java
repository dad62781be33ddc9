/*
 * Presenter for the My Now screen. It fills the user menu from the cached profile and passes tab
 * switches on to the view. It also sends favourite, watchlist and history removal requests through
 * the injected model, parsing each JSON string reply with fastjson before updating the view.
 * Removal methods take an isRefresh flag: when it is false, the view drops the row and shows the
 * notice before the request is sent; when it is true, the list is reloaded only after the server
 * confirms. Every request's disposable goes to addDisposable, and server errors share one handler
 * that picks a dialog by error code and then shows a toast.
 */
package com.obmemex.business_module_mynow.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.model.http.dto.MyCurrentPlaylistResponse;
import com.obmemex.business_module_mynow.model.http.dto.RemoveChannelHistoryResponse;
import com.obmemex.common.model.domain.RemoveFavoriteResponse;
import com.obmemex.business_module_mynow.model.http.dto.RemoveHistoryResponse;
import com.obmemex.common.model.domain.SetFavoriteResponse;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.common.util.StorageUtil;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyNowActivityPresenter extends BasePresenter<MyNowContract.MyNowActivityContract.IView>
        implements MyNowContract.MyNowActivityContract.IPresenter {
    private static final String TAG = MyNowActivityPresenter.class.getSimpleName();
    /**
     * Set by the generated members injector after construction, not by the constructor. It is
     * package-private so that injector can assign it, and it stays null until then.
     */
    @Inject
    MyNowContract.IModel mModel;


    /**
     * An empty injectable constructor lets the generated factory create the presenter; every
     * dependency arrives later through field injection.
     */
    @Inject
    MyNowActivityPresenter() {
    }

    /**
     * Shows the cached profile in the user menu only when the preference flag is false. The view
     * is left unchanged when the flag is true, when the cache returns null, or when the name or
     * icon id is empty.
     */
    @Override
    public void initUserMenu() {
        //fetch from preferences
        boolean isGuest = MmkvManager.Companion.getBooleanFromPrefs("key_mup_profile_default");
        if (!isGuest) {
            MupListResponse.ProfileInfo profileInfo = ProfileUtils.getCurrentProfileFromCache();
            if (profileInfo != null) {
                String name = profileInfo.getName();
                String icon = profileInfo.getIconId();
                // Both values must be non-empty, so a profile with a name but no icon id is not
                // shown.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(icon)) {
                    mView.updateUser(profileInfo);
                }
            }
        }
    }

    @Override
    public void changeTab(String tabId) {
        mView.switchFg(tabId);
    }

    /**
     * Returns the presenter itself, which compiles only because its supertypes make it a
     * LifecycleObserver.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

    /**
     * Adds the channel to favourites when isSet is true and removes it otherwise. Each branch
     * reloads the list and shows its notification only when the reply code is exactly SUCCESS, and
     * otherwise toasts the raw code.
     */
    @Override
    public void setFavorite(final String itemId, boolean isSet) {
        if (isSet) {
            addDisposable(mModel.setFavoriteChannel(itemId)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String string) throws Throwable {
                            // The model hands back the reply as a JSON string, and it is parsed
                            // here, not by the model.
                            SetFavoriteResponse setFavoriteResponse = JSON.parseObject(string, SetFavoriteResponse.class);
                            if ("SUCCESS".equals(setFavoriteResponse.getResponseCode())) {
                                mView.updateList();
                                mView.showNotification(R.drawable.my_now_ic_favorite_add, mContext.getString(R.string.my_now_notification_favorite_item_add));
                            } else {
                                mView.showToastMessage(setFavoriteResponse.getResponseCode());
                            }
                        }
                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException exception) {
                            // Error code 1002 gets the back-to-home dialog in place of the message
                            // dialog. The toast after it runs in every case, so one failure can
                            // show both a dialog and a toast.
                            if (exception.getCode().equals(String.valueOf(1002))) {
                                DialogUtils.showBack2HomeDialog(mContext);
                            } else if (!TextUtils.isEmpty(exception.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, exception.getMessage());
                            }
                            mView.showToastMessage(exception.getErrorMsg());
                        }
                    }));
        } else {
            addDisposable(mModel.removeFavoriteChannel(itemId)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String string) throws Throwable {
                            // Parsed as the remove-favourite reply type, and only its response
                            // code is read.
                            RemoveFavoriteResponse setFavoriteResponse = JSON.parseObject(string, RemoveFavoriteResponse.class);
                            if ("SUCCESS".equals(setFavoriteResponse.getResponseCode())) {
                                mView.updateList();
                                mView.showNotification(R.drawable.my_now_ic_favorite, mContext.getString(R.string.my_now_notification_favorite_item_removed));
                            } else {
                                mView.showToastMessage(setFavoriteResponse.getResponseCode());
                            }

                        }
                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException exception) {
                            if (exception.getCode().equals(String.valueOf(1002))) {
                                DialogUtils.showBack2HomeDialog(mContext);
                            } else if (!TextUtils.isEmpty(exception.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, exception.getMessage());
                            }
                            mView.showToastMessage(exception.getErrorMsg());
                        }
                    }));
        }
    }

    /**
     * Removes a watchlist entry by splitting it into VOD and EPG requests and sending one or both.
     * With isRefresh false, the row is removed and the notification shown at once, before any
     * reply; with isRefresh true, both happen only in onComplete.
     */
    @Override
    public void removeWatchlistItem(MovieList.Item item, boolean isRefresh) {
        if (!isRefresh) {
            mView.removeItem(item.getNodeId());
            mView.showNotification(R.drawable.my_now_ic_delete_forever, mContext.getString(R.string.my_now_notification_item_removed));
        }

        String itemId;
        String itemType;
        // Alternatives and grouped items are addressed by their original id and type; other items
        // use their node id and type.
        if (CommonUtils.isTrue(item.getIsAlternatives()) || CommonUtils.isTrue(item.getIsGroup())) {
            itemId = item.getOriItemId();
            itemType = item.getOriItemType();
        } else {
            itemId = item.getNodeId();
            itemType = item.getType();
        }
        List<RemoveVodFromWatchlistRequest.VodList> vodRequestList = new ArrayList<>();
        List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> epgRequestList = new ArrayList<>();
        // A grouped or alternatives item with a non-empty item list is expanded into one request
        // per entry. With an empty list it falls to the single-item branch, using the original id
        // and type chosen above.
        if ((CommonUtils.isTrue(item.getIsAlternatives()) || CommonUtils.isTrue(item.getIsGroup())) && !TextUtils.isEmpty(item.getItemList())) {
            // item list entries have the form "id_type", separated by commas
            String[] itemTypeArr = item.getItemList().split(",");
            // For an item list of 11_product,22_epg,33_show, entry 11 goes to the VOD list and 22
            // to the EPG list with the item's EPG channel. Entry 33 is skipped because its type
            // matches neither set.
            for (String idType : itemTypeArr) {
                String[] arr = idType.split("_");
                // Entries without an underscore are skipped. Where there is more than one
                // underscore, only the first two parts are read, so an id that itself holds an
                // underscore is split at it.
                if (arr.length >= 2) {
                    itemId = arr[0];
                    itemType = arr[1];
                    if ("product".equals(itemType) || "series".equals(itemType)) {
                        RemoveVodFromWatchlistRequest.VodList vodRequest = new RemoveVodFromWatchlistRequest.VodList();
                        vodRequest.setId(itemId);
                        vodRequest.setType(itemType);
                        vodRequestList.add(vodRequest);
                    } else if ("epg".equals(itemType) || "epgSeries".equals(itemType) || "npvr".equals(itemType) || "npvrSeries".equals(itemType)) {
                        RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO epgRequest = new RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO();
                        epgRequest.setId(itemId);
                        epgRequest.setType(itemType);
                        epgRequest.setChannelId(item.getEpgChannel());
                        epgRequestList.add(epgRequest);
                    }
                }
            }
        } else {
            // A type outside both sets adds nothing, so such an item leaves both lists empty.
            if ("product".equals(itemType) || "series".equals(itemType)) {
                RemoveVodFromWatchlistRequest.VodList vodRequest = new RemoveVodFromWatchlistRequest.VodList();
                vodRequest.setId(itemId);
                vodRequest.setType(itemType);
                vodRequestList.add(vodRequest);
            } else if ("epg".equals(itemType) || "epgSeries".equals(itemType) || "npvr".equals(itemType) || "npvrSeries".equals(itemType)) {
                RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO epgRequest = new RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO();
                epgRequest.setId(itemId);
                epgRequest.setType(itemType);
                epgRequest.setChannelId(item.getEpgChannel());
                epgRequestList.add(epgRequest);
            }
        }

        // Both observables are built before the emptiness checks below; only the ones subscribed
        // there are used.
        io.reactivex.rxjava3.core.Observable<String> ob_vod = mModel.removeVodFromWatchlist(vodRequestList);
        io.reactivex.rxjava3.core.Observable<String> ob_epg = mModel.removeEpgProgramFromWatchlist(epgRequestList);
        // One observer serves either a single stream or the merged pair. Its disposable is handed
        // to addDisposable on subscribe, so it is tracked with the presenter's other work.
        Observer<String> observer = new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String s) {
                PccwLogger.d("removeWatchList_onNext_" + s);
            }

            // Errors are only logged, not shown. RxJava does not call onComplete after an error,
            // so with isRefresh true the list is not reloaded.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                PccwLogger.d("removeWatchList_onError_" + e.getMessage());
            }

            // With merge, onComplete runs once, after both requests complete. This is the only
            // place where a refresh-mode removal updates the view.
            @Override
            public void onComplete() {
                PccwLogger.d("removeWatchList_onComplete");
                if (isRefresh) {
                    mView.updateList();
                    mView.showNotification(R.drawable.my_now_ic_delete_forever, mContext.getString(R.string.my_now_notification_item_removed));
                }
            }

        };
        // When both lists are empty nothing is subscribed, so no request runs and a refresh-mode
        // call leaves the view as it is.
        if (!CollectionsUtils.isEmptyList(vodRequestList) && !CollectionsUtils.isEmptyList(epgRequestList)) {
            io.reactivex.rxjava3.core.Observable.merge(ob_vod, ob_epg)
                    .subscribe(observer);
        } else if (!CollectionsUtils.isEmptyList(vodRequestList)) {
            ob_vod.subscribe(observer);
        } else if (!CollectionsUtils.isEmptyList(epgRequestList)) {
            ob_epg.subscribe(observer);
        }


    }

    /**
     * Removes one history entry by id and type, following the same isRefresh rule as the watchlist
     * removal.
     */
    @Override
    public void removeU3History(String id, String type, boolean isRefresh) {
        if (!isRefresh) {
            mView.removeItem(id);
            mView.showNotification(R.drawable.my_now_ic_delete_forever, mContext.getString(R.string.my_now_notification_item_removed));
        }
        addDisposable(mModel.removeU3History(id, type)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Throwable {
                        RemoveHistoryResponse response = JSON.parseObject(string, RemoveHistoryResponse.class);
                        // Success needs both the SUCCESS code and a non-null response body. The
                        // reset flag in StorageUtil is set on every success, whatever isRefresh
                        // is.
                        if ("SUCCESS".equals(response.getResponseCode()) && response.getResponse() != null) {
                            StorageUtil.setIsNeedResetU3History(true);
                            if (isRefresh) {
                                mView.updateList();
                                mView.showNotification(R.drawable.my_now_ic_delete_forever, mContext.getString(R.string.my_now_notification_item_removed));
                            }
                        } else {
                            mView.showToastMessage(response.getResponseCode());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException exception) {
                        if (exception.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(exception.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, exception.getMessage());
                        }
                        mView.showToastMessage(exception.getErrorMsg());
                    }
                }));
    }


    /**
     * Same flow as removeU3History, but keyed by channel id alone and parsed as the
     * channel-history reply.
     */
    @Override
    public void removeU3ChannelHistory(String channelId, boolean isRefresh) {
        if (!isRefresh) {
            mView.removeItem(channelId);
            mView.showNotification(R.drawable.my_now_ic_delete_forever, mContext.getString(R.string.my_now_notification_item_removed));
        }

        addDisposable(mModel.removeU3ChannelHistory(channelId)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Throwable {
                        RemoveChannelHistoryResponse response = JSON.parseObject(string, RemoveChannelHistoryResponse.class);
                        if ("SUCCESS".equals(response.getResponseCode()) && response.getResponse() != null) {
                            StorageUtil.setIsNeedResetU3History(true);
                            if (isRefresh) {
                                mView.updateList();
                                mView.showNotification(R.drawable.my_now_ic_delete_forever, mContext.getString(R.string.my_now_notification_item_removed));
                            }
                        } else {
                            mView.showToastMessage(response.getResponseCode());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException exception) {
                        if (exception.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(exception.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, exception.getMessage());
                        }
                        mView.showToastMessage(exception.getErrorMsg());
                    }
                }));
    }


    //check whether there is rented show
    @Override
    public void checkRentedShow() {
        // The tab set depends on the current playlist. initTab(true) runs when the product list or
        // the series list has at least one entry. initTab(false) runs on a non-SUCCESS code, when
        // both lists are null or empty, and after an error.
        addDisposable(mModel.getMyCurrentPlaylist()
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Throwable {
                        MyCurrentPlaylistResponse response = JSON.parseObject(string, MyCurrentPlaylistResponse.class);
                        if ("SUCCESS".equals(response.getResponseCode())) {
                            if ((response.getProductList() != null && response.getProductList().size() > 0)
                                    || (response.getSeriesList() != null && response.getSeriesList().size() > 0)) {
                                mView.initTab(true);
                            } else {
                                mView.initTab(false);
                            }

                        } else {
                            mView.initTab(false);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException exception) {
                        if (exception.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(exception.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, exception.getMessage());
                        }
                        mView.showToastMessage(exception.getErrorMsg());
                        // After the shared error handling, the tabs are still built as if there
                        // were no rentals, so a failed playlist call does not leave the screen
                        // without tabs.
                        mView.initTab(false);
                    }
                }));
    }

}

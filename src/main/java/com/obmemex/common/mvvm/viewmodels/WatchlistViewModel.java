/*
 * Manages a watchlist through the data manager: it loads the list, adds EPG programs or VOD items,
 * and checks which VODs are already listed. Each request returns a JSON string, which is parsed
 * with fastjson and copied into LiveData objects. These are created on first use and reused
 * afterward, so repeated calls share one observable per kind of result. All subscriptions go into
 * one lazily created CompositeDisposable that onCleared disposes. Both add methods write to the
 * same mWatchItem and mAddWatchStatus, so the latest reply from either kind of add overwrites the
 * other's values.
 */
package com.obmemex.common.mvvm.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistResponse;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.CheckVodInWatchlistRequest;
import com.obmemex.common.model.domain.CheckVodInWatchlistResponse;
import com.obmemex.common.model.domain.GetWatchListResponse;
import com.obmemex.common.model.domain.PutWatchListData;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.mvvm.models.AddWatchStatus;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WatchlistViewModel extends ViewModel {
    private static final String TAG = "WatchlistViewModel";
    private final CommonModuleDataManager mDataManager;
    /**
     * Outcome of the latest add. Code 0 means success. Code -1 means a rejected add or an error;
     * only the error path carries a message.
     */
    private MutableLiveData<AddWatchStatus> mAddWatchStatus;
    private CompositeDisposable mDisposable;
    /**
     * Item from the latest add, or null after a failed add; shared by both add methods.
     */
    private MutableLiveData<WatchListResponse> mWatchItem;
    /**
     * Loaded once, on the first getWatchlist call, and never refreshed afterward by this class.
     */
    private MutableLiveData<List<WatchListResponse>> mWatchlist;
    private MutableLiveData<List<CheckVodInWatchlistResponse.DataDTO.OnWatchListDTO>> mOnWatchList;

    @Inject
    public WatchlistViewModel(CommonModuleDataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * mDisposable stays null until some request method runs, hence the check.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Creates the status LiveData if no add has run yet, so observers can subscribe before the
     * first add.
     */
    public LiveData<AddWatchStatus> getAddWatchStatus() {
        if (mAddWatchStatus == null) {
            mAddWatchStatus = new MutableLiveData<>();
        }
        return mAddWatchStatus;
    }

    /**
     * Only the first call starts a load; later calls return the same LiveData without fetching
     * again.
     */
    public LiveData<List<WatchListResponse>> getWatchlist() {
        if (mWatchlist == null) {
            mWatchlist = new MutableLiveData<>();
            loadWatchlist();
        }
        return mWatchlist;
    }

    /**
     * Adds an EPG program by item type and id and returns mWatchItem. On success it publishes a
     * new WatchListResponse and status 0. That item is built from the request's id and type, not
     * from the reply.
     */
    public LiveData<WatchListResponse> addEpgInWatchlist(PutWatchListData putWatchListData) {
        if (mWatchItem == null) {
            mWatchItem = new MutableLiveData<>();
        }
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        // The callbacks below write to this LiveData, so it must exist before subscribing.
        if (mAddWatchStatus == null) {
            mAddWatchStatus = new MutableLiveData<>();
        }
        mDisposable.add(mDataManager.addEpgProgramToWatchlist(putWatchListData.getItemType(), putWatchListData.getItemId())
                .subscribe(s -> {
                    PccwLogger.d(TAG, "addWatchlist response: " + s);
                    AddEpgProgramToWatchlistResponse addEpgProgramToWatchlistResponse = JSON.parseObject(s, AddEpgProgramToWatchlistResponse.class);
                    if (addEpgProgramToWatchlistResponse.getData().isStatus()) {
                        PccwLogger.d(TAG, "addWatchlist successfully...");
                        WatchListResponse watchItem = new WatchListResponse();
                        watchItem.setItemId(putWatchListData.getItemId());
                        watchItem.setItemType(putWatchListData.getItemType());
                        mWatchItem.setValue(watchItem);
                        mAddWatchStatus.setValue(new AddWatchStatus(0, null));
                    } else {
                        PccwLogger.d(TAG, "addWatchlist failed...");
                        // A rejected add clears the item to null and posts status -1 with no
                        // message.
                        mWatchItem.setValue(null);
                        mAddWatchStatus.setValue(new AddWatchStatus(-1, null));
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(TAG, e.getMessage(), e);
                        mWatchItem.setValue(null);
                        // Error path: the item is cleared to null, and status -1 carries the
                        // exception message.
                        mAddWatchStatus.setValue(new AddWatchStatus(-1, e.getMessage()));
                    }
                }));
        return mWatchItem;
    }

    /**
     * Same flow as addEpgInWatchlist, except that it calls putVodToWatchList and parses an
     * AddVodToWatchlistResponse. Its results go to the same shared LiveData objects.
     */
    public LiveData<WatchListResponse> addVodInWatchlist(PutWatchListData putWatchListData) {
        if (mWatchItem == null) {
            mWatchItem = new MutableLiveData<>();
        }
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        if (mAddWatchStatus == null) {
            mAddWatchStatus = new MutableLiveData<>();
        }
        mDisposable.add(mDataManager.putVodToWatchList(putWatchListData.getItemType(), putWatchListData.getItemId())
                .subscribe(s -> {
                    PccwLogger.d(TAG, "addWatchlist response: " + s);
                    AddVodToWatchlistResponse addVodToWatchlistResponse = JSON.parseObject(s, AddVodToWatchlistResponse.class);
                    if (addVodToWatchlistResponse.getData().isStatus()) {
                        PccwLogger.d(TAG, "addWatchlist successfully...");
                        WatchListResponse watchItem = new WatchListResponse();
                        watchItem.setItemId(putWatchListData.getItemId());
                        watchItem.setItemType(putWatchListData.getItemType());
                        mWatchItem.setValue(watchItem);
                        mAddWatchStatus.setValue(new AddWatchStatus(0, null));
                    } else {
                        PccwLogger.d(TAG, "addWatchlist failed...");
                        mWatchItem.setValue(null);
                        mAddWatchStatus.setValue(new AddWatchStatus(-1, null));
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(TAG, e.getMessage(), e);
                        mWatchItem.setValue(null);
                        mAddWatchStatus.setValue(new AddWatchStatus(-1, e.getMessage()));
                    }
                }));
        return mWatchItem;
    }

    /**
     * Fetches the whole list and maps each entry's id, type, sid, cid and image into a new
     * WatchListResponse, keeping the reply's order. A missing or empty reply list leaves
     * mWatchlist unset, so observers get no value rather than an empty list. Errors are only
     * logged.
     */
    private void loadWatchlist() {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(mDataManager.getWatchList()
                .subscribe(s -> {
                    PccwLogger.d(TAG, "loadWatchlist response: " + s);
                    GetWatchListResponse response = JSON.parseObject(s, GetWatchListResponse.class);
                    List<WatchListResponse> watchlist = new ArrayList<>();
                    if (!(response.getResponse() == null || response.getResponse().isEmpty())) {
                        // For a reply with three entries, the loop builds three items at indexes
                        // 0, 1 and 2.
                        for (int i = 0; i < response.getResponse().size(); i++) {
                            WatchListResponse watchItem = new WatchListResponse();
                            watchItem.setItemId(response.getResponse().get(i).getId());
                            watchItem.setItemType(response.getResponse().get(i).getType());
                            watchItem.setSid(response.getResponse().get(i).getSid());
                            watchItem.setCid(response.getResponse().get(i).getCid());
                            watchItem.setImagePath(response.getResponse().get(i).getImage());
                            watchlist.add(watchItem);
                        }
                    }
                    if (!watchlist.isEmpty()) {
                        mWatchlist.setValue(watchlist);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(TAG, e.getMessage(), e);
                    }
                }));
    }

    /**
     * Asks the server which of the given VODs are in the watchlist and returns the shared
     * mOnWatchList. It is updated only when the reply passes every check below; otherwise the
     * previous value stays.
     */
    public LiveData<List<CheckVodInWatchlistResponse.DataDTO.OnWatchListDTO>> checkVodInWatchlist(List<CheckVodInWatchlistRequest.VodListDTO> vodListDTOList) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        if (mOnWatchList == null) {
            mOnWatchList = new MutableLiveData<>();
        }
        mDisposable.add(mDataManager.checkVodInWatchlist(vodListDTOList)
                .subscribe(s -> {
                    CheckVodInWatchlistResponse response = JSON.parseObject(s, CheckVodInWatchlistResponse.class);
                    // The negated OR means all four conditions must hold: the reply is non-null,
                    // the code is SUCCESS, data is present, and CollectionsUtils.isEmptyList
                    // rejects the on-watch list. For example, a SUCCESS reply whose data is null
                    // skips the update.
                    if (!(response == null || !"SUCCESS".equals(response.getResponseCode())
                            || response.getData() == null ||
                            CollectionsUtils.isEmptyList(response.getData().getOnWatchList()))) {
                        mOnWatchList.setValue(response.getData().getOnWatchList());
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(TAG, e.getMessage(), e);
                    }
                }));
        return mOnWatchList;
    }
}

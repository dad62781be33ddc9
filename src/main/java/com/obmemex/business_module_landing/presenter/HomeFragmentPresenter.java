/*
 * Home screen presenter: each public method starts one RxJava request through the injected data
 * managers, parses the returned JSON string with fastjson and pushes the result to mView or to a
 * dialog. Each subscription is handed to addDisposable, so BasePresenter keeps track of it. Watch
 * list state lives in the WatchListUtils singleton: getWatchList fills it from the server, and
 * putVodToWatchList adds to it and flags the focused movie item. getVodDetail reports a lib id and
 * web classification to the view, the same kinds of values getVodUrl takes. Most error handlers
 * share one pattern: code "1002" shows the back-to-home dialog, otherwise a non-empty message is
 * shown in a message dialog.
 */
package com.obmemex.business_module_landing.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.ContentWisePageResponse;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.business_module_landing.utils.MovieUtils;
import com.obmemex.business_module_landing.utils.RailCacheUtils;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.GetWatchListResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.common.utils.LiveEPGUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarynetwork.R;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

/**
 * Description: Home presenter
 */
public class HomeFragmentPresenter extends BasePresenter<LandingContract.LandingFragmentContract.IView> implements LandingContract.LandingFragmentContract.IPresenter {
    private static final int NUM_OF_RAILS = 8;
    private static final String TAG = "HomeFragmentPresenter";

    /**
     * Upper bound on how many data ids getHomeMenuRail requests in one call; for example 12 ids
     * gives a request for the first 5, and the view is told that more remain.
     */
    private static final int LAZY_LOAD_NUM_OF_RAILS = 5;

    @Inject
    ApiUrls apiUrls;
    @Inject
    CommonContract.IModel commonModuleDataManager;
    @Inject
    LandingContract.IModel mDataManager;
    @Inject
    Session mSession;
    @Inject
    SmartTVEnvironment mEnvironment;

    @Inject
    public HomeFragmentPresenter() {
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

    /**
     * Two-step lookup: fetches the channel's EPG, picks the program airing at focusTime, then
     * fetches that program's detail. The result goes to updateWatchRail when isWatchRail is true
     * and to updateEpgProgramDetail otherwise. When no program is found, the view gets a
     * placeholder DTO carrying only the channel id.
     */
    @Override
    public void getEPGProgramDetail(String channelId, long focusTime, boolean isWatchRail) {
        Log.d("MINIGuideTestLog", "HomeFPresenter getEPGProgramDetail : IN");
        // The normalised id is later passed to Integer.parseInt in the subscriber, so it must be a
        // plain decimal number or the success callback throws.
        String fullChannelId = StringUtils.fullOfChannelId(channelId);
        Log.d(TAG, "WatchLiveTV-getEPGProgramDetail-channelId)=" + fullChannelId);
        List<String> eTvCnIdList = Collections.singletonList(fullChannelId);
        addDisposable(mDataManager.getEPGDetailResponse(eTvCnIdList, -1, 1)
                .flatMap(entity -> {
                    EPGDetailResponse epgDetailResponse = JSON.parseObject(entity, EPGDetailResponse.class);
                    Log.d("MINIGuideTestLog", "HomeFPresenter getEPGDetailResponse : IN");
                    // Only the first channel entry is searched, which matches the single id sent
                    // in eTvCnIdList.
                    if (epgDetailResponse.epgDetail != null && epgDetailResponse.epgDetail.size() > 0) {
                        // Both bounds are inclusive: a program with start 1000 and end 2000
                        // matches focusTime 1000 and also 2000. When two programs share a
                        // boundary, findFirst keeps the one listed earlier.
                        Optional<String> programIds = epgDetailResponse.epgDetail.get(0).programs.stream().filter(programsDTO -> focusTime >= programsDTO.start && programsDTO.end >= focusTime).map(programsDTO -> String.valueOf(programsDTO.getVimProgramId())).findFirst();
                        if (programIds.isPresent()) {
                            PccwLogger.d("getEPGDetail: " + programIds.get());
                            Log.d("MINIGuideTestLog", "HomeFPresenter getEPGProgramDetail → getEPGProgramDetailResponse: IN");
                            return mDataManager.getEPGProgramDetailResponse(programIds.get());
                        } else {
                            Log.d("MINIGuideTestLog", "HomeFPresenter getEPGProgramDetail → programIds is empty");
                            // Emits an empty string instead of an empty stream, so the subscriber
                            // still runs once and the view still gets an update for this channel.
                            return Observable.just("");
                        }

                    } else {
                        Log.d("MINIGuideTestLog", "HomeFPresenter getEPGProgramDetail → programIds is empty");
                        PccwLogger.d("getEPGDetail: programIds is empty");
                        return Observable.just("");
                    }
                })
                .subscribe(entity -> {
                    PccwLogger.d("getEPGProgramDetail: " + entity);
                    Log.d("MINIGuideTestLog", "HomeFPresenter getEPGProgramDetailResponse : IN");

                    Log.d(TAG, "WatchLiveTV-getEPGProgramDetail-json=" + entity);

                    EPGProgramDetailResponse response = JSON.parseObject(entity, EPGProgramDetailResponse.class);
                    // Covers both a parse that yields nothing and a response without an
                    // epgProgram; either case falls to the placeholder branch below.
                    if (response != null && response.getEpgProgram() != null) {
                        Log.d("MINIGuideTestLog", "HomeFPresenter getEPGProgramDetail if false → updateEpgProgramDetail : IN");
                        Log.d("RelaunchSuddenlyTest", "updateEpgProgramDetail : Start");
                        Log.d(TAG, "WatchLiveTV-getEPGProgramDetail-Integer.parseInt(finalChannelId)=" + Integer.parseInt(fullChannelId));
                        EPGProgramDetailResponse.EpgProgramDTO programDTO = response.getEpgProgram();
                        // The channel id is stamped on the DTO in both branches, so the view
                        // always knows which channel the program belongs to.
                        programDTO.setChannelId(Integer.parseInt(fullChannelId));
                        if (isWatchRail) {
                            mView.updateWatchRail(response.getEpgProgram());
                        } else {
                            mView.updateEpgProgramDetail(response.getEpgProgram());
                        }
                        Log.d("RelaunchSuddenlyTest", "updateEpgProgramDetail : Stop");
                    } else {
                        // Placeholder program with only the channel id set, letting the rail or
                        // detail view refresh that channel even when no program is airing.
                        EPGProgramDetailResponse.EpgProgramDTO programDTO = new EPGProgramDetailResponse.EpgProgramDTO();
                        programDTO.setChannelId(Integer.parseInt(fullChannelId));
                        Log.d("MINIGuideTestLog", "HomeFPresenter getEPGProgramDetail if true → updateEpgProgramDetail : IN");
                        Log.d("RelaunchSuddenlyTest", "updateEpgProgramDetail : Start");
                        if (isWatchRail) {
                            mView.updateWatchRail(programDTO);
                        } else {
                            mView.updateEpgProgramDetail(programDTO);
                        }
                        Log.d("RelaunchSuddenlyTest", "updateEpgProgramDetail : Stop");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        // Code 1002 shows the back-to-home dialog instead of the message dialog.
                        // An empty message shows no dialog at all, but the toast below is shown in
                        // every error case.
                        if (ex.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialogNoAction(mContext);
                        } else if (!TextUtils.isEmpty(ex.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, ex.getMessage());
                        }
                        Log.d("MINIGuideTestLog", "getEPGProgramDetail: fail" + ex.toString());
                        PccwLogger.d("getEPGProgramDetail: fail" + ex.toString());
                        mView.showToastMessage("EPG API - getEPGProgramDetail: " + ex.toString());
                    }
                })


        );
    }

    /**
     * @param position first item on menu index is 0
     */
    @Override
    public void onMenuClick(int position) {
        // Positions 0 to 5 map to the six menu pages in menu order; any other index is only logged
        // and does not navigate.
        switch (position) {
            case 0:
                Log.d("RelaunchSuddenlyTest", "gotoMyNowPage : Start");
                mView.gotoMyNowPage();
                Log.d("RelaunchSuddenlyTest", "gotoMyNowPage : Stop");
                break;
            case 1:
                Log.d("RelaunchSuddenlyTest", "gotoMultiRailsPage : Start");
                mView.gotoMultiRailsPage();
                Log.d("RelaunchSuddenlyTest", "gotoMultiRailsPage : Stop");
                break;
            case 2:
                Log.d("RelaunchSuddenlyTest", "gotoRentNowPage : Start");
                mView.gotoRentNowPage();
                Log.d("RelaunchSuddenlyTest", "gotoRentNowPage : Stop");
                break;
            case 3:
                Log.d("RelaunchSuddenlyTest", "gotoSoccerHomePage : Start");
                mView.gotoSoccerHomePage();
                Log.d("RelaunchSuddenlyTest", "gotoSoccerHomePage : Stop");
                break;
            case 4:
                Log.d("RelaunchSuddenlyTest", "gotoEPGPage : Start");
                mView.gotoEPGPage();
                Log.d("RelaunchSuddenlyTest", "gotoEPGPage : Stop");
                break;
            case 5:
                Log.d("RelaunchSuddenlyTest", "gotoDiscoverPage : Start");
                mView.gotoDiscoverPage();
                Log.d("RelaunchSuddenlyTest", "gotoDiscoverPage : Stop");
                break;
            default:
                PccwLogger.d("Menu index unable match , index:" + position);
                break;
        }
    }

    @Override
    public String getStringFromMMKV(String key) {
        // Reads a string from the data manager's MMKV key-value store.
        return mDataManager.getStringFromMMKV(key);
    }

    @Override
    public void saveStringToMMKV(String key, String str) {
        // Writes through the same MMKV store that getStringFromMMKV reads from.
        mDataManager.saveStringToMMKV(key, str);
    }

    @Override
    public void getWatchList() {
        // Guest users have no server watch list, so the request is skipped and the shared watch
        // list is left as it was.
        if (mEnvironment.isGuestMode()) return;
        addDisposable(mDataManager.getWatchList().subscribe(entity -> {
            GetWatchListResponse watchListResponse = JSON.parseObject(entity, GetWatchListResponse.class);
            // Keyed by item id; if the response repeats an id, the later entry replaces the
            // earlier one.
            Map<String, WatchListResponse> currentUserWatchList = new HashMap<>();
            if (watchListResponse.getResponse() != null && !watchListResponse.getResponse().isEmpty()) {
                for (int i = 0; i < watchListResponse.getResponse().size(); i++) {
                    WatchListResponse item = new WatchListResponse();
                    item.setItemId(watchListResponse.getResponse().get(i).getId());
                    item.setItemType(watchListResponse.getResponse().get(i).getType());
                    item.setSid(watchListResponse.getResponse().get(i).getSid());
                    item.setCid(watchListResponse.getResponse().get(i).getCid());
                    item.setImagePath(watchListResponse.getResponse().get(i).getImage());
                    currentUserWatchList.put(item.getItemId(), item);
                }
            }
            // An empty or missing response leaves the shared lists untouched, so a watch list
            // loaded earlier is kept rather than cleared.
            if (!currentUserWatchList.isEmpty()) {
                WatchListUtils.getInstance().putCurrentUserWatchList(currentUserWatchList);
                WatchListUtils.getInstance().setLastWatchList(currentUserWatchList);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException ex) {
                if (ex.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialogNoAction(mContext);
                } else if (!TextUtils.isEmpty(ex.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, ex.getMessage());
                }
                PccwLogger.e(ex.toString());
            }
        }));
    }

    @Override
    public void putVodToWatchList(String type, String itemId, boolean isMovie) {
        addDisposable(commonModuleDataManager.putVodToWatchList(type, itemId).subscribe(entity -> {
            AddVodToWatchlistResponse addResponse = JSON.parseObject(entity, AddVodToWatchlistResponse.class);
            // Only a true status updates local state; a false status leaves the shared list
            // unchanged and just shows a toast.
            if (addResponse.getData().isStatus()) {
                WatchListResponse item = new WatchListResponse();
                item.setItemId(itemId);
                item.setItemType(type);
                // Edits the shared map in place with only id and type set, unlike getWatchList
                // entries, which also carry sid, cid and image path.
                WatchListUtils.getInstance().getCurrentUserWatchList().put(itemId, item);
                WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                // Marks the item the user is focused on, so the row view refresh below shows it as
                // added.
                WatchListUtils.getInstance().getCurrentFocusMovieItem().setInWatchList(true);
                Log.d("RelaunchSuddenlyTest", "updateListRowViewWatchListState : Start");
                mView.updateListRowViewWatchListState();
                Log.d("RelaunchSuddenlyTest", "updateListRowViewWatchListState : Stop");
            } else {
                mView.showToastMessage("Add to Watchlist fail");
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException ex) {
                if (ex.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialogNoAction(mContext);
                } else if (!TextUtils.isEmpty(ex.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, ex.getMessage());
                }
                PccwLogger.e(ex.toString());
            }
        }));
    }

    @Override
    public void getHomeMenuRail(List<String> dataIds, boolean isFirstFetch) {
        // A null or empty list returns at once, with no request and no view callback.
        if (CollectionsUtils.isEmptyList(dataIds)) {
            return;
        }
        // A subList view of at most LAZY_LOAD_NUM_OF_RAILS ids: 3 ids gives all 3, while 8 ids
        // gives the first 5.
        List<String> firstSevenDataIds = dataIds.subList(0, Math.min(LAZY_LOAD_NUM_OF_RAILS, dataIds.size()));

        // Parsing and rail processing run on the computation scheduler, and the view is only
        // touched after the switch to the main thread further down.
        addDisposable(mDataManager.getHomeMenuRail(firstSevenDataIds).observeOn(Schedulers.computation()).map(entity -> {
            PccwLogger.json("getHomeMenuRail", entity);
            ContentWisePageResponse contentWisePageResponse = JSON.parseObject(entity, ContentWisePageResponse.class);
            if (contentWisePageResponse.getData() == null || contentWisePageResponse.getData().isEmpty()) {
                // Because this map runs off the main thread, the reload request is posted to the
                // main thread. The chain does not stop here: processShowData still runs with the
                // empty data.
                AndroidSchedulers.mainThread().scheduleDirect(() -> mView.lazyLoadingReload());
            }
            boolean settingHistory = CommonConstant.getValueFromMupBoolean("setting_history_");

            // The last continued channel id from MMKV and the history setting flag are passed on
            // to shape the rails.
            return MovieUtils.processShowData(mContext, 2, mDataManager.getStringFromMMKV("key_last_continue_channel_id"), contentWisePageResponse.getData(), settingHistory, isFirstFetch);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Collects a placeholder header for every requested id that has no rail in the result.
            // For example, if a, b and c were requested and the result holds a and c, missDataIds
            // holds only b.
            List<DataIdHeaderItem> missDataIds = new ArrayList<>();
            if (firstSevenDataIds != null && firstSevenDataIds.size() > 0) {
                for (String dataId : firstSevenDataIds) {
                    boolean isMiss = !result.keySet().stream().anyMatch(railData -> railData.getDataId().equals(dataId));
                    if (isMiss) {
                        DataIdHeaderItem dataIdHeaderItem = new DataIdHeaderItem(-1L, "", dataId);
                        missDataIds.add(dataIdHeaderItem);
                    }
                }
            }

            // The rails are cached before the view is updated, so the cache already holds this
            // batch when the view reacts.
            RailCacheUtils.INSTANCE.saveRailItemInCache(result);

            Log.d("RelaunchSuddenlyTest", "updateMoreRail : Start");
            // The last argument is true only when this batch covered every given id: 3 of 3 gives
            // true, while 5 of 8 gives false.
            mView.updateMoreRail(result, missDataIds, firstSevenDataIds.size() == dataIds.size());
            Log.d("RelaunchSuddenlyTest", "updateMoreRail : Stop");
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException ex) {
                if (ex.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialogNoAction(mContext);
                } else if (!TextUtils.isEmpty(ex.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, ex.getMessage());
                } else {
                    // A generic internal-error text is the fallback when the exception has no
                    // message, so a dialog is always shown here.
                    DialogUtils.showMsgDialog(mContext, mContext.getString(R.string.error_internal_error));
                }
                PccwLogger.e(ex.toString());
                Log.d("RelaunchSuddenlyTest", "lazyLoadingFailure : Start");
                // Called on every failure, so the view can leave its lazy-loading state.
                mView.lazyLoadingFailure();
                Log.d("RelaunchSuddenlyTest", "lazyLoadingFailure : Stop");
                mView.showToastMessage("getHomeMenuRail fail : " + ex.toString());
            }
        }));
    }

    @Override
    public void getVodDetail(String itemId, MovieList.Item movieItem, boolean isPlayMovie2V2) {
        List<String> prodEIdList = Collections.singletonList(itemId);
        // Unlike the other requests here, this one sets its own schedulers: the request runs on io
        // and the callback on the main thread.
        addDisposable(commonModuleDataManager.getVodProductDetail(prodEIdList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            Log.d(TAG, "getVODDetail response: " + entity);
            VodProductDetailResponse productDetailResponse = JSON.parseObject(entity, VodProductDetailResponse.class);
            // A response that is not SUCCESS or has no detail list reaches neither the view nor a
            // toast.
            if ("SUCCESS".equals(productDetailResponse.getResponseCode()) && CollectionUtils.isNotEmpty(productDetailResponse.getProductDetailList())) {
                VodProductDetailResponse.ProductDetailListDTO productDetailDTO = productDetailResponse.getProductDetailList().get(0);
                // Only the first detail is used, and its payment type is written onto the caller's
                // movieItem before that same object is handed to the view.
                movieItem.setPaymentType(productDetailDTO.getPaymentType());
                mView.onVodDetailObtained(isPlayMovie2V2, itemId, productDetailDTO.getLibId(), productDetailDTO.getWebClassification(), movieItem);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException ex) {
                mView.showToastMessage(ex.toString());
            }
        }));
    }

    @Override
    public void getVodUrl(String prodEId, String libId, MovieList.Item movieItem, String websiteCategory) {
        // Logs the time the request was sent.
        PccwLogger.d("getVodProductDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
        addDisposable(commonModuleDataManager.programGetVodUrl(prodEId, libId, websiteCategory).subscribe(entity -> {
            PccwLogger.d("getPlayerUrl :" + entity);
            GetVodURlResponse getVodURlResponse = JSON.parseObject(entity, GetVodURlResponse.class);
            if (Objects.equals(getVodURlResponse.getResponseCode(), "SUCCESS")) {
                List<String> urlList = getVodURlResponse.getAsset();
                GetVodURlResponse.ResultDTO resultDTO = new GetVodURlResponse.ResultDTO();
                resultDTO.setEntity(new ArrayList<>());
                // Every asset URL becomes one entity with the same bookmark time and targetVideo
                // set to false. With no URLs, the view still gets a result whose entity list is
                // empty.
                if (!urlList.isEmpty()) {
                    for (String url : urlList) {
                        GetVodURlResponse.ResultDTO.EntityDTO entityDTO = new GetVodURlResponse.ResultDTO.EntityDTO();
                        entityDTO.setRtspLink(url);
                        entityDTO.setTargetVideo(false);
                        entityDTO.setBookMarkTime(String.valueOf(getVodURlResponse.getBookmark()));
                        resultDTO.getEntity().add(entityDTO);
                    }
                }
                mView.playVodPlayer(prodEId, resultDTO, movieItem, websiteCategory);
            } else {
                // A non-SUCCESS response shows the raw response in a toast and does not start
                // playback.
                mView.showToastMessage("getVodUrl response : " + entity);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException ex) {
                // The named codes are checked before the error number. So "NEED_SUB" opens the
                // subscription dialog even when getErrorNumber returns a positive value for it.
                // Only codes not matched above reach the numbered dialog, then the 1002 dialog,
                // the message dialog, and finally a dialog showing the raw code.
                int errorNumber = NMAFBasicCheckout.getErrorNumber(ex.getCode());
                if ("DEVICE_NOT_REGISTER".equals(ex.getCode())) {
                    mView.showDeviceControlDialog();
                } else if ("EXCEED_CONCURRENT_LIMIT".equals(ex.getCode())) {
                    mView.showChannelNotPlayableDialog();
                } else if ("NEED_SUB".equals(ex.getCode())) {
                    mView.showSubscriptionDialog(movieItem);
                } else if (errorNumber > 0) {
                    // Shows the numbered error through the mini guide dialog; its dismiss and show
                    // callbacks do nothing.
                    DialogUtils.getInstance().showMinGuideDialog(mContext, mContext.getString(com.obmemex.business_module_landing.R.string.dialog_oops), mContext.getString(com.obmemex.business_module_landing.R.string.dialog_with_error_code, String.valueOf(errorNumber)), null, new DialogUtils.MiniGuideDialogListener() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onShow() {

                        }
                    });

                } else if (ex.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialogNoAction(mContext);
                } else if (!TextUtils.isEmpty(ex.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, ex.getMessage());
                } else {
                    DialogUtils.showMsgDialog(mContext, ex.getCode());
                }
                PccwLogger.e(ex.toString());
                mView.showToastMessage("getPlayerUrl: " + ex.toSimpleString());
            }
        }));
    }

    @Override
    public void getCurrentEPGProgram(MovieList.Item epgItem) {
        // The item's node id is used as the channel id for the EPG lookup.
        List<String> eTvCnIdList = Collections.singletonList(epgItem.getNodeId());
        addDisposable(commonModuleDataManager.getEPGDetailResponse(eTvCnIdList, -1, 1).subscribe(entity -> {
            // LiveEPGUtils chooses the current program from the raw response; a null result leads
            // to the toast below instead of a view update.
            EPGDetailResponse.ProgramsDTO programs = LiveEPGUtils.findCurrentEPGProgram(entity);
            if (programs != null) {
                epgItem.setName(programs.getName());
                epgItem.setEpgChannel(epgItem.getNodeId());
                // The channel name is built from the node id: node id 101 gives "CH101".
                epgItem.setEpgChannelName("CH" + epgItem.getNodeId());
                epgItem.setStartTime(programs.getStartTime());
                epgItem.setEndTime(programs.getEndTime());
                mView.updateCurrentEPGProgram(epgItem);
            } else {
                mView.showToastMessage("getCurrentEPGProgram: null");
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException ex) {
                if (ex.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialogNoAction(mContext);
                } else if (!TextUtils.isEmpty(ex.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, ex.getMessage());
                }
                PccwLogger.e(ex.toString());
                mView.showToastMessage("getCurrentEPGProgram: " + ex.toSimpleString());
            }
        }));
    }
}

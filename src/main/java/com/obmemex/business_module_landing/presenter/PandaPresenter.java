/*
 * Drives the Panda landing screen. It loads the landing page and further rails, fills in the
 * current EPG programme for a channel item, fetches VOD details and play URLs, and gathers channel
 * EPG data from the shared NPXCatalog, pushing each result to mView. Every request is an Rx chain
 * registered through addDisposable. Several chains parse on io or computation threads and deliver
 * on the Android main thread. Most failures go through ErrorConsumer, where code "1002" shows a
 * back-to-home dialog and other cases show message dialogs or toasts. attachLifecycleOwner must be
 * called before getChannelEpgData, which does nothing without an owner and passes it to the
 * catalog calls.
 */
package com.obmemex.business_module_landing.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.R;
import com.obmemex.business_module_landing.model.domain.ContentWisePageResponse;
import com.obmemex.business_module_landing.utils.MovieUtils;
import com.obmemex.business_module_landing.utils.RailCacheUtils;
import com.obmemex.common.extension.StreamsConverterKt;
import com.obmemex.common.extension.StringExtKt;
import com.obmemex.common.model.NPXCatalogException;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.model.vo.LiveCameraVO;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.utils.EntityTransformUtils;
import com.obmemex.common.utils.LiveEPGUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.npx.catalog.DataModels;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;

import kotlin.Pair;

public class PandaPresenter extends BasePresenter<LandingContract.PandaContract.IView> implements LandingContract.PandaContract.IPresenter {

    /**
     * Upper bound on how many data ids one getHomeMenuRail call requests. Extra ids are dropped
     * from that request.
     */
    private static final int LAZY_LOAD_NUM_OF_RAILS = 5;
    /**
     * Count passed with the "panda" key when the landing page is requested.
     */
    private static final int NUM_OF_RAILS = 5;

    @Inject
    public PandaPresenter() {
    }

    /**
     * Decides, in getChannelEpgData, whether a node id is handled as a virtual channel or a live
     * channel.
     */
    @Inject
    ChannelUtils channelUtils;

    // source from common module
    @Inject
    CommonContract.IModel commonModuleDataManager;
    /**
     * Stays null until attachLifecycleOwner runs. While it is null, getChannelEpgData returns
     * without doing anything.
     */
    private LifecycleOwner lifecycleOwner;

    @Inject
    LandingContract.IModel mDataManager;



    @Override
    public void attachLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }



    /**
     * 获取Home数据
     */
    @Override
    public void getHomeMenuLanding() {
        /** 服务器：发送请求，返回response -> responseMap -> */
        addDisposable(mDataManager.getHomeMenuLandingSports("panda", NUM_OF_RAILS)
                .subscribeOn(Schedulers.io())
                .map(json -> {
                    // Parsing happens in map, so it runs on the io thread chosen above, not on the
                    // main thread.
                    ContentWisePageResponse contentWisePageResponse = JSON.parseObject(json, ContentWisePageResponse.class);
                    // The id of the last continued channel is read from MMKV with this key and
                    // handed to processShowData along with the page data.
                    String lastChannel = mDataManager.getStringFromMMKV("key_last_continue_channel_id");
                    // This call passes false for history and loading cache plus an extra true
                    // flag. getHomeMenuRail instead reads history from settings and passes the
                    // caller's loadingCache.
                    return MovieUtils.processShowData(mContext, 2, lastChannel, contentWisePageResponse.getData(), false, false, true);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> mView.updateLandingData(map), new ErrorConsumer() {


                    @Override
                    protected void error(ApiException apiException) {
                        PccwLogger.e(apiException.toString());

                        // The error code is compared as the string "1002". That case gets the
                        // back-to-home dialog instead of a message dialog.
                        if (apiException.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialogNoAction(mContext);
                        } else {
                            // An empty message shows no dialog, so the error is only logged.
                            if (!TextUtils.isEmpty(apiException.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, apiException.getMessage());
                            }
                        }
                    }
                }));
    }


    @Override
    public void getCurrentEPGProgram(MovieList.Item item) {
        // Requests EPG data for this one node id. No schedulers are set, so work and callbacks run
        // on whatever thread the data manager's Observable uses.
        addDisposable(commonModuleDataManager.getEPGDetailResponse(Collections.singletonList(item.getNodeId()), -1, 1)
                .subscribe(epgDetailResponse -> {
                    // Picks the current programme from the response. When none is found, the item
                    // is left unchanged and only a toast is shown.
                    EPGDetailResponse.ProgramsDTO currentProgram = LiveEPGUtils.findCurrentEPGProgram(epgDetailResponse);
                    if (currentProgram != null) {
                        // The passed item is changed in place and the same object is handed to the
                        // view. Anything else holding it sees the new name and times.
                        item.setName(currentProgram.getName());
                        item.setEpgChannel(item.getNodeId());
                        // The display name is the node id with a "CH" prefix; for example, node id
                        // "332" gives "CH332".
                        item.setEpgChannelName("CH" + item.getNodeId());
                        item.setStartTime(currentProgram.getStartTime());
                        item.setEndTime(currentProgram.getEndTime());
                        mView.updateCurrentEPGProgram(item);
                    } else {
                        mView.showToastMessage("getCurrentEPGProgram: null");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        // A dialog appears only when the message is non-empty. The log entry and
                        // the toast happen in every error case.
                        if (!TextUtils.isEmpty(ex.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, ex.getMessage());
                        }
                        PccwLogger.e(ex.toString());
                        mView.showToastMessage("getCurrentEPGProgram: " + ex.toSimpleString());
                    }
                }));
    }

    @Override
    public void getVodDetail(String programId, MovieList.Item item) {
        // Fetches product detail for a single program id, parsing and delivering on the main
        // thread because observeOn comes before subscribe.
        addDisposable(commonModuleDataManager.getVodProductDetail(Collections.singletonList(programId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productDetailJson -> {
                    VodProductDetailResponse productDetailResponse = JSON.parseObject(productDetailJson, VodProductDetailResponse.class);
                    // The view is called only when responseCode is "SUCCESS" and the list has
                    // entries. Otherwise the response is dropped with no view callback.
                    if ("SUCCESS".equals(productDetailResponse.getResponseCode())) {
                        if (CollectionUtils.isNotEmpty(productDetailResponse.getProductDetailList())) {
                            // Only the first product detail is used; any further entries are
                            // ignored.
                            VodProductDetailResponse.ProductDetailListDTO productDetail = productDetailResponse.getProductDetailList().get(0);
                            // The payment type is stored on the item before the view callback, so
                            // the view receives the updated item.
                            item.setPaymentType(productDetail.getPaymentType());
                            //libId => mediaId
                            mView.onVodDetailObtained(programId,productDetail.getLibId(), productDetail.getWebClassification(),item);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException ex) {
                        // Failures reach the view only as a toast with the exception text.
                        mView.showToastMessage(ex.toString());
                    }
                }));
    }

    @Override
    public void getVodUrl(String programId, String mediaId, String language, MovieList.Item item,String payType) {
        // Logs the request time in hour-minute form before the call is made.
        PccwLogger.d("getVodProductDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
        /** request - response 返回值:response(responseCode,asset(list)*/
        addDisposable(commonModuleDataManager.programGetVodUrl(programId, mediaId, payType).subscribe(s -> {
            PccwLogger.d("getPlayerUrl :" + s);
            GetVodURlResponse appVodResponse = JSON.parseObject(s, GetVodURlResponse.class);
            /** response 返回值*/
            if (Objects.equals(appVodResponse.getResponseCode(), "SUCCESS")) {
                List<String> asset = appVodResponse.getAsset();
                // Builds one entity per asset URL, all with targetVideo false and the same
                // bookmark as a string. For example, two URLs with bookmark 120 give two entities,
                // each with bookmark time "120".
                GetVodURlResponse.ResultDTO resultDTO = new GetVodURlResponse.ResultDTO();
                resultDTO.setEntity(new ArrayList<>());
                // An empty asset list still calls playVODPlayer, with a ResultDTO whose entity
                // list is empty.
                if (!asset.isEmpty()) {
                    for (String url : asset) {
                        GetVodURlResponse.ResultDTO.EntityDTO entityDTO = new GetVodURlResponse.ResultDTO.EntityDTO();
                        entityDTO.setRtspLink(url);
                        entityDTO.setTargetVideo(false);
                        entityDTO.setBookMarkTime(String.valueOf(appVodResponse.getBookmark()));
                        resultDTO.getEntity().add(entityDTO);
                    }
                }
                mView.playVODPlayer(programId, resultDTO, language, item,payType);
            } else {
                // A non-SUCCESS response is shown raw in a toast and playback is not started.
                mView.showToastMessage("getVodUrl response : " + s);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // The error number is computed up front but only used by the fourth branch below.
                int errorCodeNumber = NMAFBasicCheckout.getErrorNumber(e.getCode());
                // The checks run in order: the three named codes first, then any positive error
                // number, then "1002", then a plain message dialog. So "1002" is handled here only
                // when getErrorNumber gives 0 or less for it.
                if ("DEVICE_NOT_REGISTER".equals(e.getCode())) {
                    mView.showDeviceControlDialog();
                } else if ("EXCEED_CONCURRENT_LIMIT".equals(e.getCode())) {
                    mView.showChannelNotPlayableDialog();
                } else if ("NEED_SUB".equals(e.getCode())) {
                    mView.showSubscriptionDialog(item);
                } else if (errorCodeNumber > 0) {
                    // Shows the oops dialog with the error number filled into the string resource.
                    // The listener's callbacks do nothing.
                    DialogUtils.getInstance()
                            .showMinGuideDialog(mContext, mContext.getString(R.string.dialog_oops), mContext.getString(R.string.dialog_with_error_code, String.valueOf(errorCodeNumber)), null, new DialogUtils.MiniGuideDialogListener() {
                                @Override
                                public void onShow() {
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                } else if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialogNoAction(mContext);
                } else {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        DialogUtils.showMsgDialog(mContext, e.getMessage());
                    } else {
                        // When the message is empty, the raw error code is shown instead.
                        DialogUtils.showMsgDialog(mContext, e.getCode());
                    }
                }

                // Logging and the toast run after whichever dialog branch was taken.
                PccwLogger.e(e.toString());
                mView.showToastMessage("getPlayerUrl: " + e.toSimpleString());
            }
        }));

    }


    @Override
    public void getHomeMenuRail(List<String> dataIds, boolean loadingCache) {
        // A null or empty list returns at once, and the view gets no callback.
        if (!CollectionsUtils.isEmptyList(dataIds)) {
            /** listSubItem(,5) */
            List<String> subDataIds = dataIds.subList(0, Math.min(LAZY_LOAD_NUM_OF_RAILS, dataIds.size()));
            addDisposable(mDataManager.getHomeMenuRail(subDataIds) // 根据 sub_dataIds
                    .subscribeOn(Schedulers.io())
                    .map(json -> {
                        PccwLogger.json("getHomeMenuRail", json);
                        ContentWisePageResponse contentWisePageResponse = JSON.parseObject(json, ContentWisePageResponse.class);
                        // Unlike getHomeMenuLanding, the history flag here comes from a saved
                        // setting.
                        boolean history = CommonConstant.getValueFromMupBoolean("setting_history_");
                        String lastChannel = mDataManager.getStringFromMMKV("key_last_continue_channel_id");
                        return MovieUtils.processShowData(mContext, 2, lastChannel, contentWisePageResponse.getData(), history, loadingCache);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {
                        // Collects placeholder headers, with id -1 and an empty title, for
                        // requested ids that got no rail back. For example, requesting A, B and C
                        // when the map has headers for A and C adds one placeholder for B.
                        List<DataIdHeaderItem> emptyDataInfo = new ArrayList<>();
                        // compensate the empty rails, so that they will still be deleted.
                        if (subDataIds.size() > 0) {
                            for (String dataId : subDataIds) {
                                if (map.keySet().stream().noneMatch(header -> header.getDataId().equals(dataId))) {
                                    emptyDataInfo.add(new DataIdHeaderItem(-1L, "", dataId));
                                }
                            }
                        }

                        // The rail map is cached before the view is updated, so the cache already
                        // holds it when updateMoreRail runs.
                        RailCacheUtils.INSTANCE.saveRailItemInCache(map);
                        Log.d("RelaunchSuddenlyTest", "updateMoreRail : Start");
                        // The last argument is true only when no ids were cut off. For example, 5
                        // of 5 gives true and 5 of 8 gives false.
                        mView.updateMoreRail(map, emptyDataInfo, subDataIds.size() == dataIds.size());
                        Log.d("RelaunchSuddenlyTest", "updateMoreRail : Stop");
                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
                            if (e.getCode().equals(String.valueOf(1002))) {
                                DialogUtils.showBack2HomeDialogNoAction(mContext);
                            } else {
                                if (!TextUtils.isEmpty(e.getMessage())) {
                                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                                } else {
                                    // With no message, a generic internal-error string from the
                                    // network library is shown.
                                    DialogUtils.showMsgDialog(mContext, mContext.getString(com.obmemex.librarynetwork.R.string.error_internal_error));
                                }
                            }
                            PccwLogger.e(e.toString());

                            Log.d("RelaunchSuddenlyTest", "lazyLoadingFailure : Start");
                            // Called on every error, after the dialog, so the view can react to
                            // the failed lazy load.
                            mView.lazyLoadingFailure();
                            Log.d("RelaunchSuddenlyTest", "lazyLoadingFailure : Stop");

                            mView.showToastMessage("getHomeMenuRail fail : " + e);
                        }
                    }));
        }
    }

    @Override
    public void getChannelEpgData(String nodeId) {
        // Needs both an attached owner and a non-empty node id; otherwise nothing is requested.
        if (lifecycleOwner == null || TextUtils.isEmpty(nodeId)) {
            return;
        }

        // When there is no shared catalog instance, nothing happens and the view is not notified.
        Optional.ofNullable(NPXCatalog.getSharedInstance()).ifPresent(npxCatalog -> {
            // The virtual-channel path does not use nodeId and fetches Panda channel data instead
            // of EPG for that node.
            Observable<List<LiveCameraVO>> resultObservable = channelUtils.checkIfVirtualChannel(nodeId) ? getVirtualChannelEpgData(npxCatalog) : getLiveChannelCurrentEpgData(nodeId, npxCatalog);
            addDisposable(resultObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(epgPairList -> {
                        mView.onPandaChannelDataObtained(epgPairList);
                        PccwLogger.dd(StringExtKt.getTAG(this), "#getChannelEpgData() success, records count: " + epgPairList.size());
                    }, throwable -> {
                        // Catalog errors log their error code and other throwables log their text.
                        // The view gets a toast in both cases.
                        if (throwable instanceof NPXCatalogException) {
                            PccwLogger.w(StringExtKt.getTAG(this), "#getChannelEpgData() something went wrong. errorCode: " + ((NPXCatalogException) throwable).getErrorCode());
                        } else {
                            PccwLogger.w(StringExtKt.getTAG(this), "#getChannelEpgData() something went wrong: " + throwable.fillInStackTrace());
                        }
                        mView.showToastMessage(throwable.toString());
                    }));
        });
    }

    private Observable<List<LiveCameraVO>> getLiveChannelCurrentEpgData(String nodeId, NPXCatalog npxCatalog) {
        // Wraps the catalog's callback call in an Observable. The lambda only starts the call, and
        // the result comes back through completion.
        return StreamsConverterKt
                .<DataModels.NPXGetEpgDetailsOutputModel>asObservable(npxCatalog, completion -> {
                    npxCatalog.getEpgDetails(lifecycleOwner, Collections.singletonList(nodeId), 1, -1, completion);
                    return null;
                })
                .observeOn(Schedulers.computation())
                .map(model -> {
                    // The model is reduced to the current programme for this node. When no
                    // LiveCameraVO results, an empty list is emitted so the view still gets a
                    // callback.
                    LiveCameraVO liveCameraVO = LiveEPGUtils.transformToLiveCameraVO(LiveEPGUtils.findCurrentEPGProgram(model), nodeId);
                    if (liveCameraVO != null) {
                        return Collections.singletonList(liveCameraVO);
                    }
                    return Collections.emptyList();
                });
    }

    private Observable<List<LiveCameraVO>> getVirtualChannelEpgData(NPXCatalog npxCatalog) {
        // zip emits only after both catalog calls have delivered, pairing their outputs. If either
        // call fails, the whole chain fails.
        return Observable.zip(
                        StreamsConverterKt.<DataModels.NPXGetPandaLiveChannelOutputModel>asObservable(npxCatalog, completion -> {
                            npxCatalog.getPandaLiveChannel(lifecycleOwner, completion);
                            return null;
                        }),
                        StreamsConverterKt.<DataModels.NPXGetPandaChannelStatusOutputModel>asObservable(npxCatalog, completion -> {
                            npxCatalog.getPandaChannelStatus(lifecycleOwner, completion);
                            return null;
                        }),
                        Pair::new
                )
                .observeOn(Schedulers.computation())
                .map(pair -> EntityTransformUtils.transformPandaChannelStatus(pair.getFirst(), pair.getSecond()));
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returning this compiles only because the presenter is a LifecycleObserver through its
        // supertypes, so it is observed as itself.
        return this;
    }


}

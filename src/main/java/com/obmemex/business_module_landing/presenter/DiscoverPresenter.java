/*
 * Drives the discover landing screen. It loads the first page and later batches of rails, and
 * resolves a tapped item into its live program, its VOD product details or a playable URL. Each
 * method subscribes to a data-manager call, parses the returned JSON string with fastjson,
 * reshapes the result for the view and registers the subscription with addDisposable. Page and
 * rail loads parse on the io scheduler and deliver on the main thread. Errors pick a dialog by
 * code or message and are logged.
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.R;
import com.obmemex.business_module_landing.model.domain.ContentWisePageResponse;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.business_module_landing.utils.MovieUtils;
import com.obmemex.business_module_landing.utils.RailCacheUtils;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class DiscoverPresenter extends BasePresenter<LandingContract.DiscoverContract.IView> implements LandingContract.DiscoverContract.IPresenter {

    /**
     * Rail count sent with the first discover page request.
     */
    private static final int NUM_OF_RAILS = 5;
    /**
     * Largest number of rail ids sent in one getHomeMenuRail request; any remaining ids are left
     * for later calls.
     */
    private static final int LAZY_LOAD_NUM_OF_RAILS = 5;

    @Inject
    public DiscoverPresenter() {

    }

    @Inject
    LandingContract.IModel mDataManager;

    @Inject
    CommonContract.IModel commonModuleDataManager;

    @Inject
    Context context;
    @Inject
    ApiUrls apiUrls;

    /**
     * The response is parsed and converted by MovieUtils.processShowData on the io thread, using
     * the last continue channel id stored in MMKV. Both trailing flags are false here, unlike in
     * getHomeMenuRail. The resulting map reaches updateLandingData on the main thread.
     */
    @Override
    public void getDiscoverList() {
        addDisposable(mDataManager.getHomeMenuLandingSports("discover", NUM_OF_RAILS)
                .subscribeOn(Schedulers.io())
                .map(str -> {
                    ContentWisePageResponse response = JSON.parseObject(str, ContentWisePageResponse.class);
                    String channelId = mDataManager.getStringFromMMKV("key_last_continue_channel_id");
                    return MovieUtils.processShowData(mContext,
                            2, channelId, response.getData(), false, false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res)->{
                    mView.updateLandingData(res);
                }, new ErrorConsumer() {
                    // Logs first. A code equal to "1002" opens the back-to-home dialog with no
                    // action; otherwise only a non-empty message gets a dialog.
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialogNoAction(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }


    /**
     * Fills the given item in place with the channel's current program and passes that same item
     * back through updateCurrentEPGProgram. No scheduler is set here, so the callback runs on the
     * thread the data manager's observable emits on.
     */
    @Override
    public void getCurrentEPGProgram(MovieList.Item item) {
        addDisposable(commonModuleDataManager.getCurrentEPGProgram(item.getNodeId()).subscribe(s->{
            PccwLogger.d("getCurrentEPGProgram", s);
            EPGProgramDetailResponse response = JSON.parseObject(s, EPGProgramDetailResponse.class);
            // Only a SUCCESS response is acted on; any other response code leaves the item
            // unchanged and tells the view nothing.
            if ("SUCCESS".equals(response.getResponseCode())) {
                if (response.getEpgProgram() != null) {
                    EPGProgramDetailResponse.EpgProgramDTO epg = response.getEpgProgram();
                    item.setName(EPGUtil.getEPGProgramFullTitle(epg));
                    item.setEpgChannel(item.getNodeId());
                    // Prefixes the node id, so node id 101 gives "CH101".
                    item.setEpgChannelName("CH" + item.getNodeId());
                    item.setStartTime(PCCWDateUtils.getTimeInHMA(epg.getActualStartTime()));
                    item.setEndTime(PCCWDateUtils.getTimeInHMA(epg.getEndTime()));
                    mView.updateCurrentEPGProgram(item);
                } else {
                    mView.showToastMessage("getCurrentEPGProgram: null");
                }
            }
        }, new ErrorConsumer(){
            // Has no "1002" case: a non-empty message gets a dialog, and a toast is always shown.
            @Override
            protected void error(ApiException e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                PccwLogger.e(e.toString());
                mView.showToastMessage("getCurrentEPGProgram: " + e.toSimpleString());
            }
        }));
    }

    /**
     * Wraps productId in a one-element list for the batch lookup. On SUCCESS with a non-empty
     * detail list, only the first entry is used. Its payment type is stored on the item, and its
     * library id and web classification go to onVodDetailObtained. Any other outcome does nothing,
     * and errors show only a toast.
     */
    @Override
    public void getVodDetail(String productId, MovieList.Item item) {
        List<String> productIds = Collections.singletonList(productId);
        addDisposable(commonModuleDataManager.getVodProductDetail(productIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(str -> {
            VodProductDetailResponse response = JSON.parseObject(str, VodProductDetailResponse.class);
            if ("SUCCESS".equals(response.getResponseCode()) && CollectionUtils.isNotEmpty(response.getProductDetailList())) {
                VodProductDetailResponse.ProductDetailListDTO vod = response.getProductDetailList().get(0);
                item.setPaymentType(vod.getPaymentType());
                mView.onVodDetailObtained(productId, vod.getLibId(), vod.getWebClassification(), item);
            }
        }, new ErrorConsumer(){
            @Override
            protected void error(ApiException e) {
                mView.showToastMessage(e.toString());
            }
        }));
    }

    /**
     * Fetches playback URLs and reshapes the flat response into the ResultDTO that playVODPlayer
     * takes. action and vodHash are sent with the request and passed on to the view unchanged.
     */
    @Override
    public void getVodUrl(String action, String linkId, String linkType, MovieList.Item item, String vodHash) {
        PccwLogger.d("getVodProductDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));
        addDisposable(commonModuleDataManager.programGetVodUrl(action, linkId, vodHash).subscribe(s->{
            PccwLogger.d("getPlayerUrl :" + s);
            GetVodURlResponse response = JSON.parseObject(s, GetVodURlResponse.class);
            if (Objects.equals(response.getResponseCode(), "SUCCESS")) {
                // Each asset becomes one entity holding it as the RTSP link, not marked as target
                // video, with the bookmark as a string. Two assets and bookmark 120 give two
                // entities, each with "120". An empty asset list still calls playVODPlayer, with
                // no entities.
                List<String> assets = response.getAsset();
                GetVodURlResponse.ResultDTO resultDTO = new GetVodURlResponse.ResultDTO();
                List<GetVodURlResponse.ResultDTO.EntityDTO> entity = new ArrayList<>();
                resultDTO.setEntity(entity);

                if (!assets.isEmpty()) {
                    for (String asset : assets) {
                        GetVodURlResponse.ResultDTO.EntityDTO entityDTO = new GetVodURlResponse.ResultDTO.EntityDTO();
                        entityDTO.setRtspLink(asset);
                        entityDTO.setTargetVideo(false);
                        entityDTO.setBookMarkTime(String.valueOf(response.getBookmark()));
                        resultDTO.getEntity().add(entityDTO);
                    }
                }
                mView.playVODPlayer(action, resultDTO, linkType, item, vodHash);
            } else {
                // A non-SUCCESS response is not played; the raw response text is shown as a toast.
                mView.showToastMessage("getVodUrl response : " + s);
            }
        }, new ErrorConsumer(){
            // The checks run in a fixed order and the first match wins. First come the three named
            // codes, then a positive getErrorNumber result (a dialog showing that number), then
            // "1002", then the message, and last the raw code. So "NEED_SUB" opens the
            // subscription dialog even if it also maps to a positive number. Logging and the toast
            // follow every branch.
            @Override
            protected void error(ApiException e) {
                int errorNumber = NMAFBasicCheckout.getErrorNumber(e.getCode());
                if ("DEVICE_NOT_REGISTER".equals(e.getCode())) {
                    mView.showDeviceControlDialog();
                } else if ("EXCEED_CONCURRENT_LIMIT".equals(e.getCode())) {
                    mView.showChannelNotPlayableDialog();
                } else if ("NEED_SUB".equals(e.getCode())) {
                    mView.showSubscriptionDialog(item);
                } else if (errorNumber > 0) {
                    DialogUtils.getInstance().showMinGuideDialog(mContext, mContext.getString(R.string.dialog_oops),
                            mContext.getString(R.string.dialog_with_error_code, String.valueOf(errorNumber)), null, new DialogUtils.MiniGuideDialogListener() {

                                @Override
                                public void onDismiss() {

                                }

                                @Override
                                public void onShow() {
                                }
                            });
                } else if (e.getCode().equals(String.valueOf(1002))) {
                    DialogUtils.showBack2HomeDialogNoAction(mContext);
                } else if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                } else {
                    DialogUtils.showMsgDialog(mContext, e.getCode());
                }
                PccwLogger.e(e.toString());
                mView.showToastMessage("getPlayerUrl: " + e.toSimpleString());
            }
        }));
    }

    /**
     * Requests the next batch of rails. With 12 ids, ids 0 to 4 are sent and updateMoreRail gets
     * false. With 3 ids, all three are sent and it gets true, marking the final batch. A null or
     * empty list makes no request.
     */
    @Override
    public void getHomeMenuRail(List<String> dataIds, boolean isLazyLoading) {
        if (!CollectionsUtils.isEmptyList(dataIds)) {
            // Only the next batch of rails is requested
            List<String> railIds = dataIds.subList(0, Math.min(LAZY_LOAD_NUM_OF_RAILS, dataIds.size()));
            addDisposable(mDataManager.getHomeMenuRail(railIds)
                    .subscribeOn(Schedulers.io())
                    .map(str->{
                        PccwLogger.json("getHomeMenuRail", str);
                        ContentWisePageResponse response = JSON.parseObject(str, ContentWisePageResponse.class);
                        // Unlike getDiscoverList, this passes the stored history setting and the
                        // caller's lazy-loading flag to processShowData.
                        boolean historySetting = CommonConstant.getValueFromMupBoolean("setting_history_");
                        String channelId = mDataManager.getStringFromMMKV("key_last_continue_channel_id");
                        return MovieUtils.processShowData(mContext,
                                2, channelId, response.getData(), historySetting, isLazyLoading);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res->{
                        // A requested id with no result key carrying that data id is reported
                        // through missList as a DataIdHeaderItem built from -1, an empty string
                        // and the id.
                        List<DataIdHeaderItem> missList = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(railIds)){
                            for (String id : railIds){
                                boolean match = res.keySet().stream().anyMatch(key -> key.getDataId().equals(id));
                                if (!match)
                                    missList.add(new DataIdHeaderItem(-1L,"",id));
                            }
                        }
                        RailCacheUtils.INSTANCE.saveRailItemInCache(res);
                        Log.d("RelaunchSuddenlyTest", "updateMoreRail : Start");
                        mView.updateMoreRail(res, missList, railIds.size() == dataIds.size());
                        Log.d("RelaunchSuddenlyTest", "updateMoreRail : Stop");

                    }, new ErrorConsumer (){
                        // The dialog is chosen as in getDiscoverList, but it falls back to a
                        // generic internal-error message. The view is then told through
                        // lazyLoadingFailure and a toast.
                        @Override
                        protected void error(ApiException e) {
                            if (e.getCode().equals(String.valueOf(1002))) {
                                DialogUtils.showBack2HomeDialogNoAction(mContext);
                            } else if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            } else {
                                DialogUtils.showMsgDialog(mContext, mContext.getString(com.obmemex.librarynetwork.R.string.error_internal_error));
                            }
                            PccwLogger.e(e.toString());
                            Log.d("RelaunchSuddenlyTest", "lazyLoadingFailure : Start");
                            mView.lazyLoadingFailure();
                            Log.d("RelaunchSuddenlyTest", "lazyLoadingFailure : Stop");
                            mView.showToastMessage("getHomeMenuRail fail : " + e);
                        }
                    }));
        }
    }

}

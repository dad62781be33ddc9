/*
 * Presenter for the rent landing screen: it loads rails of content, the current EPG programme for
 * a channel item and VOD details and play URLs through two injected data models, and reports each
 * outcome to the view. getRentList loads the first page of up to NUM_OF_RAILS rails, and
 * getHomeMenuRail then loads further rails in batches of at most LAZY_LOAD_NUM_OF_RAILS ids,
 * reporting requested rails that came back missing and caching returned ones. Both rail chains
 * parse JSON and run MovieUtils.processShowData on an io thread and deliver on the main thread.
 * The EPG and VOD URL chains set no schedulers, so their threads come from the data model. Every
 * subscription goes through addDisposable, and ErrorConsumer subclasses map error codes to
 * dialogs.
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;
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
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.common.utils.LiveEPGUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class RentPresenter extends BasePresenter<LandingContract.RentContract.IView> implements LandingContract.RentContract.IPresenter {

    /**
     * Source of the rail requests and of the MMKV value "key_last_continue_channel_id" read inside
     * both rail map steps.
     */
    @Inject
    LandingContract.IModel mDataManager;

    /**
     * Serves the EPG lookup, the VOD detail request and the VOD URL request.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;

    /**
     * Injected separately from mContext; the dialogs and resource strings below use mContext, not
     * this field.
     */
    @Inject
    Context context;

    @Inject
    ApiUrls apiUrls;

    /**
     * NUM_OF_RAILS
     * <p>
     * getRentList 请求的 Rail 数量。
     * <br>
     * LAZY_LOAD_NUM_OF_RAILS
     * <br>
     * getHomeMenuRail 每次请求的 Rail 数量上限。
     */
    private static final int NUM_OF_RAILS = 5;
    // 数量
    private static final int LAZY_LOAD_NUM_OF_RAILS = 5;

    /**
     * Returns the presenter itself, so BasePresenter's lifecycle handling applies to this object.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

    @Inject
    public RentPresenter() {
    }

    /**
     * getRentList
     * <p>
     * 请求 "soccerHome" 页面的 Rail 数据，解析为 ContentWisePageResponse，
     * 经 MovieUtils.processShowData() 处理后在主线程交给视图显示；
     * 失败时弹出对应的错误对话框并记录日志。
     */
    @Override
    public void getRentList() {
        // Requests the "soccerHome" page limited to NUM_OF_RAILS (5) rails; subscribeOn(io) puts
        // both the request and the map step below off the main thread.
        addDisposable(mDataManager.getHomeMenuLandingSports("soccerHome", NUM_OF_RAILS)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>>>() {
                    // Parses the raw JSON and passes the rail data to processShowData with the
                    // same leading arguments as getHomeMenuRail, but with both trailing flags
                    // false, where getHomeMenuRail passes the history setting and isAddedCW.
                    @Override
                    public LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> apply(String response) throws Throwable {
                        // 3
                        ContentWisePageResponse contentWisePageResponse = JSON.parseObject(response, ContentWisePageResponse.class);
                        // 4 比较数据，处理滑动数据展示
                        LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> linkedHashMap = MovieUtils.processShowData(mContext,
                                2, mDataManager.getStringFromMMKV("key_last_continue_channel_id"),
                                contentWisePageResponse.getData(),

                                false, false);
                        return linkedHashMap;
                    }

                })
                // 5 线程切换
                .observeOn(AndroidSchedulers.mainThread())

                // 服务器请求成功后的数据
                .subscribe(new Consumer<LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>>>() {
                    // Runs on the main thread because of observeOn, so touching the view here is
                    // allowed.
                    @Override
                    public void accept(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> linkedHashMapArrayList) throws Throwable {

                        // 6 Rail 显示
                        mView.updateLandingData(linkedHashMapArrayList);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // 7 异常处理
                        PccwLogger.e(e.toString());
                        // Logs first, then handles code "1002" with the no-action back-to-home
                        // dialog; other errors show a dialog only when the message is non-empty.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialogNoAction(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * getCurrentEPGProgram
     * <p>
     * 以 item 的 nodeId 作为频道查询当前节目（EPG），找到时把节目名称、频道和起止时间填入 item
     * 并更新界面；找不到或请求失败时提示相应信息。
     *
     * @param item
     */
    @Override
    public void getCurrentEPGProgram(MovieList.Item item) {
        // Asks for the EPG of the single channel item.getNodeId(); with no scheduler operators,
        // the threads the callbacks run on depend on what getEPGDetailResponse returns.
        addDisposable(commonModuleDataManager.getEPGDetailResponse(Collections.singletonList(item.getNodeId()),-1, 1).subscribe(epgDetailResponse -> {
            // Null means no current programme was found, which takes the toast branch below rather
            // than an error.
            EPGDetailResponse.ProgramsDTO programsDTO = LiveEPGUtils.findCurrentEPGProgram(epgDetailResponse);

            if (programsDTO != null) {
                // 填充当前回看节目所需数据
                item.setName(programsDTO.getName());
                // The item is changed in place before the view gets it; for nodeId "101" the
                // channel becomes "101" and the channel name "CH101".
                item.setEpgChannel(item.getNodeId());
                item.setEpgChannelName("CH"+item.getNodeId());
                item.setStartTime(programsDTO.getStartTime());
                item.setEndTime(programsDTO.getEndTime());
                mView.updateCurrentEPGProgram(item);
            }else{
                mView.showToastMessage("getCurrentEPGProgram: null");
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // The dialog appears only for a non-empty message, while the toast with
                // toSimpleString is shown in every error case.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    DialogUtils.showMsgDialog(mContext, e.getMessage());
                }
                PccwLogger.e(e.toString());
                mView.showToastMessage("getCurrentEPGProgram: " + e.toSimpleString());
            }
        }));
    }
    /**
     * 该函数用于获取指定 Vod（视频点播）内容的详细信息。
     *
     * @param contentId Vod 内容的标识符。
     */
    @Override
    public void getVodDetail(String contentId, MovieList.Item item) {

        // 0获取vod 相关的信息
        List<String> contentIds = Collections.singletonList(contentId);
        // 1请求 vod 详情
        addDisposable(commonModuleDataManager.getVodProductDetail(contentIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // 将响应数据解析为对象
                    VodProductDetailResponse vvl = JSON.parseObject(response, VodProductDetailResponse.class);
                    // Only a "SUCCESS" response with a non-empty product list reaches the view,
                    // and only its first product is used; any other response ends silently with no
                    // view call.
                    if ("SUCCESS".equals(vvl.getResponseCode())) {
                        if (CollectionUtils.isNotEmpty(vvl.getProductDetailList())) {
                            VodProductDetailResponse.ProductDetailListDTO vod = vvl.getProductDetailList().get(0);
                            // 记录是否付费

                            item.setPaymentType(vod.getPaymentType());
                            mView.onVodDetailObtained(contentId, vod.getLibId(), vod.getWebClassification(), item);
                        }
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Errors only produce a toast of the exception text; no dialog is shown
                        // here.
                        mView.showToastMessage(e.toString());
                    }
                }));
    }
    /**
     * 该方法用于从服务器获取指定 Vod（视频点播）的 URL，并尝试播放相应的视频。
     */
    @Override
    public void getVodUrl(String deviceType, String playerId, String entitleId, MovieList.Item item,String streamId) {
        // Logs the request time in hour-minute form before the call.
        PccwLogger.d("getVodProductDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()));

        // Only deviceType, playerId and streamId go to the request; entitleId and item are passed
        // through unchanged to playVODPlayer.
        addDisposable(commonModuleDataManager.programGetVodUrl(deviceType, playerId,streamId)
                .subscribe(response -> {
                    PccwLogger.d("getPlayerUrl :" + response);
                    GetVodURlResponse vvl = JSON.parseObject(response, GetVodURlResponse.class);
                    // Objects.equals also yields false, not an exception, when the response code
                    // is null.
                    if (Objects.equals(vvl.getResponseCode(), "SUCCESS")) {

                        List<String> assets = vvl.getAsset();

                        // Builds one entity per asset URL, each marked as not the target video and
                        // carrying the same bookmark; two assets with bookmark 120 give two
                        // entities with bookMarkTime "120".
                        GetVodURlResponse.ResultDTO result = new GetVodURlResponse.ResultDTO();
                        result.setEntity(new ArrayList<>());
                        if (!assets.isEmpty()) {
                            for (String vod : assets) {
                                GetVodURlResponse.ResultDTO.EntityDTO entity = new GetVodURlResponse.ResultDTO.EntityDTO();
                                entity.setRtspLink(vod);
                                entity.setTargetVideo(false);
                                entity.setBookMarkTime(String.valueOf(vvl.getBookmark()));
                                result.getEntity().add(entity);
                            }
                        }
                        // Called even when the assets list is empty, in which case the view gets a
                        // result with an empty entity list.
                        mView.playVODPlayer(deviceType, result, entitleId, item,streamId);
                    } else {
                        // Any non-"SUCCESS" code shows the raw response text as a toast.
                        mView.showToastMessage("getVodUrl response : " + response);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // The number is computed for every error but is used only when none of the
                        // three named string codes match; for "NEED_SUB" the subscription dialog
                        // wins even if this number is positive.
                        int mintGuideCode = NMAFBasicCheckout.getErrorNumber(e.getCode());

                        if ("DEVICE_NOT_REGISTER".equals(e.getCode())) {
                            //showDeviceNotRegisteredDialog    显示设备未注册的对话框
                            mView.showDeviceControlDialog();
                        } else if ("EXCEED_CONCURRENT_LIMIT".equals(e.getCode())) {
                            // showConcurrentStreamsLimitReachedDialog  显示并发流已达到限额的对话框
                            mView.showChannelNotPlayableDialog();
                        } else if ("NEED_SUB".equals(e.getCode())) {
                            // showNeedSubscriptionDialog   显示需要订阅的对话框
                            mView.showSubscriptionDialog(item);
                        } else if (mintGuideCode > 0) {
                            //showMinGuideDialog   显示带错误码的提示对话框
                            DialogUtils.getInstance()
                                    .showMinGuideDialog(mContext,
                                            mContext.getString(com.obmemex.business_module_landing.R.string.dialog_oops),
                                            mContext.getString(com.obmemex.business_module_landing.R.string.dialog_with_error_code, String.valueOf(mintGuideCode)),
                                            null,
                                            new DialogUtils.MiniGuideDialogListener() {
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
                        // Logging and the toast run after whichever dialog branch was taken.
                        PccwLogger.e(e.toString());
                        mView.showToastMessage("getPlayerUrl: " + e.toSimpleString());

                    }
                }));

    }

    @Override
    public void getHomeMenuRail(List<String> needRecordIds, boolean isAddedCW) {
        // When CollectionsUtils reports the list empty, returns with no request and no view
        // callback.
        if (CollectionsUtils.isEmptyList(needRecordIds)) {
            return;
        }
        //获取前 LAZY_LOAD_NUM_OF_RAILS 个 rail
        List<String> railIdList = needRecordIds.subList(0, Math.min(LAZY_LOAD_NUM_OF_RAILS, needRecordIds.size()));
        // railIdList is a subList view of the first min(5, size) ids: 12 ids give ids 0 to 4, and
        // 3 ids give all 3. needRecordIds must not be structurally changed before the callbacks
        // below read the view.
        addDisposable(mDataManager.getHomeMenuRail(railIdList)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>>>() {
                    @Override
                    public LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> apply(String response) throws Throwable {
                        // 3
                        PccwLogger.json("getHomeMenuRail", response);
                        // The raw JSON is logged above and parsed here, still on the io thread.
                        ContentWisePageResponse contentWisePageResponse = JSON.parseObject(response, ContentWisePageResponse.class);
                        // Empty data asks the view to reload but does not stop the chain. This
                        // view call is posted to the main thread, because map runs on the io thread.
                        if (contentWisePageResponse.getData() == null || contentWisePageResponse.getData().isEmpty()) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> mView.lazyLoadingReload());
                        }
                        // Reads the history setting stored under "setting_history_" and passes it
                        // to processShowData with isAddedCW, so this batch can differ from
                        // getRentList's output.
                        boolean showPH = CommonConstant.getValueFromMupBoolean("setting_history_");
                        // 4 比较数据，处理滑动数据展示
                        LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> linkedHashMap = MovieUtils.processShowData(mContext,
                                2,
                                mDataManager.getStringFromMMKV("key_last_continue_channel_id"),
                                contentWisePageResponse.getData(),
                                showPH,
                                isAddedCW);
                        return linkedHashMap;
                    }

                })
                // 5 线程切换
                .observeOn(AndroidSchedulers.mainThread())

                // 6 ui 结果处理
                .subscribe(linkedHashMapArrayList -> {


                    //获取所有请求的Rail中没有返回数据的Rail
                    List<DataIdHeaderItem> failedDataList = new ArrayList<>();
                    // Marks each requested id that no returned header carries: requested [a, b, c]
                    // with headers for a and c gives one placeholder for b, built with -1L and an
                    // empty string.
                    if (railIdList != null && railIdList.size() > 0) {
                        for (String id : railIdList) {
                            //判断每个id是否在返回数据里
                            boolean isExist = linkedHashMapArrayList.keySet().stream().anyMatch(header -> header.getDataId().equals(id));

                            if (!isExist) {
                                //不在返回数据内，则说明没有返回数据
                                failedDataList.add(new DataIdHeaderItem(-1L, "", id));
                            }
                        }
                    }
                    // The cache receives only the returned rails, not the placeholders for missing
                    // ones.
                    RailCacheUtils.INSTANCE.saveRailItemInCache(linkedHashMapArrayList);

                    Log.d("RelaunchSuddenlyTest", "updateMoreRail : Start");

                    // The last argument is true only when this batch covered every id passed in: 3
                    // of 3 gives true, while 5 of 12 gives false.
                    mView.updateMoreRail(linkedHashMapArrayList, failedDataList, railIdList.size() == needRecordIds.size());

                    Log.d("RelaunchSuddenlyTest", "updateMoreRail : Stop");
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // 7 异常处理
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
                        mView.showToastMessage("getHomeMenuRail fail : " + e.toString());
                    }
                }));

    }

}

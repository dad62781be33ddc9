/*
 * Drives the linear program detail screen. getEPGProgramDetail fetches a program by ID, maps it
 * into an EPGProgramVO, then calls checkEpgProgramInWatchlist, which sets the on-list flag and
 * shows the content. putWatchlist and removeWatchList send add and remove requests, update the
 * shared WatchListUtils cache on success and show the content again. Each request is an Rx
 * subscription registered through addDisposable. Results reach the screen through mView, and
 * dialogs use mContext, both inherited from BasePresenter. Responses are text that each subscriber
 * parses with fastjson into a response class.
 */
package com.obmemex.nowtv.feature.linearprogram;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistResponse;
import com.obmemex.common.model.domain.CheckEpgProgramInWatchlistResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.PutWatchListData;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.model.vo.EPGProgramVO;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LinearProgramPresenter extends BasePresenter<LinearProgramContract.IView> implements LinearProgramContract.IPresenter {
    public static final String KEY_DATA = "KEY_DATA";
    /**
     * Filled in by the factory or the members injector after construction, so it is still null
     * inside the constructor.
     */
    @Inject
    Context context;
    /**
     * Source of every network call in this class. Each call emits response text that the
     * subscriber parses with fastjson.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;

    @Inject
    public LinearProgramPresenter() {
    }

    @Override
    public void getEPGProgramDetail(String id, String type) {
        // Only the ID is sent. The type argument never reaches the server; it becomes the VO's
        // item type, which putWatchlist and removeWatchList read later.
        addDisposable(commonModuleDataManager.getEPGProgramDetail(
                        id
                )
                .subscribe(
                        s -> {
                            EPGProgramDetailResponse epgProgramDetailResponse = JSON.parseObject(s, EPGProgramDetailResponse.class);
                            // The code continues only when the response code is SUCCESS and a
                            // program is present. Otherwise the raw response code itself is shown
                            // as the toast text.
                            if ("SUCCESS".equals(epgProgramDetailResponse.getResponseCode())) {
                                if (epgProgramDetailResponse.getEpgProgram() != null) {
                                    // The channel image URL is a fixed prefix followed by the
                                    // channel ID; for example, channel 101 gives a URL ending in
                                    // ch101.
                                    String channelImg = "https://images.media.example/shares/channelPreview/img/en_us/color/ch" + epgProgramDetailResponse.getEpgProgram().getChannelId();
                                    EPGProgramVO epgProgramVO = new EPGProgramVO();
                                    epgProgramVO.setItemType(type);
                                    // The numeric program ID is stored as a string.
                                    // checkEpgProgramInWatchlist later compares it against the
                                    // string IDs returned by the server.
                                    epgProgramVO.setNodeId(String.valueOf(epgProgramDetailResponse.getEpgProgram().getProgramId()));
                                    epgProgramVO.setChannelImg(channelImg);
                                    epgProgramVO.setActualStartTime(epgProgramDetailResponse.getEpgProgram().getActualStartTime());
                                    epgProgramVO.setEndTime(epgProgramDetailResponse.getEpgProgram().getEndTime());
                                    epgProgramVO.setHasOtherTime(epgProgramDetailResponse.getEpgProgram().getHasOtherTime());
                                    epgProgramVO.setVodNodeId(epgProgramDetailResponse.getEpgProgram().getVodNodeId());
                                    epgProgramVO.setVodProductId(epgProgramDetailResponse.getEpgProgram().getVodProductId());
                                    epgProgramVO.setChannelId(String.valueOf(epgProgramDetailResponse.getEpgProgram().getChannelId()));
                                    epgProgramVO.setIsNpvrProg(epgProgramDetailResponse.getEpgProgram().getIsNpvrProg());

                                    // Any language setting other than en_us selects the Chinese
                                    // synopsis and channel name.
                                    boolean isEN = "en_us".equals(CommonConstant.getCurrentLanguage());

                                    epgProgramVO.setTitle(EPGUtil.getEPGProgramTitle(epgProgramDetailResponse.getEpgProgram()));
                                    epgProgramVO.setSubtitle(EPGUtil.getEPGProgramSubTitle(epgProgramDetailResponse.getEpgProgram()));
                                    epgProgramVO.setDesc(isEN ? epgProgramDetailResponse.getEpgProgram().getEngSynopsis() : epgProgramDetailResponse.getEpgProgram().getChiSynopsis());
                                    epgProgramVO.setChannelName(isEN ? epgProgramDetailResponse.getEpgProgram().getChannelEngName() : epgProgramDetailResponse.getEpgProgram().getChannelChiName());
                                    // The screen is not shown here. showContent runs only after
                                    // the watchlist check, and every branch of that check calls
                                    // it, including the error branch.
                                    checkEpgProgramInWatchlist(epgProgramVO);
                                } else {
                                    mView.showToastMessage(epgProgramDetailResponse.getResponseCode());
                                }
                            } else {
                                mView.showToastMessage(epgProgramDetailResponse.getResponseCode());
                            }
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                // A network or API failure shows the exception's message as a
                                // toast, and no content is shown.
                                mView.showToastMessage(e.getErrorMsg());
                            }
                        }
                ));
    }

    @Override
    public void checkEpgProgramInWatchlist(EPGProgramVO epgProgramVO) {
        // The query sends the channel ID and the start and end times formatted as yyyyMMddHHmm.
        // The program ID is not sent; it is matched locally against the returned list.
        String programId = String.valueOf(epgProgramVO.getNodeId());
        String channelId = String.valueOf(epgProgramVO.getChannelId());
        String startTime = PCCWDateUtils.getDateByFormatBegin(epgProgramVO.getActualStartTime(), "yyyyMMddHHmm");
        String endTime = PCCWDateUtils.getDateByFormatEnd(epgProgramVO.getEndTime(), "yyyyMMddHHmm");
        addDisposable(commonModuleDataManager.checkEpgProgramInWatchlist(channelId, startTime, endTime)
                .subscribe(s -> {
                    CheckEpgProgramInWatchlistResponse checkEpgProgramInWatchlistResponse = JSON.parseObject(s, CheckEpgProgramInWatchlistResponse.class);
                    if (checkEpgProgramInWatchlistResponse.getData() != null
                            && checkEpgProgramInWatchlistResponse.getData().getWatchlist() != null) {
                        // Only the first watchlist entry is read. Null data, a null watchlist or
                        // an empty watchlist counts as not on the list.
                        if (checkEpgProgramInWatchlistResponse.getData().getWatchlist().size() > 0) {
                            // Only the program ID list of the first watchlist entry is read.
                            List<String> programIdList = checkEpgProgramInWatchlistResponse.getData().getWatchlist().get(0).getProgramIdList();
                            if (programIdList != null && programIdList.size() > 0) {
                                // Matching is an exact string comparison, so program ID "123"
                                // matches a list entry "123" but not "0123".
                                boolean isInWatchList = programIdList.contains(programId);
                                epgProgramVO.setHasOnList(isInWatchList);
                                mView.showContent(epgProgramVO);
                            } else {
                                // A null or empty ID list counts as not on the list.
                                epgProgramVO.setHasOnList(false);
                                mView.showContent(epgProgramVO);
                            }
                        } else {
                            epgProgramVO.setHasOnList(false);
                            mView.showContent(epgProgramVO);
                        }
                    } else {
                        epgProgramVO.setHasOnList(false);
                        mView.showContent(epgProgramVO);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // A failed check still shows the content, marked as not on the list, so
                        // the screen appears anyway.
                        epgProgramVO.setHasOnList(false);
                        mView.showContent(epgProgramVO);
                    }
                }));
    }

    @Override
    public void putWatchlist(EPGProgramVO epgProgramVO) {
        // Only the item type and item ID of this record go into the request. The record also
        // supplies the ID and type for the cache entry on success.
        PutWatchListData putWatchListData = new PutWatchListData();
        putWatchListData.setAddDate(System.currentTimeMillis());
        putWatchListData.setLastViewDate(0);
        putWatchListData.setItemId(String.valueOf(epgProgramVO.getNodeId()));
        putWatchListData.setItemType(epgProgramVO.getItemType());
        putWatchListData.setCid(epgProgramVO.getCid());
        putWatchListData.setSid(epgProgramVO.getSid());
        putWatchListData.setImagePath(epgProgramVO.getImageUrl());

        List<PutWatchListData> putWatchListDataList = new ArrayList<>();
        putWatchListDataList.add(putWatchListData);

        // Starts from the VO's item type; the check below may replace it for the request.
        String itemType = putWatchListDataList.get(0).getItemType();
        // Recordable (NPVR) programs are added under the "npvr" type
        if ("Y".equals(epgProgramVO.getIsNpvrProg())) {
            itemType = "npvr";
        }

        // The request carries the possibly replaced type, for example "npvr" for a program whose
        // isNpvrProg is "Y".
        addDisposable(commonModuleDataManager.addEpgProgramToWatchlist(itemType,
                        putWatchListDataList.get(0).getItemId()
                )
                .subscribe(s ->
                        {
                            AddEpgProgramToWatchlistResponse addEpgProgramToWatchlistResponse = JSON.parseObject(s, AddEpgProgramToWatchlistResponse.class);
                            // A false status is taken to mean the program is already on the list,
                            // and only a toast is shown.
                            if (addEpgProgramToWatchlistResponse.getData().isStatus()) {
                                WatchListResponse watchListResponse = new WatchListResponse();
                                // The cache entry keeps the VO's original item type, even when the
                                // request was sent as "npvr".
                                watchListResponse.setItemId(putWatchListData.getItemId());
                                watchListResponse.setItemType(putWatchListData.getItemType());
                                // Marks the shared watch list as changed and stores the entry
                                // keyed by item ID, so a later add of the same ID replaces the
                                // earlier entry.
                                WatchListUtils.getInstance().setWatchListUpdated(true);
                                WatchListUtils.getInstance().getCurrentUserWatchList().put(
                                        watchListResponse.getItemId(),
                                        watchListResponse
                                );
                                epgProgramVO.setHasOnList(true);
                                mView.showContent(epgProgramVO);
                            } else {
                                ToastUtils.showToast(mContext, "already add to WatchList", Toast.LENGTH_SHORT);
                            }
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                // Error code "1002" opens the back-to-home dialog. Other errors
                                // show a message dialog only when the message is non-empty; an
                                // empty message shows nothing.
                                if (e.getCode().equals(String.valueOf(1002))) {
                                    DialogUtils.showBack2HomeDialog(mContext);
                                } else {
                                    if (!TextUtils.isEmpty(e.getMessage())) {
                                        DialogUtils.showMsgDialog(mContext, e.getMessage());
                                    }
                                }
                            }
                        }
                ));
    }

    @Override
    public void removeWatchList(EPGProgramVO epgProgramVO) {
        // The removal request holds one entry built from the VO's type, ID and channel.
        RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO epgProgramListDTO =
                new RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO();
        epgProgramListDTO.setType(epgProgramVO.getItemType());
        epgProgramListDTO.setId(String.valueOf(epgProgramVO.getNodeId()));
        // Precondition: the channel ID must be a decimal integer string, such as "101". Otherwise
        // parseInt throws before any request is made.
        epgProgramListDTO.setChannelId(Integer.parseInt(epgProgramVO.getChannelId()));

        List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> epgProgramListDTOS = new ArrayList<>();
        epgProgramListDTOS.add(epgProgramListDTO);
        addDisposable(commonModuleDataManager.removeEpgProgramFromWatchlist(epgProgramListDTOS)
                .subscribe(s -> {
                            RemoveEpgProgramFromWatchlistResponse removeEpgProgramFromWatchlistResponse = JSON.parseObject(s, RemoveEpgProgramFromWatchlistResponse.class);
                            // A false status does nothing: no message is shown and the view is not
                            // refreshed.
                            if (removeEpgProgramFromWatchlistResponse.getData().isStatus()) {
                                // The cache entry is removed, and the changed flag set, only when
                                // the ID is already cached.
                                if (WatchListUtils.getInstance().getCurrentUserWatchList().containsKey(
                                        epgProgramVO.getNodeId()
                                )) {
                                    WatchListUtils.getInstance().setWatchListUpdated(true);
                                    WatchListUtils.getInstance().getCurrentUserWatchList().remove(
                                            epgProgramVO.getNodeId()
                                    );
                                }
                                // The view is refreshed as not on the list whether or not the ID
                                // was in the cache.
                                epgProgramVO.setHasOnList(false);
                                mView.showContent(epgProgramVO);
                            }
                        },
                        new ErrorConsumer() {
                            @Override
                            protected void error(ApiException e) {
                                // Same handling as in putWatchlist: code "1002" opens the
                                // back-to-home dialog; any other non-empty message opens a message
                                // dialog.
                                if (e.getCode().equals(String.valueOf(1002))) {
                                    DialogUtils.showBack2HomeDialog(mContext);
                                } else {
                                    if (!TextUtils.isEmpty(e.getMessage())) {
                                        DialogUtils.showMsgDialog(mContext, e.getMessage());
                                    }
                                }
                            }
                        })
        );
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returns the presenter itself. This compiles because BasePresenter provides the
        // LifecycleObserver type. The caller registers it with a lifecycle to receive its
        // callbacks.
        return this;
    }
}

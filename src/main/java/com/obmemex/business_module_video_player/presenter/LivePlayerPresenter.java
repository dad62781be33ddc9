/*
 * Runs the live player screen's network work. Most methods start one RxJava request through
 * commonModuleDataManager, parse the JSON string reply with fastjson, and push the outcome to
 * mView. Each subscription is handed to addDisposable from BasePresenter. The watch-list methods
 * also update the process-wide WatchListUtils map to match a successful server reply before asking
 * the view to refresh. The two EPG methods share one flow: find the program airing on a channel at
 * a given time, fetch that program's detail, fill in a channel name from nameList, and give the
 * result to the view. Room lists come through a callback-based checkout call instead of an
 * Observable.
 */
package com.obmemex.business_module_video_player.presenter;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.obmemex.business_module_video_player.LivePlayerContract;
import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistResponse;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.model.domain.GetProfileResponse;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistResponse;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.model.vo.ClickEventVO;
import com.obmemex.common.util.StringUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.constant.ProfileData;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.mediaplayer.LiveChannelList;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

public class LivePlayerPresenter extends BasePresenter<LivePlayerContract.IView> implements LivePlayerContract.IPresenter {
    @Inject
    AminoContract.IModel mDataManager;
    /**
     * Source of the requests below that return a raw JSON string, which each subscriber parses
     * itself.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;
    private Integer currentChannelIndex = null;
    /**
     * Used only by the EPG methods, to look up a channel's name list when the caller passes none.
     */
    @Inject
    LiveChannelList mLiveChannelList;

    @Inject
    LivePlayerPresenter() {
    }

    /**
     * Reads the profile and tells the view whether adult content is allowed, passing
     * preChannelShowComingUp through unchanged on every path. Only the first profile result
     * counts. A null or empty result list, or any ApiException, reports false.
     */
    @Override
    public void getProfile(boolean preChannelShowComingUp) {
        addDisposable(commonModuleDataManager.getProfile()
                .subscribe(profile -> {
                    GetProfileResponse getProfilesResponse = JSON.parseObject(profile, GetProfileResponse.class);
                    if (getProfilesResponse.getResult() != null && !getProfilesResponse.getResult().isEmpty()) {
                        GetProfileResponse.ProfileResult profileResult = getProfilesResponse.getResult().get(0);
                        //设置全局值
                        ProfileData.setBsn(profileResult.getBsn());
                        // equals is case-sensitive, so only the exact string Y grants access; y or
                        // Yes yield false.
                        mView.accessAdultContent(profileResult.getAdultContentAllowed().equals("Y"), preChannelShowComingUp);
                    } else
                        mView.accessAdultContent(false, preChannelShowComingUp);
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mView.accessAdultContent(false, preChannelShowComingUp);
                    }
                }));
    }

    /**
     * The click-tracking reply is ignored and failures are only logged, so the view hears about
     * neither.
     */
    @Override
    public void postTrackIdEvent(ClickEventVO clickEventVO) {
        addDisposable(commonModuleDataManager.sendClickEvent(clickEventVO)
                .subscribe(profile -> {
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                    }
                }));
    }

    /**
     * Returns the presenter itself. This compiles only because its type hierarchy is a
     * LifecycleObserver, which lets the view register it with a lifecycle.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

// ==========================Start===========================Watch List Function======================================================================

    @Override
    public void putVodToWatchList(String type, String id, boolean isAdultContentAllowed) {
        // Uses the same addEpgProgramToWatchlist call as putEpgToWatchList. On a true status, a
        // WatchListResponse holding only id and type is stored under its item id, replacing any
        // entry with that id, and the view refreshes. A false status shows a toast. A request
        // error is only logged, with no toast.
        addDisposable(commonModuleDataManager.addEpgProgramToWatchlist(type, id)
                .subscribe(string -> {
                    final AddEpgProgramToWatchlistResponse addEpgProgramToWatchlistResponse = JSON.parseObject(string, AddEpgProgramToWatchlistResponse.class);
                    if (addEpgProgramToWatchlistResponse.getData().isStatus()) {
                        //更新全局值
                        WatchListResponse watchListResponse = new WatchListResponse();
                        watchListResponse.setItemId(id);
                        watchListResponse.setItemType(type);
                        WatchListUtils.getInstance().getCurrentUserWatchList().put(watchListResponse.getItemId(), watchListResponse);
                        // setLastWatchList receives the same map the change was just made in.
                        WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                        //更新播放页
                        mView.updateAminoPlayerWatchListState();
                    } else {
                        mView.showToastMessage("Add to Watchlist fail");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                    }
                }));
    }

    @Override
    public void removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodLists) {
        // The server is asked to remove every entry in vodLists. On success only the id of
        // vodLists.get(0) leaves the local map, so the local state matches the server only when
        // the list holds one item.
        addDisposable(commonModuleDataManager.removeVodFromWatchlist(vodLists)
                .subscribe(string -> {
                    final RemoveVodFromWatchlistResponse removeVodFromWatchlistResponse = JSON.parseObject(string, RemoveVodFromWatchlistResponse.class);
                    if (removeVodFromWatchlistResponse.getData().isStatus()) {
                        //更新全局值
                        WatchListUtils.getInstance().getCurrentUserWatchList().remove(vodLists.get(0).getId());
                        WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                        //更新播放页
                        mView.updateAminoPlayerWatchListState();
                    } else {
                        // A false status leaves the local map untouched. An ApiException below is
                        // only logged.
                        mView.showToastMessage("Remove Watchlist fail");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                    }
                }));
    }

    @Override
    public void putEpgToWatchList(String type, String id) {
        // Follows the same add flow as putVodToWatchList, keyed directly by id. A false status
        // shows a toast; an ApiException only writes a log line.
        addDisposable(commonModuleDataManager.addEpgProgramToWatchlist(type, id)
                .subscribe(string -> {
                    final AddEpgProgramToWatchlistResponse addEpgProgramToWatchlistResponse = JSON.parseObject(string, AddEpgProgramToWatchlistResponse.class);
                    if (addEpgProgramToWatchlistResponse.getData().isStatus()) {
                        //更新全局值
                        WatchListResponse watchListResponse = new WatchListResponse();
                        watchListResponse.setItemId(id);
                        watchListResponse.setItemType(type);
                        // put replaces an existing entry with the same id, so adding an item twice
                        // keeps one entry.
                        WatchListUtils.getInstance().getCurrentUserWatchList().put(id, watchListResponse);
                        WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                        //更新播放页
                        mView.updateAminoPlayerWatchListState();

                    } else {
                        mView.showToastMessage("Add to Watchlist fail");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                    }
                }));
    }

    @Override
    public void removeEpgProgramFromWatchlist(List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> epgProgramListDTOS) {
        // Asks the server to remove every listed program, but on success only the first entry's id
        // is removed locally. The local map matches the server only for single-item lists.
        addDisposable(commonModuleDataManager.removeEpgProgramFromWatchlist(epgProgramListDTOS)
                .subscribe(string -> {
                    final RemoveEpgProgramFromWatchlistResponse removeVodFromWatchlistResponse = JSON.parseObject(string, RemoveEpgProgramFromWatchlistResponse.class);
                    if (removeVodFromWatchlistResponse.getData().isStatus()) {
                        //更新全局值
                        WatchListUtils.getInstance().getCurrentUserWatchList().remove(epgProgramListDTOS.get(0).getId());
                        WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                        //更新播放页
                        mView.updateAminoPlayerWatchListState();
                    } else {
                        mView.showToastMessage("Remove Watchlist fail");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        PccwLogger.e(e.toString());
                    }
                }));
    }

// ==========================End===========================Watch List Function======================================================================

// ==========================Start===========================Mini EPG Function======================================================================

    @Override
    public void getEPGProgramDetail(String channelId, List<EntitledChannelListResponse.NameItem> nameList, long liveSystemCurrentTime) {
        // Fetches the detail of the program airing on channelId at liveSystemCurrentTime and sends
        // it to updateEpgProgramDetail. If no detail comes back, the view gets a DTO holding only
        // the channel id, so it still learns which channel the update is for.
        Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail : IN");
        // The converted id is used for the channel-list lookup, the request and the later integer
        // comparison alike.
        channelId = StringUtils.fullOfChannelId(channelId);

        // A null or empty nameList is replaced by the channel's own name list from
        // mLiveChannelList.
        if (nameList == null || nameList.isEmpty()) {
            EntitledChannelListResponse.ChannelItem channel = mLiveChannelList.getChannelItemById(channelId);
            if (null != channel) {
                nameList = channel.getServiceType().getNameList();
            } else {
                // An unknown channel gets an empty list, so the size checks below still work and
                // the name stays blank.
                nameList = new ArrayList<>();
            }
        }
        // The lambdas below need effectively final copies because both parameters were reassigned
        // above.
        List<EntitledChannelListResponse.NameItem> finalNameList = nameList;
        String finalChannelId = channelId;
        // flatMap chains the schedule request into the detail request, so the subscriber sees only
        // the detail reply or an empty string, never the schedule.
        addDisposable(commonModuleDataManager.getEPGDetailResponse(Collections.singletonList(channelId), -1, 1)
                .flatMap(str -> {
                    String programId = "";
                    EPGDetailResponse epgDetailResponse = JSON.parseObject(str, EPGDetailResponse.class);
                    Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGDetailResponse : IN");
                    // Only the first epgDetail entry is searched for a current program.
                    if (epgDetailResponse.epgDetail != null && epgDetailResponse.epgDetail.size() > 0) {
                        // A program matches when start <= liveSystemCurrentTime <= end, inclusive
                        // at both ends. For example, with start 1000 and end 2000, a time of 2000
                        // matches. Where one program ends exactly as the next starts, findFirst
                        // picks the one earlier in list order.
                        Optional<String> first = epgDetailResponse.epgDetail.get(0).programs.stream()
                                .filter(dto -> (liveSystemCurrentTime >= dto.start && dto.end >= liveSystemCurrentTime))
                                .map(dto -> String.valueOf(dto.getVimProgramId()))
                                .findFirst();
                        if (first.isPresent()) {
                            programId = first.get();
                            PccwLogger.d("getEPGDetail: " + programId);
                            Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail → getEPGProgramDetailResponse: IN");
                            return commonModuleDataManager.getEPGProgramDetail(programId);
                        } else {
                            Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail → programIds is empty");
                            // Emitting a value instead of completing empty keeps the subscriber
                            // running, so the view still gets an update for this channel.
                            return Observable.just("");
                        }
                    }
                    Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail → programIds is empty");
                    PccwLogger.d("getEPGDetail: programIds is empty");
                    return Observable.just("");
                })
                .subscribe(str -> {
                    PccwLogger.d("getEPGProgramDetail: " + str);
                    Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetailResponse : IN");
                    EPGProgramDetailResponse epgProgramDetailResponse = JSON.parseObject(
                            str, EPGProgramDetailResponse.class);
                    // A reply that parses to null, or has no epgProgram, goes to the else branch,
                    // which builds the channel-only DTO.
                    if (epgProgramDetailResponse != null && epgProgramDetailResponse.getEpgProgram() != null) {
                        Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail if false → updateEpgProgramDetail : IN");
                        // The name is filled only when the program's channel id equals this
                        // channel's id parsed as an int. A non-numeric id makes parseInt throw,
                        // and RxJava's lambda observer routes that to the error handler below.
                        if (epgProgramDetailResponse.getEpgProgram().getChannelId() == Integer.parseInt(finalChannelId)) {
                            String channelEngName = "";
                            // Picks the name by list size and language. Size 1 leaves it blank.
                            // Size 2 uses entry 0 in any language. Size 3 uses entry 0 in English
                            // and entry 1 otherwise, because that override needs more than two
                            // entries.
                            if (finalNameList.size() > 1) {
                                channelEngName = finalNameList.get(0).getName();
                            }
                            if (!CommonConstant.isEnglishLang()) {
                                if (finalNameList.size() > 2) {
                                    channelEngName = finalNameList.get(1).getName();
                                }
                            }
                            // setChannelEngName runs only on a channel-id match; otherwise the
                            // program is passed on with whatever name it already carried.
                            epgProgramDetailResponse.getEpgProgram().setChannelEngName(channelEngName);
                        }
                        mView.updateEpgProgramDetail(epgProgramDetailResponse.getEpgProgram());
                    } else {
                        EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO = new EPGProgramDetailResponse.EpgProgramDTO();
                        epgProgramDTO.setChannelId(Integer.parseInt(finalChannelId));
                        Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail if true → updateEpgProgramDetail : IN");
                        mView.updateEpgProgramDetail(epgProgramDTO);
                    }
                }, e -> {
                    // A failure in either request, in JSON parsing in flatMap, or in the success
                    // handler ends up here. It is logged and shown to the user as a toast with the
                    // exception text.
                    Log.d("MINIGuideTestLog", "getEPGProgramDetail: fail" + e.toString());
                    PccwLogger.d("getEPGProgramDetail: fail" + e.toString());
                    mView.showToastMessage("EPG API - getEPGProgramDetail: " + e.toString());
                }));
    }

// ==========================End===========================Mini EPG Function======================================================================

    // ==========================Start===========================Mini EPG Function For Fast Switch======================================================================

    @Override
    public void getEPGProgramDetailForFastSwitch(String channelId, List<EntitledChannelListResponse.NameItem> nameList, long liveSystemCurrentTime) {
        // Uses the same two-step lookup, time match and name filling as getEPGProgramDetail.
        // Results and channel-only DTOs go to updateEpgProgramDetailForFastSwitch instead, and
        // failures show the same toast.
        Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail : IN");
        channelId = StringUtils.fullOfChannelId(channelId);

        if (nameList == null || nameList.isEmpty()) {
            EntitledChannelListResponse.ChannelItem channel = mLiveChannelList.getChannelItemById(channelId);
            if (null != channel) {
                nameList = channel.getServiceType().getNameList();
            } else {
                nameList = new ArrayList<>();
            }
        }
        List<EntitledChannelListResponse.NameItem> finalNameList = nameList;
        String finalChannelId = channelId;
        // Each call starts its own request chain. Rapid successive calls can therefore reach the
        // view in any order their replies arrive.
        addDisposable(commonModuleDataManager.getEPGDetailResponse(Collections.singletonList(channelId), -1, 1)
                .flatMap(str -> {
                    String programId = "";
                    EPGDetailResponse epgDetailResponse = JSON.parseObject(str, EPGDetailResponse.class);
                    Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGDetailResponse : IN");
                    if (epgDetailResponse.epgDetail != null && epgDetailResponse.epgDetail.size() > 0) {
                        Optional<String> first = epgDetailResponse.epgDetail.get(0).programs.stream()
                                .filter(dto -> (liveSystemCurrentTime >= dto.start && dto.end >= liveSystemCurrentTime))
                                .map(dto -> String.valueOf(dto.getVimProgramId()))
                                .findFirst();
                        if (first.isPresent()) {
                            programId = first.get();
                            PccwLogger.d("getEPGDetail: " + programId);
                            Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail → getEPGProgramDetailResponse: IN");
                            return commonModuleDataManager.getEPGProgramDetail(programId);
                        } else {
                            Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail → programIds is empty");
                            return Observable.just("");
                        }
                    }
                    Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail → programIds is empty");
                    PccwLogger.d("getEPGDetail: programIds is empty");
                    return Observable.just("");
                })
                .subscribe(str -> {
                    PccwLogger.d("getEPGProgramDetail: " + str);
                    Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetailResponse : IN");
                    EPGProgramDetailResponse epgProgramDetailResponse = JSON.parseObject(
                            str, EPGProgramDetailResponse.class);
                    if (epgProgramDetailResponse != null && epgProgramDetailResponse.getEpgProgram() != null) {
                        Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail if false → updateEpgProgramDetail : IN");
                        // As in getEPGProgramDetail, a non-numeric channel id throws here and
                        // reaches the error handler instead of the view update.
                        if (epgProgramDetailResponse.getEpgProgram().getChannelId() == Integer.parseInt(finalChannelId)) {
                            String channelEngName = "";
                            if (finalNameList.size() > 1) {
                                channelEngName = finalNameList.get(0).getName();
                            }
                            if (!CommonConstant.isEnglishLang()) {
                                if (finalNameList.size() > 2) {
                                    channelEngName = finalNameList.get(1).getName();
                                }
                            }
                            epgProgramDetailResponse.getEpgProgram().setChannelEngName(channelEngName);
                        }
                        mView.updateEpgProgramDetailForFastSwitch(epgProgramDetailResponse.getEpgProgram());
                    } else {
                        EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO = new EPGProgramDetailResponse.EpgProgramDTO();
                        epgProgramDTO.setChannelId(Integer.parseInt(finalChannelId));
                        Log.d("MINIGuideTestLog", "HomeFPresenter" + " getEPGProgramDetail if true → updateEpgProgramDetail : IN");
                        mView.updateEpgProgramDetailForFastSwitch(epgProgramDTO);
                    }
                }, e -> {
                    Log.d("MINIGuideTestLog", "getEPGProgramDetail: fail" + e.toString());
                    PccwLogger.d("getEPGProgramDetail: fail" + e.toString());
                    mView.showToastMessage("EPG API - getEPGProgramDetail: " + e.toString());
                }));
    }

    // ==========================End===========================Mini EPG Function For Fast Switch======================================================================

// ==========================Start===========================KOL Live Chat Function======================================================================

    @Override
    public void getKOLRoomList(String entityId) {
        // The room list uses a callback instead of an Observable, and nothing here registers it
        // with addDisposable.
        final NMAFBasicCheckout sharedInstance = NMAFBasicCheckout.getSharedInstance();
        // Without a shared checkout instance the method returns silently, and the view gets no
        // update.
        if (sharedInstance == null) {
            //NMAF service failed to initialize.
            return;
        }
        sharedInstance.getKOLRoomList(entityId, new NMAFNetworking.NetworkCallback<BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel>() {
            @Override
            public void restOperationCompleted(BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel getKOLRoomDetailOutputModel) {
                PccwLogger.d("KOL_Live_Chat: getRoomList: " + GsonUtils.toJson(getKOLRoomDetailOutputModel));
                // The whole output model is forwarded to the view unchanged.
                mView.updateKOLRoomListData(getKOLRoomDetailOutputModel);
            }

            @Override
            public void operationFailed(Throwable throwable) {
                // On failure the error is only logged and the view is not called.
                PccwLogger.d("getKOLRoomList fail : " + throwable.toString());
            }
        });
    }
// ==========================End===========================KOL Live Chat Function======================================================================

}

/*
 * Loads the detail page of a network-recorded (nPVR) program and handles its watchlist, playback
 * and last-seen actions. A detail load runs as one chain: checkNpvrEpisodic fetches the EPG
 * program, and getNpvr branches on whether it is episodic. For a series, getNpvr loads the episode
 * list and its VOD images, builds the two episode rails and requests bookmarks. A single program
 * gets only a bookmark lookup. Both paths then go through getU3ItemCaption to getEPGProgramDetail,
 * which builds the header item and buttons and hands everything to the view. The series path also
 * fills mFinalEpisodeList and npvrList, which getNpvrSeriesEpisodeList and getLastSee read later,
 * so those two depend on a finished series load.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.GetNpvrSeriesResponse;
import com.obmemex.common.model.domain.GetNpvrUrlResponse;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.util.CollectionsUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.FullViewActionType;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkRequestInfo;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkResponse;
import com.obmemex.nowtv.business_module_program_detail.model.domain.NpvrSeriesListBean;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * Callbacks use mView and mContext from BasePresenter. Requests passed to addDisposable are
 * tracked there, while the getBookmark chains in this class are subscribed without it.
 */
public class NpvrFragmentPresenter extends BasePresenter<NpvrContract.NpvrFragmentContract.IView> implements NpvrContract.NpvrFragmentContract.IPresenter {


    private static final String TAG = "NpvrPresenter";
    /**
     * Response code that marks a successful EPG, series, product or playback reply. On a mismatch,
     * most callers show the returned code to the user instead.
     */
    public static final String RESPONSE_CODE_SUCCESS = "SUCCESS";

    @Inject
    public NpvrFragmentPresenter() {
    }

    /**
     * Source of the nPVR series listing used only in the episodic branch of getNpvr.
     */
    @Inject
    NpvrContract.IModel model;

    /**
     * Source of bookmark lookups, used both by the detail load and by getLastSee.
     */
    @Inject
    ProgramDetailContract.IModel programModel;

    /**
     * Source of EPG program detail, VOD product detail, captions, watchlist changes and playback
     * URLs.
     */
    @Inject
    CommonModuleDataManager commonModuleDataManager;

    /**
     * Episodes from the last series load, in reversed server order and including expired ones. It
     * is null until such a load finishes. getNpvrSeriesEpisodeList filters and sorts it, and
     * getLastSee writes progress and seen state onto its entries and reports an index into it.
     */
    private List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO> mFinalEpisodeList;

    /**
     * Filled by the series load with one entry per non-expired episode, in rail order. getLastSee
     * sends the whole list when the type is not "npvr". Each series load clears it before adding.
     */
    private List<BookMarkRequestInfo> npvrList;

    {
        // Instance initializer, so the list exists before any series load and getLastSee can add
        // from it without a null check.
        npvrList = new ArrayList<>();
    }

    /**
     * The presenter itself is handed out as the observer, so the view can register it with its
     * lifecycle.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

    /**
     * Entry point for a detail load. It starts the chain checkNpvrEpisodic → getNpvr →
     * getU3ItemCaption → getEPGProgramDetail, and the view receives updates only at the end of it.
     */
    @Override
    public void getNpvrSeriesListList(String pid, String type) {
        checkNpvrEpisodic(pid, type);
    }


    /**
     * Builds the player's episode list from the last series load. The list is empty when no load
     * has finished or the load had no episodes.
     */
    @Override
    public List<PlayerEpisodeInfo> getNpvrSeriesEpisodeList() {
        if (CollectionUtils.isEmpty(mFinalEpisodeList)) {
            return Collections.emptyList();
        }
        List<PlayerEpisodeInfo> list = new ArrayList<>();
        // Keeps on-air episodes only and orders them by episode number, with null numbers first.
        // Example: on-air episodes numbered 3, null and 1 come out as null, 1, 3.
        List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO> listFilter = mFinalEpisodeList.stream()
                .filter(bean -> CommonUtils.isTrue(bean.getIsNpvrOnair()))
                .sorted(Comparator.comparing(GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO::getEpisodeNum,
                        Comparator.nullsFirst(Comparator.naturalOrder())))
                .collect(Collectors.toList());

        for (int i = 0; i < listFilter.size(); i++) {
            PlayerEpisodeInfo info = new PlayerEpisodeInfo();
            // String concatenation turns a null id into the text "null". Episode id and parent
            // series id both carry the program id, and every entry is marked subscribed with
            // payment type "SVOD".
            info.setEpisodeId("" + listFilter.get(i).getProgramId());
            info.setSubscribed(true);
            info.setPaymentType("SVOD");
            info.setEpisodeTitleName(listFilter.get(i).getProgName());
            info.setParentSeriesId("" + listFilter.get(i).getProgramId());
            info.setEpisodeDes(listFilter.get(i).getSynopsis());
            info.setLibId(listFilter.get(i).getChannelKey());
            info.setClassification(listFilter.get(i).getClassification());
            info.setEpisodeNum("" + listFilter.get(i).getEpisodeNum());

            list.add(info);
        }

        return list;
    }

    /**
     * Fetches the EPG detail for pid only to learn whether it is episodic, then passes that flag
     * to getNpvr. A failed code, a missing program or a request error ends the chain with a toast.
     */
    public void checkNpvrEpisodic(String pid, String type) {

        addDisposable(commonModuleDataManager.getEPGProgramDetail(pid)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        Log.d(TAG, "s=" + s);
                        EPGProgramDetailResponse epgProgramDetailResponse = JSON.parseObject(s, EPGProgramDetailResponse.class);
                        if (RESPONSE_CODE_SUCCESS.equals(epgProgramDetailResponse.getResponseCode())) {
                            if (null != epgProgramDetailResponse.getEpgProgram()) {
                                EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO = epgProgramDetailResponse.getEpgProgram();
                                // CommonUtils.isTrue decides the branch. When it does not hold for
                                // the episodic flag, pid is handled as a single recording.
                                getNpvr(pid, type, CommonUtils.isTrue(epgProgramDTO.getEpisodic()));
                            } else {
                                mView.showToastMessage(epgProgramDetailResponse.getResponseCode());
                            }
                        } else {
                            mView.showToastMessage(epgProgramDetailResponse.getResponseCode());
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mView.showToastMessage(e.getErrorMsg());
                    }
                }));
    }


    /**
     * Builds the header rail item, its watch and watchlist buttons, and the meta item, then calls
     * updateList on the view. episodeList is the first episode rail, or null in the
     * single-recording path. lastSeen is the bookmarked pid chosen earlier, or null. caption
     * supplies the recorded text.
     */
    public void getEPGProgramDetail(String pid, List<MovieList.Item> episodeList, List<MovieList.Item> listRow2, String lastSeen, String type, boolean isNPVRSeriesBroadcasting, GetU3ItemCaptionResponse.Caption caption) {

        // When the rail has an on-air episode, the detail shown is that of the earliest-numbered
        // one rather than pid itself. Example: rail items "4" and "2" both on air, so the node id
        // of "2" is requested.
        MovieList.Item itemCE = findEarliestOnAirItem(episodeList);
        String changedPid = pid;
        if (itemCE != null) {
            changedPid = itemCE.getNodeId();
        }

        addDisposable(commonModuleDataManager.getEPGProgramDetail(changedPid)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        Log.d(TAG, "s=" + s);
                        EPGProgramDetailResponse epgProgramDetailResponse = JSON.parseObject(s, EPGProgramDetailResponse.class);
                        if (RESPONSE_CODE_SUCCESS.equals(epgProgramDetailResponse.getResponseCode())) {
                            if (null != epgProgramDetailResponse.getEpgProgram()) {
                                EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO = epgProgramDetailResponse.getEpgProgram();

                                List<MovieList.Item> listRow1 = new ArrayList<>();

                                // Header item for the npvrDetail rail. The expiry, start and end
                                // times are stored as text forms of the numbers from the EPG
                                // reply.
                                MovieList.Item mvItem = new MovieList.Item();
                                mvItem.setRailType(RailType.npvrDetail);
                                mvItem.setRootType(type);
                                mvItem.setSponsor(epgProgramDTO.getSponsor());
                                mvItem.setEpgChannel(String.valueOf(epgProgramDTO.getChannelId()));
                                mvItem.setNodeId(String.valueOf(epgProgramDTO.getProgramId()));
                                mvItem.setExpireTime(String.valueOf(epgProgramDTO.getNpvrExpiryDate()));
                                mvItem.setNpvrStartTime(epgProgramDTO.getNpvrStartTime());
                                // Without a caption, because the caption request failed, recorded
                                // is set to an empty string.
                                mvItem.setRecorded(null != caption ? caption.getRecorded() : "");
                                mvItem.setNPVRSeriesBroadcasting(isNPVRSeriesBroadcasting);
                                mvItem.setNpvrEndTime(epgProgramDTO.getNpvrEndTime());
                                // Episode count shown in the header; it is 0 in the single path,
                                // where listRow2 is null.
                                mvItem.setNpvrEpisodeSize(null == listRow2 ? 0 : listRow2.size());
                                mvItem.setStartTime(String.valueOf(epgProgramDTO.getActualStartTime()));
                                mvItem.setEndTime(String.valueOf(epgProgramDTO.getEndTime()));
                                mvItem.setDisPlayTitleName(epgProgramDTO.getSeriesName());
                                mvItem.setEpgDuration(String.valueOf(epgProgramDTO.getDuration()));
                                mvItem.setImageUrl("https://images.tv-service.example/shares/channelPreview/img/en_us/color/ch" + epgProgramDTO.getChannelId() + "_167_126");
                                mvItem.setSubTitleLanguage(epgProgramDTO.getOriginalLanguage());
                                mvItem.setName(epgProgramDTO.getProgName());
                                mvItem.setSynopsis(epgProgramDTO.getSynopsis());
                                mvItem.setEdition(epgProgramDTO.getClassification());
                                mvItem.setDuration(String.valueOf(epgProgramDTO.getDuration()));
                                mvItem.setEpisodeNum(epgProgramDTO.getEpisodeNum() + "");
                                mvItem.setIsNpvrOnair(epgProgramDTO.getIsNpvrOnair());

                                // The watch button, when one is made, is added first and marked
                                // primary. The watchlist button always follows it.
                                List<MovieList.WatchBtnEntity> watchBtnList = new ArrayList<>();

                                boolean isWatchBtnEntityAdded = false;
                                boolean goToChannel = false;
                                // One clock reading is used for every time check in this block, so
                                // the checks agree with each other.
                                long currenttime = System.currentTimeMillis();
                                Log.d(TAG, epgProgramDTO.getProgName() + ",isNpvrOnair:" + epgProgramDTO.getIsNpvrOnair());
                                if (CommonUtils.isTrue(epgProgramDTO.getIsNpvrOnair())) {
                                    Log.d(TAG, epgProgramDTO.getProgName() + ",getNpvrStartTime:" + epgProgramDTO.getNpvrStartTime() + ",getNpvrEndTime :" + epgProgramDTO.getNpvrEndTime());
                                    // watchable until the recording expires; go to the channel only while it airs
                                    isWatchBtnEntityAdded = PCCWDateUtils.dayDiff(epgProgramDTO.getNpvrExpiryDate()) > 0;
                                    // goToChannel is only computed when the watch button is shown.
                                    // Otherwise it keeps its initial false.
                                    if (isWatchBtnEntityAdded) {
                                        goToChannel = epgProgramDTO.getNpvrStartTime() < currenttime && epgProgramDTO.getNpvrEndTime() > currenttime;
                                    }
                                } else {
                                    // A program that is not on air gets a watch button only while
                                    // the current time lies strictly between the nPVR start and
                                    // end times. Example: start 1000, end 2000, now 1500 gives a
                                    // button that goes to the channel. At now 2500 there is no
                                    // watch button, and the watchlist button becomes primary.
                                    isWatchBtnEntityAdded = epgProgramDTO.getNpvrStartTime() < currenttime && epgProgramDTO.getNpvrEndTime() > currenttime;
                                    goToChannel = isWatchBtnEntityAdded;
                                }
                                Log.d(TAG, epgProgramDTO.getProgName() + ",isShowWatch:" + isWatchBtnEntityAdded);

                                if (isWatchBtnEntityAdded) {
                                    // Decides whether the button points at a rail episode. It is
                                    // false in the single path, where episodeList is null.
                                    boolean isEpisode = episodeList != null && episodeList.size() > 0;

                                    MovieList.WatchBtnEntity watchBtnEntity = new MovieList.WatchBtnEntity();
                                    // A non-null lastSeen turns the action into a resume. This
                                    // holds even when no rail item matches it below.
                                    watchBtnEntity.setActionType(null != lastSeen ? FullViewActionType.watch_resume : FullViewActionType.watch);
                                    watchBtnEntity.setGoToChannel(goToChannel);
                                    watchBtnEntity.setChannelId(String.valueOf(epgProgramDTO.getChannelId()));


                                    if (isEpisode) {
                                        if (null != lastSeen) {
                                            // Searches the rail for the bookmarked episode. Only
                                            // the first match fills the button and replaces the
                                            // header's node id. With no match, the button keeps
                                            // the program's channel id and its end time.
                                            for (MovieList.Item item : episodeList) {
                                                watchBtnEntity.setEndTime(String.valueOf(epgProgramDTO.getNpvrExpiryDate()));
                                                if (item.getNodeId().equals(lastSeen)) {
                                                    watchBtnEntity.setTitle("" + item.getEpisodeNum());
                                                    watchBtnEntity.setProductId("" + item.getNodeId());
                                                    watchBtnEntity.setChannelId("" + item.getEpgChannel());
                                                    watchBtnEntity.setLibId("" + item.getLibraryID());
                                                    watchBtnEntity.setIsRestartTv(epgProgramDTO.getIsRestartTv());
                                                    watchBtnEntity.setEpgChiName("" + item.getEpgChiName());
                                                    watchBtnEntity.setEpgEngName("" + item.getEpgEngName());

                                                    mvItem.setNodeId("" + item.getNodeId());
                                                    break;
                                                }
                                            }
                                        } else if (null != itemCE) {
                                            // Without a bookmark, the button targets the earliest
                                            // on-air episode found above. If none is on air, the
                                            // button keeps only the action, channel and primary
                                            // flag.
                                            watchBtnEntity.setTitle("" + itemCE.getEpisodeNum());
                                            watchBtnEntity.setProductId("" + itemCE.getNodeId());
                                            watchBtnEntity.setChannelId("" + itemCE.getEpgChannel());
                                            watchBtnEntity.setLibId("" + itemCE.getLibraryID());
                                            watchBtnEntity.setIsRestartTv(epgProgramDTO.getIsRestartTv());
                                            watchBtnEntity.setEpgChiName("" + itemCE.getEpgChiName());
                                            watchBtnEntity.setEpgEngName("" + itemCE.getEpgEngName());

                                            watchBtnEntity.setEndTime(String.valueOf(epgProgramDTO.getNpvrExpiryDate()));

                                            // The header's node id follows the episode the button
                                            // will play, so the header and the button point at the
                                            // same program.
                                            mvItem.setNodeId("" + itemCE.getNodeId());
                                        }
                                    } else {
                                        // An episode number of 0 leaves the button without a
                                        // title.
                                        if (epgProgramDTO.getEpisodeNum() != 0)
                                            watchBtnEntity.setTitle("" + epgProgramDTO.getEpisodeNum());
                                        watchBtnEntity.setProductId("" + epgProgramDTO.getProgramId());
                                        watchBtnEntity.setChannelId("" + epgProgramDTO.getChannelId());
                                        // Single recordings use library id "1", as does the
                                        // watchlist button below.
                                        watchBtnEntity.setLibId("1");
                                        watchBtnEntity.setIsRestartTv(epgProgramDTO.getIsRestartTv());
                                        watchBtnEntity.setEpgChiName(epgProgramDTO.getChiProgName());
                                        watchBtnEntity.setEpgEngName(epgProgramDTO.getEngProgName());

                                        watchBtnEntity.setEndTime(String.valueOf(epgProgramDTO.getNpvrExpiryDate()));
                                    }
                                    watchBtnEntity.setPrimaryButton(true);
                                    watchBtnList.add(watchBtnEntity);
                                }

                                // The view receives mvItem before setWatchBtnList is called on it
                                // at the end of this block.
                                mView.updateCurrentMovieItem(mvItem);

                                // The watchlist check uses the original pid, not the episode whose
                                // detail was fetched.
                                boolean isWatchList = WatchListUtils.getInstance().checkIdInWatchList(pid);

                                MovieList.WatchBtnEntity watchBtnEntity = new MovieList.WatchBtnEntity();
                                // The action type and the title come from the same watchlist
                                // check, so the button's state and its label always agree.
                                watchBtnEntity.setActionType(isWatchList ? FullViewActionType.exist_watchlist : FullViewActionType.add_watchlist);
                                watchBtnEntity.setProductId("" + epgProgramDTO.getProgramId());
                                watchBtnEntity.setChannelId("" + epgProgramDTO.getChannelId());
                                watchBtnEntity.setLibId("1");
                                watchBtnEntity.setIsRestartTv(epgProgramDTO.getIsRestartTv());
                                if (isWatchList) {
                                    watchBtnEntity.setTitle(mContext.getString(R.string.tv_language_on_watchlist));
                                } else {
                                    watchBtnEntity.setTitle(mContext.getString(R.string.desc_watchlist));
                                }
                                // The watchlist button is primary only when no watch button was
                                // added. That keeps exactly one primary button.
                                watchBtnEntity.setPrimaryButton(!isWatchBtnEntityAdded);
                                watchBtnList.add(watchBtnEntity);

                                mvItem.setWatchBtnList(watchBtnList);

                                listRow1.add(mvItem);

                                // Meta rail item carrying genre, language and, when one is set,
                                // the formatted expiry date.
                                MovieList.Item item = new MovieList.Item();
                                item.setRailType(RailType.meta_npvr);
                                item.setGenre(epgProgramDTO.getGenre());
                                item.setSubTitleLanguage(epgProgramDTO.getOriginalLanguage());
                                // An expiry of 0 or below leaves the end time unset, so no date is
                                // shown.
                                if (epgProgramDTO.getNpvrExpiryDate() > 0) {
                                    item.setEndTime(PCCWDateUtils.getTimeInDMY(epgProgramDTO.getNpvrExpiryDate()));
                                }

                                // Hands the view the header rail, the meta item and both episode
                                // rails. The rails are null in the single path.
                                mView.updateList(listRow1, item, episodeList, listRow2);

                            } else {
                                mView.showToastMessage(epgProgramDetailResponse.getResponseCode());
                            }
                        } else {
                            mView.showToastMessage(epgProgramDetailResponse.getResponseCode());

                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mView.showToastMessage(e.getErrorMsg());
                    }
                }));
    }

    /**
     * Returns the on-air item with the lowest episode number, or null when the list is null, empty
     * or has no on-air item. Example: on-air "5", "2" and "9" give the item with "2". Episode
     * numbers must parse as int, except the string "null" (what concatenation makes of a null
     * number), which counts as the lowest.
     */
    private MovieList.Item findEarliestOnAirItem(List<MovieList.Item> items) {
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        // Any episode number other than digit text or "null" makes parseInt throw out of this
        // method.
        MovieList.Item item = items.stream()
                .filter(bean -> CommonUtils.isTrue(bean.getIsNpvrOnair()))
                .min(Comparator.comparingInt(item1 -> "null".equals(item1.getEpisodeNum()) ? Integer.MIN_VALUE : Integer.parseInt(item1.getEpisodeNum()))) // 找到 getEpisodeNum() 最小的项
                .orElse(null);
        return item;
    }

    /**
     * Second step of the detail load. The episodic branch loads the series, builds the rails and
     * reads bookmarks for every rail episode. The other branch reads the bookmark for pid alone.
     * Both branches go on to getU3ItemCaption, on success and on a bookmark error alike.
     */
    private void getNpvr(String pid, String type, boolean isEpisodic) {
        if (isEpisodic) {
            // The series request takes a list of series ids; here it holds only pid.
            List<String> npvrSeriesID = new ArrayList<>();
            npvrSeriesID.add(pid);
            addDisposable(model.getNpvrSeriesListList(npvrSeriesID)
                    // 耗时操作在 io 线程
                    .subscribeOn(Schedulers.io())
                    // 结果在主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(getVodProductDetail())
                    .subscribe(bean -> {

                        // Cleared before each series load, so entries from an earlier load do not
                        // pile up.
                        npvrList.clear();
                        List<MovieList.Item> listRow1 = new ArrayList<>();
                        List<MovieList.Item> listRow2 = new ArrayList<>();

                        List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO> episodeList = bean.getEpisodeList();
                        boolean isAllNullPic = bean.isAllNullPic();
                        boolean isNPVRSeriesBroadcasting = false;
                        // An empty or missing episode list leaves both rails empty, but the
                        // bookmark, caption and detail steps still run.
                        if (null != episodeList && episodeList.size() > 0) {
                            // The list is reversed in place. Both rails and mFinalEpisodeList
                            // therefore use the reverse of the server's order.
                            Collections.reverse(episodeList);
                            long currenttime = System.currentTimeMillis();
                            // Each episode yields a pair: an item for the episodes rail (listRow1)
                            // and one for the description rail (listRow2). Only episodes that pass
                            // the expiry check are added.
                            for (int i = 0, length = episodeList.size(); i < length; i++) {
                                GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO npvrProgramListDTO = episodeList.get(i);
                                MovieList.Item itemOnly = new MovieList.Item();
                                MovieList.Item item2 = new MovieList.Item();

                                // the series is broadcasting if any of its episodes is airing now
                                if (currenttime > npvrProgramListDTO.getNpvrStartTime() && currenttime < npvrProgramListDTO.getNpvrEndTime()) {
                                    isNPVRSeriesBroadcasting = true;
                                }

                                // The broadcasting check above runs for every episode, but only
                                // episodes whose expiry gives a dayDiff above zero are put on the
                                // rails and in npvrList.
                                boolean hasDiffDay = PCCWDateUtils.dayDiff(npvrProgramListDTO.getNpvrExpiryDate()) > 0;

                                if (hasDiffDay) {

                                    Log.d(TAG, npvrProgramListDTO.getProgName() + ",getNpvrStartTime:" + npvrProgramListDTO.getNpvrStartTime() + ",getNpvrEndTime :" + npvrProgramListDTO.getNpvrEndTime());

                                    // The landscape image name was copied onto the episode by
                                    // getVodProductDetail. If none was copied, the text "null"
                                    // ends up in the path.
                                    String picUrl = "https://images.tv-service.example/shares/vod_images/" + npvrProgramListDTO.getLandscapeImage();

                                    itemOnly.setImageUrl(picUrl);

                                    item2.setImageUrl(picUrl);

                                    // item2 keeps the series pid as its node id, while itemOnly is
                                    // given the episode's own program id just below.
                                    itemOnly.setNodeId(pid);
                                    item2.setNodeId(pid);
                                    // The flag lets the rails use a fallback when not one episode
                                    // has a landscape image.
                                    if (isAllNullPic) {
                                        itemOnly.setAllnullPic(true);
                                        item2.setAllnullPic(true);
                                    }

                                    itemOnly.setRestartTv(CommonUtils.isTrue(npvrProgramListDTO.getIsRestartTv()));
                                    itemOnly.setRailType(RailType.episodes);
                                    itemOnly.setNodeId(npvrProgramListDTO.getProgramId() + "");
                                    itemOnly.setName(npvrProgramListDTO.getProgName());
                                    itemOnly.setSynopsis(npvrProgramListDTO.getSynopsis());
                                    itemOnly.setShortSynopsis(npvrProgramListDTO.getSynopsis());
                                    itemOnly.setIsNpvrOnair(npvrProgramListDTO.getIsNpvrOnair());
                                    itemOnly.setEpgChannel(npvrProgramListDTO.getChannelId().toString());
                                    itemOnly.setEpisodeNum(npvrProgramListDTO.getEpisodeNum() + "");
                                    itemOnly.setIsNpvrProg(npvrProgramListDTO.getIsNpvrProg());
                                    // The left tag is shown on every episode that is not on air.
                                    itemOnly.setShowLeftTag(!CommonUtils.isTrue(npvrProgramListDTO.getIsNpvrOnair()));
                                    itemOnly.setEpgChiName(npvrProgramListDTO.getChiProgName());
                                    itemOnly.setEpgEngName(npvrProgramListDTO.getEngProgName());
                                    itemOnly.setDuration("" + npvrProgramListDTO.getDuration());

                                    itemOnly.setNeedResizeImage(false);

                                    // For on-air episodes, the end time holds the raw expiry
                                    // number. Otherwise it holds the programme end time.
                                    if (CommonUtils.isTrue(npvrProgramListDTO.getIsNpvrOnair())) {
                                        itemOnly.setEndTime("" + npvrProgramListDTO.getNpvrExpiryDate());
                                    } else {
                                        itemOnly.setEndTime("" + npvrProgramListDTO.getEndTime());
                                    }

                                    listRow1.add(itemOnly);

                                    item2.setRestartTv(CommonUtils.isTrue(npvrProgramListDTO.getIsRestartTv()));
                                    item2.setRailType(RailType.episodes_description);
                                    // The display name follows the app language: the Chinese
                                    // episode name when CommonConstant.isZhLang holds, the English
                                    // one otherwise.
                                    item2.setName(CommonConstant.isZhLang() ?
                                            npvrProgramListDTO.getSeriesEpisodeChiName() : npvrProgramListDTO.getSeriesEpisodeEngName());
                                    item2.setEpisodeNum(npvrProgramListDTO.getEpisodeNum() + "");
                                    // A null season number becomes an empty string rather than
                                    // "null".
                                    item2.setSeasonNum(npvrProgramListDTO.getSeasonNum() == null ? "" : npvrProgramListDTO.getSeasonNum() + "");
                                    item2.setIsNpvrProg(npvrProgramListDTO.getIsNpvrProg());
                                    item2.setEpgChannel(npvrProgramListDTO.getChannelId().toString());
                                    item2.setStartTime(npvrProgramListDTO.getActualStartTime().toString());
                                    item2.setEpgDuration(String.valueOf(npvrProgramListDTO.getDuration()));
                                    item2.setDisPlayTitleName(npvrProgramListDTO.getSeriesName());
                                    item2.setSynopsis(npvrProgramListDTO.getSynopsis());
                                    item2.setIsNpvrOnair(npvrProgramListDTO.getIsNpvrOnair());
                                    item2.setEpgChiName(npvrProgramListDTO.getChiProgName());
                                    item2.setEpgEngName(npvrProgramListDTO.getEngProgName());
                                    item2.setDuration("" + npvrProgramListDTO.getDuration());
                                    // 直播中
                                    if (CommonUtils.isTrue(npvrProgramListDTO.getIsNpvrOnair())) {
                                        item2.setEndTime(PCCWDateUtils.getTimeInDMY(npvrProgramListDTO.getNpvrExpiryDate()));
                                    } else {
                                        // For episodes not on air, the label is the start date
                                        // followed by start and end times, in the form "<date>
                                        // <start> - <end>", built by the PCCWDateUtils formatters.
                                        item2.setEndTime(PCCWDateUtils.getTimeInDMY(npvrProgramListDTO.getActualStartTime()) + " " + PCCWDateUtils.getTimeInHMA(npvrProgramListDTO.getActualStartTime()) + " - " + PCCWDateUtils.getTimeInHMA(npvrProgramListDTO.getEndTime()));
                                    }

                                    MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                                    itemInfo.setDescription(npvrProgramListDTO.getProgName());
                                    itemInfo.setClassification(npvrProgramListDTO.getClassification());
                                    itemInfo.setActors(npvrProgramListDTO.getActor());
                                    itemInfo.setDirector(npvrProgramListDTO.getDirector());

                                    item2.setItemInfo(itemInfo);

                                    listRow2.add(item2);

                                    // One bookmark request entry per rail episode, in rail order.
                                    // getLastSee resends this list for series.
                                    BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();
                                    bookMarkRequestInfo.setPid(npvrProgramListDTO.getProgramId() + "");
                                    npvrList.add(bookMarkRequestInfo);
                                }
                            }
                        }

                        // Stores the full reversed list, expired episodes included, unlike the
                        // rails and npvrList.
                        mFinalEpisodeList = episodeList;

                        // The flag is copied into an effectively final variable so the callbacks
                        // below can read it.
                        boolean finalIsNPVRSeriesBroadcasting = isNPVRSeriesBroadcasting;
                        // Bookmarks for the rail episodes. The most recently updated one becomes
                        // lastSeen for the detail step.
                        programModel.getBookmark(npvrList, type)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Throwable {
                                        BookMarkResponse bookMarkResponse = JSON.parseObject(s, BookMarkResponse.class);
                                        List<BookMarkResponse.BookMarkResponseInfo> response = bookMarkResponse.getResponse();
                                        // Tracks the newest UPDATEDATE. With no matching bookmark,
                                        // finalpid stays null and the watch button is not a
                                        // resume.
                                        long newUpDateTime = 0;
                                        String finalpid = null;
                                        if (null != response && response.size() > 0) {
                                            // Marks each rail item seen or not seen by matching
                                            // its node id to a bookmark pid. Only the first
                                            // matching bookmark is used per item. An empty
                                            // response leaves every item's seen state unchanged.
                                            for (int i = 0, length1 = listRow1.size(); i < length1; i++) {
                                                boolean isMatch = false;
                                                for (BookMarkResponse.BookMarkResponseInfo bookMarkResponseInfo : response) {
                                                    if (listRow1.get(i).getNodeId().equals(bookMarkResponseInfo.getPid())) {
                                                        listRow1.get(i).setIsSeen(true);
                                                        isMatch = true;
                                                        // An item with a missing or zero duration is marked
                                                        // seen but gets no progress, which avoids dividing
                                                        // by zero.
                                                        if (listRow1.get(i).getDuration() != null && Integer.parseInt(listRow1.get(i).getDuration()) != 0) {
                                                            // The duration is multiplied by 60 before dividing.
                                                            // Example: time 900 and duration 30 give
                                                            // 900*100/1800 = 50. Time 10 and duration 60 give 0,
                                                            // which is shown as 1.
                                                            int progress = bookMarkResponseInfo.getTime() * 100 / (Integer.parseInt(listRow1.get(i).getDuration()) * 60);
                                                            // a seen item shows a progress of at least 1 on UI
                                                            listRow1.get(i).setProgress(progress == 0 ? 1 : progress);
                                                        }

                                                        // The strict comparison keeps the earlier rail item
                                                        // when two bookmarks share the newest time.
                                                        if (bookMarkResponseInfo.getUPDATEDATE() > newUpDateTime) {
                                                            newUpDateTime = bookMarkResponseInfo.getUPDATEDATE();
                                                            finalpid = bookMarkResponseInfo.getPid();
                                                        }
                                                        break;
                                                    }
                                                }
                                                if (!isMatch) {
                                                    listRow1.get(i).setIsSeen(false);
                                                }
                                            }
                                        }
                                        getU3ItemCaption(pid, listRow1, listRow2, finalpid, type, finalIsNPVRSeriesBroadcasting);
                                    }
                                }, new ErrorConsumer() {
                                    @Override
                                    protected void error(ApiException e) {
                                        // A failed bookmark lookup still finishes the page, only
                                        // without a resume target.
                                        getU3ItemCaption(pid, listRow1, listRow2, null, type, finalIsNPVRSeriesBroadcasting);
                                    }
                                });

                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
                            // Error code 1002 sends the user back home. Other errors show their
                            // message in a dialog when one is present. The toast is shown in both
                            // cases.
                            if (e.getCode().equals(String.valueOf(1002))) {
                                DialogUtils.showBack2HomeDialog(mContext);
                            } else if (!TextUtils.isEmpty(e.getMessage())) {
                                DialogUtils.showMsgDialog(mContext, e.getMessage());
                            }
                            mView.showToastMessage(e.getErrorMsg());
                        }
                    }));
        } else {
            new ArrayList<>().add(pid);

            // Local list for the single-recording lookup. The npvrList field keeps whatever the
            // last series load left in it.
            List<BookMarkRequestInfo> npvrList = new ArrayList<>();

            BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();

            bookMarkRequestInfo.setPid(pid);
            npvrList.add(bookMarkRequestInfo);

            programModel.getBookmark(npvrList, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Throwable {

                            BookMarkResponse bookMarkResponse = JSON.parseObject(s, BookMarkResponse.class);

                            String finalpid = null;
                            List<BookMarkResponse.BookMarkResponseInfo> response = bookMarkResponse.getResponse();
                            if (null != response && response.size() > 0) {
                                // The first bookmark's pid only decides between watch and resume,
                                // since there is no rail for it to match.
                                finalpid = response.get(0).getPid();
                            }

                            // The single path has no rails and is never marked as broadcasting.
                            getU3ItemCaption(pid, null, null, finalpid, type, false);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        protected void error(ApiException e) {
                            getU3ItemCaption(pid, null, null, null, type, false);
                        }
                    });
        }
    }

    /**
     * Second stage of the series load. It parses the series reply, requests VOD product detail for
     * its program ids and copies landscape images onto the episodes. It emits the episodes
     * together with a flag that is true when none of them has an image.
     */
    @Override
    public Function<String, Observable<NpvrSeriesListBean>> getVodProductDetail() {

        return new Function<String, Observable<NpvrSeriesListBean>>() {
            @Override
            public Observable<NpvrSeriesListBean> apply(String jsonNpvrSeries) throws Throwable {

                PccwLogger.e("getVodProductDetail", jsonNpvrSeries);

                // Program ids from the first series in the reply only. They stay empty when the
                // reply fails any check below, and the product request is still made.
                List<String> listPid = new ArrayList<>();
                GetNpvrSeriesResponse getNpvrSeriesResponse = JSON.parseObject(jsonNpvrSeries, GetNpvrSeriesResponse.class);
                List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO> npvrProgramList = new ArrayList<>();
                // Every check must pass: a success code, a non-empty series list, a non-null first
                // series and a non-empty program list.
                if (RESPONSE_CODE_SUCCESS.equals(getNpvrSeriesResponse.getResponseCode())
                        && null != getNpvrSeriesResponse.getNpvrSeriesList()
                        && getNpvrSeriesResponse.getNpvrSeriesList().size() > 0
                        && null != getNpvrSeriesResponse.getNpvrSeriesList().get(0)
                        && null != getNpvrSeriesResponse.getNpvrSeriesList().get(0).getNpvrProgramList()
                        && getNpvrSeriesResponse.getNpvrSeriesList().get(0).getNpvrProgramList().size() > 0) {

                    npvrProgramList = getNpvrSeriesResponse.getNpvrSeriesList().get(0).getNpvrProgramList();

                    for (int i = 0, length = npvrProgramList.size(); i < length; i++) {
                        listPid.add(npvrProgramList.get(i).getProgramId() + "");
                    }
                }

                // Final copy so the inner function can read the episode list that was chosen.
                final List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO> finalNpvrProgramList = npvrProgramList;

                return commonModuleDataManager.getVodProductDetail(listPid)
                        .flatMap(new Function<String, Observable<NpvrSeriesListBean>>() {
                            @Override
                            public Observable<NpvrSeriesListBean> apply(String jsonProductDetail) throws Throwable {

                                VodProductDetailResponse vodProductDetailResponse = JSON.parseObject(jsonProductDetail, VodProductDetailResponse.class);

                                List<VodProductDetailResponse.ProductDetailListDTO> productDetailList = vodProductDetailResponse.getProductDetailList();

                                // Starts true, so a failed or empty product reply marks every
                                // image as missing.
                                boolean isAllNullPic = true;
                                if (RESPONSE_CODE_SUCCESS.equals(vodProductDetailResponse.getResponseCode())
                                        && null != productDetailList
                                        && productDetailList.size() > 0) {

                                    int nullPicCount = 0;
                                    for (int i = 0; i < productDetailList.size(); i++) {
                                        VodProductDetailResponse.ProductDetailListDTO productDetailListDTO = productDetailList.get(i);
                                        // Products are matched to episodes by position, so the
                                        // i-th product's image goes to the i-th episode. A null on
                                        // either side skips that position without counting it.
                                        GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO npvrProgramListDTO = finalNpvrProgramList.get(i);
                                        if (productDetailListDTO != null && npvrProgramListDTO != null) {
                                            String landScapePic = productDetailListDTO.getLandscapeImage();
                                            if (TextUtils.isEmpty(landScapePic)) {
                                                nullPicCount++;
                                            }
                                            npvrProgramListDTO.setLandscapeImage(landScapePic);
                                        }
                                    }

                                    // Example: three episodes and three products, two of which
                                    // have empty images, give nullPicCount 2 and a flag of false.
                                    // The flag is true only when all three are empty.
                                    isAllNullPic = finalNpvrProgramList.size() == nullPicCount;

                                }

                                // The emitted list is the same list object that was parsed from
                                // the series reply, now carrying the images.
                                return Observable.just(new NpvrSeriesListBean(finalNpvrProgramList, isAllNullPic));
                            }
                        });
            }
        };
    }

    /**
     * Third step of the detail load. It requests the caption for pid with the given type and
     * passes it to getEPGProgramDetail, with the other arguments unchanged.
     */
    public void getU3ItemCaption(String pid, List<MovieList.Item> listRow1, List<MovieList.Item> listRow2, String finalpid, String type, boolean isNPVRSeriesBroadcasting) {

        List<GetU3ItemCaptionData> itemIdList = new ArrayList<>();

        GetU3ItemCaptionData getU3ItemCaptionData = new GetU3ItemCaptionData();

        getU3ItemCaptionData.setItemId(pid);
        getU3ItemCaptionData.setItemType(type);

        itemIdList.add(getU3ItemCaptionData);
        addDisposable(commonModuleDataManager.getU3ItemCaption(itemIdList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    GetU3ItemCaptionResponse getU3ItemCaptionResponse = JSON.parseObject(s, GetU3ItemCaptionResponse.class);
                    for (GetU3ItemCaptionResponse.Caption caption : getU3ItemCaptionResponse.getResponse()) {
                        // Only a caption whose id equals pid continues the chain. If none matches,
                        // getEPGProgramDetail is not called and the view gets no update.
                        if (pid.equals(caption.getId())) {
                            getEPGProgramDetail(pid, listRow1, listRow2, finalpid, type, isNPVRSeriesBroadcasting, caption);
                            break;
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // On error the page is still built, with a null caption, so recorded
                        // becomes an empty string.
                        getEPGProgramDetail(pid, listRow1, listRow2, finalpid, type, isNPVRSeriesBroadcasting, null);
                    }
                }));
    }

    /**
     * Adds pid to the watchlist as type "npvr".
     */
    @Override
    public void addEpgToWatchList(String pid) {
        addDisposable(commonModuleDataManager.addEpgProgramToWatchlist("npvr", pid)
                .subscribe(s -> {
                    AddEpgProgramToWatchlistResponse result = JSON.parseObject(s, AddEpgProgramToWatchlistResponse.class);
                    // When the data status is true, the shared watchlist map records pid, the
                    // button switches to its on-watchlist state and the shared list is flagged as
                    // updated. A false status shows a toast and changes nothing.
                    if (result.getData().isStatus()) {
                        WatchListResponse listResponse = new WatchListResponse();
                        listResponse.setItemId(pid);
                        listResponse.setItemType("npvr");
                        // Writing to the shared map keeps later checkIdInWatchList calls,
                        // including the button built in getEPGProgramDetail, in step with the
                        // server.
                        WatchListUtils.getInstance().getCurrentUserWatchList().put(pid, listResponse);
                        mView.updateActionBtn(true);
                        WatchListUtils.getInstance().setWatchListUpdated(true);
                    } else {
                        ToastUtils.showToast(mContext, "already add to WatchList", 0);
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Code 1002 sends the user back home. Any other error with a non-empty
                        // message shows it in a dialog.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Removes one "npvr" entry from the watchlist. channelId must be integer text, or parseInt
     * throws before the request is sent.
     */
    @Override
    public void removeEpgFromWatchList(String programId, String channelId) {
        RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO data = new RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO();
        data.setId(String.valueOf(programId));
        data.setType("npvr");
        data.setChannelId(Integer.parseInt(channelId));

        List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> dataList = new ArrayList<>();
        dataList.add(data);

        addDisposable(commonModuleDataManager.removeEpgProgramFromWatchlist(dataList)
                .subscribe(s -> {
                    RemoveEpgProgramFromWatchlistResponse result = JSON.parseObject(s, RemoveEpgProgramFromWatchlistResponse.class);
                    if (result.getData().isStatus()) {
                        // The view and the shared flag change only when the id was in the local
                        // map. A successful removal of an id that is not in the map leaves the
                        // button as it is.
                        if (WatchListUtils.getInstance().getCurrentUserWatchList().containsKey(programId)) {
                            WatchListUtils.getInstance().getCurrentUserWatchList().remove(programId);
                            mView.updateActionBtn(false);
                            WatchListUtils.getInstance().setWatchListUpdated(true);
                        }
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Requests the playback URL and, on success, passes the first entity's bit rate, function-key
     * flag, license key, stream link and transaction id to the view.
     */
    @Override
    public void getNpvrUrl(String pid, String type, String actionType, boolean isRestartTv) {
        addDisposable(commonModuleDataManager.getNpvrUrl(pid, type, actionType, false)
                .subscribe(s -> {

                    Log.d(TAG, "getNpvrUrl response received");
                    GetNpvrUrlResponse getNpvrUrlResponse = JSON.parseObject(s, GetNpvrUrlResponse.class);

                    // Both the outer and inner response codes must be success, and only the first
                    // entity is played. Anything else shows the failing code.
                    if (RESPONSE_CODE_SUCCESS.equals(getNpvrUrlResponse.getResponseCode())
                            && null != getNpvrUrlResponse.getResult()
                            && RESPONSE_CODE_SUCCESS.equals(getNpvrUrlResponse.getResult().getResponseCode())
                            && null != getNpvrUrlResponse.getResult().getEntity()
                            && getNpvrUrlResponse.getResult().getEntity().size() > 0) {

                        // Only the first entity is used; any others in the reply are ignored.
                        GetNpvrUrlResponse.ResultDTO.EntityDTO entityDTO = getNpvrUrlResponse.getResult().getEntity().get(0);
                        mView.goToPlay(entityDTO.getBitRate(), entityDTO.getFunctionKeyAvailable(), entityDTO.getLicenseKey(), entityDTO.getRtspLink(), entityDTO.getTxnId());
                    } else {
                        // Example: an outer "SUCCESS" with a non-null result whose own code is not
                        // "SUCCESS" shows the inner code. An outer failure, or a null result,
                        // shows the outer code.
                        Object code = RESPONSE_CODE_SUCCESS.equals(getNpvrUrlResponse.getResponseCode()) && getNpvrUrlResponse.getResult() != null
                                ? getNpvrUrlResponse.getResult().getResponseCode() : getNpvrUrlResponse.getResponseCode();
                        DialogUtils.showMsgDialog(mContext, String.valueOf(code));
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Refreshes seen state after playback. For type "npvr" it checks the single item. For any
     * other type it checks every rail episode of the last series load and reports which episode
     * was watched most recently.
     */
    @Override
    public void getLastSee(MovieList.Item item, String type) {
        List<BookMarkRequestInfo> bookMarkRequestInfoList = new ArrayList<>();

        if ("npvr".equals(type)) {

            BookMarkRequestInfo bookMarkRequestInfo = new BookMarkRequestInfo();
            bookMarkRequestInfo.setPid(item.getNodeId());

            bookMarkRequestInfoList.add(bookMarkRequestInfo);
        } else { // series

            // Reuses the list built by the last series load. Before any such load, the request
            // goes out with an empty list.
            bookMarkRequestInfoList.addAll(npvrList);
        }

        programModel.getBookmark(bookMarkRequestInfoList, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        BookMarkResponse bookMarkResponse = JSON.parseObject(s, BookMarkResponse.class);
                        List<BookMarkResponse.BookMarkResponseInfo> response = bookMarkResponse.getResponse();
                        // Index into mFinalEpisodeList. It stays 0 when no bookmark has an
                        // UPDATEDATE above 0.
                        int needPlayIndex = 0;

                        if (null != response && response.size() > 0) {
                            // For a single recording, any bookmark at all marks the item seen. No
                            // progress is computed.
                            if ("npvr".equals(type)) {
                                item.setIsSeen(true);
                                mView.updateLastSeen(item, null, 0);
                            } else {
                                if (!CollectionsUtils.isEmptyList(response)) {

                                    long newUpDateTime = 0;
                                    // Needs mFinalEpisodeList from a finished series load. Every
                                    // episode's progress is reset to 0 first, so episodes without
                                    // a bookmark show none.
                                    for (int i = 0; i < mFinalEpisodeList.size(); i++) {
                                        mFinalEpisodeList.get(i).setProgress(0);
                                        for (BookMarkResponse.BookMarkResponseInfo bookMarkResponseInfo : response) {
                                            if (String.valueOf(mFinalEpisodeList.get(i).getProgramId()).equals(bookMarkResponseInfo.getPid())) {

                                                // Seen is set only together with progress, so an
                                                // episode with duration 0 keeps its update time but
                                                // is not marked seen. Example: time 1800 and
                                                // duration 45 give 180000/2700 = 66.
                                                if (mFinalEpisodeList.get(i).getDuration() != 0) {
                                                    int progress = bookMarkResponseInfo.getTime() * 100 / (mFinalEpisodeList.get(i).getDuration() * 60);
                                                    // a seen item shows a progress of at least 1 on UI
                                                    mFinalEpisodeList.get(i).setProgress(progress == 0 ? 1 : progress);
                                                    mFinalEpisodeList.get(i).setSeen(true);
                                                }

                                                // Every matched episode records its bookmark time.
                                                // Only the strictly newest one moves needPlayIndex,
                                                // so on equal times the earlier index wins.
                                                mFinalEpisodeList.get(i).setLasetupdatetime(bookMarkResponseInfo.getUPDATEDATE());
                                                if (bookMarkResponseInfo.getUPDATEDATE() > newUpDateTime) {
                                                    newUpDateTime = bookMarkResponseInfo.getUPDATEDATE();
                                                    needPlayIndex = i;
                                                }
                                            }
                                        }
                                    }
                                    // The view gets the whole list, with expired episodes
                                    // included, along with the index of the one to play.
                                    mView.updateLastSeen(item, mFinalEpisodeList, needPlayIndex);
                                }
                            }
                        } else {
                            // An empty reply clears seen state and progress on the item passed in.
                            // For series, the episode list is not touched.
                            item.setIsSeen(false);
                            item.setProgress(0);
                            mView.updateLastSeen(item, null, 0);
                        }

                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // A failed lookup is only logged, and the view keeps its previous seen
                        // state.
                        Log.d(TAG, "getLastSee error: " + e.getErrorMsg());
                    }
                });
    }

}

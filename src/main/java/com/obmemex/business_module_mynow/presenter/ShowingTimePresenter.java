/*
 * Loads the other air times of an EPG program and lets the user add programs to their watchlist.
 * fetchEPGList stores the item type and original program ID, then initEPGList fetches the air
 * times and sorts them latest first. It turns each into a ShowingTimeInfoVO and groups them by day
 * in listMap, then hands the map, a shared title, subtitle and adult flag to the view.
 * addWatchList sends a product to the VOD watchlist call and any other type to the EPG one. On
 * success both update the shared WatchListUtils cache and the view's button, then post a
 * SubscribeChannelEvent; failures become toasts or dialogs.
 */
package com.obmemex.business_module_mynow.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.model.http.vo.ShowingTimeInfoVO;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistResponse;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.GetEPGProgramOtherTimesResponse;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.event.SubscribeChannelEvent;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ShowingTimePresenter extends BasePresenter<MyNowContract.ShowingTimeContract.IView> implements MyNowContract.ShowingTimeContract.IPresenter {
    private static final String TAG = "ShowingTimePresenter";
    @Inject
    MyNowContract.IModel model;
    @Inject
    CommonContract.IModel commonModuleDataManager;
    private String programName = "";
    /**
     * Original program ID set by fetchEPGList; initEPGList also counts the program as in the
     * watchlist when this ID differs from the fetched one and is itself cached.
     */
    private String originPid;
    private String seriesName = "";
    private String itemType = "";
    boolean isAdult = false;


    /**
     * Show times grouped by the day-month string from PCCWDateUtils.getDayMonth; as a
     * LinkedHashMap it keeps days in the order first met, which follows the sorted program list.
     */
    LinkedHashMap<String, List<ShowingTimeInfoVO>> listMap = new LinkedHashMap<>();

    @Inject
    ShowingTimePresenter() {
    }

    /**
     * Both fields must be set before loading, because the result handler in initEPGList reads
     * originPid.
     */
    @Override
    public void fetchEPGList(String pid, String originPid, String itemType) {
        this.itemType = itemType;
        this.originPid = originPid;
        initEPGList(pid);

    }

    private void getWatchListStatus() {
        addDisposable(getItemOptionObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    List<String> watchList = (List<String>) o;

                    Iterator<List<ShowingTimeInfoVO>> iterator = listMap.values().iterator();
                    while (iterator.hasNext()) {
                        List<ShowingTimeInfoVO> value = iterator.next();
                        for (ShowingTimeInfoVO vo : value) {
                            vo.setInWatchList(watchList.contains(vo.getProgramId()));
                        }
                    }
                    mView.showEpgDetail(programName, seriesName, isAdult, listMap);

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        mView.showToastMessage(e.getErrorMsg());
                    }
                }));
    }

    /**
     * Requests the program's other air times and parses the JSON string with fastjson; no
     * schedulers are set here, so the threads used are those of the observable returned by
     * model.getEPGProgramOtherTimes.
     */
    private void initEPGList(String pid) {
        addDisposable(model.getEPGProgramOtherTimes(pid)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        GetEPGProgramOtherTimesResponse response = JSON.parseObject(s, GetEPGProgramOtherTimesResponse.class);
                        // Computed once per response and applied to every entry: true when pid is
                        // in the cached watchlist, or when originPid differs from pid and is
                        // cached; when the two IDs are equal only one lookup is made.
                        boolean inWatchlist = WatchListUtils.getInstance().checkIdInWatchList(pid) || (!TextUtils.equals(pid, originPid) && WatchListUtils.getInstance().checkIdInWatchList(originPid));
                        // Only a SUCCESS response code builds the list; any other code is shown to
                        // the user as a toast.
                        if ("SUCCESS".equals(response.getResponseCode())) {
                            // A null or empty program list gives the Data is null toast instead of
                            // an empty view.
                            if (response.getEpgProgram() != null && response.getEpgProgram().size() > 0) {
                                List<GetEPGProgramOtherTimesResponse.EpgProgramDTO> list = response.getEpgProgram();
                                // Orders by actual start time latest first, then by ascending
                                // channel ID for equal start times; for example starts 20:00 on
                                // channel 5, 20:00 on channel 2 and 18:00 on channel 1 become
                                // 20:00 ch 2, 20:00 ch 5, 18:00 ch 1.
                                list.sort(Comparator.comparing(GetEPGProgramOtherTimesResponse.EpgProgramDTO::getActualStartTime).reversed().thenComparing(GetEPGProgramOtherTimesResponse.EpgProgramDTO::getChannelId));


                                // create vo
                                for (int i = 0; i < list.size(); i++) {
                                    GetEPGProgramOtherTimesResponse.EpgProgramDTO epgProgramDTO = response.getEpgProgram().get(i);
                                    // Logo URL is the fixed preview path with the numeric channel
                                    // ID appended.
                                    String channelLogoUrl = "https://images.example/shares/channelPreview/img/en_us/color/ch" + epgProgramDTO.getChannelId();
                                    ShowingTimeInfoVO vo = new ShowingTimeInfoVO();
                                    vo.setLogo(channelLogoUrl);
                                    vo.setShowtime(epgProgramDTO.getActualStartTime());
                                    vo.setChannelId(String.valueOf(epgProgramDTO.getChannelId()));
                                    vo.setProgramId(epgProgramDTO.getProgramId().toString());
                                    vo.setInWatchList(inWatchlist);
                                    // An NPVR program is typed npvr whatever its genre; otherwise
                                    // the TV Series genre gives epgSeries and any other genre
                                    // gives epg.
                                    if (CommonUtils.isTrue(epgProgramDTO.getIsNpvrProg())) {
                                        vo.setItemType("npvr");
                                    } else {
                                        if ("TV Series".equals(epgProgramDTO.getGenre())) {
                                            vo.setItemType("epgSeries");
                                        } else {
                                            vo.setItemType("epg");
                                        }
                                    }
                                    // The English language setting picks English program and
                                    // channel names; any other language uses the Chinese names.
                                    if ("en_us".equals(CommonConstant.getCurrentLanguage())) {
                                        vo.setTitle(epgProgramDTO.getEngProgName());
                                        vo.setChannelName(epgProgramDTO.getChannelEngName());
                                    } else {
                                        vo.setTitle(epgProgramDTO.getChiProgName());
                                        vo.setChannelName(epgProgramDTO.getChannelChiName());
                                    }
                                    // display is true for every non-English language and tells
                                    // EPGUtil which names to build the header title and subtitle
                                    // from.
                                    boolean display = !"en_us".equals(CommonConstant.getCurrentLanguage());
                                    // programName, seriesName and isAdult are overwritten on every
                                    // pass, so the view receives the values of the last entry,
                                    // which after sorting is the earliest showing.
                                    programName = EPGUtil.convertOtherTimeTitle(display, epgProgramDTO);
                                    seriesName = EPGUtil.convertOtherTimeSubTitle(display, epgProgramDTO);
                                    isAdult = "Adult".equals(epgProgramDTO.getGenre());


                                    String date = PCCWDateUtils.getDayMonth(vo.getShowtime());

                                    // The first entry met for each date creates that day's list
                                    // and is flagged as a header; for example entries on day A,
                                    // day A, day B give headers on the first and third entries
                                    // only.
                                    if (!listMap.containsKey(date)) {
                                        listMap.put(date, new ArrayList<>());
                                        vo.setHeader(true);
                                    }
                                    listMap.get(date).add(vo);
                                }
                                // The view is updated once, after the whole list is grouped.
                                mView.showEpgDetail(programName, seriesName, isAdult, listMap);
                            } else {
                                mView.showToastMessage("Data is null");
                            }
                        } else {
                            mView.showToastMessage(response.getResponseCode());
                        }
                    }
                }, new ErrorConsumer() {
                    // Network and API errors reach the user only as a toast with the error
                    // message.
                    @Override
                    protected void error(ApiException e) {
                        mView.showToastMessage(e.getErrorMsg());
                    }
                }));
    }

    // check status
    private Observable<Object> getItemOptionObservable() {
        List<GetU3ItemCaptionData> requestData = new ArrayList<>();
        Iterator<List<ShowingTimeInfoVO>> iterator = listMap.values().iterator();
        while (iterator.hasNext()) {
            List<ShowingTimeInfoVO> value = iterator.next();
            for (ShowingTimeInfoVO vo : value) {
                GetU3ItemCaptionData u3ItemCaptionData = new GetU3ItemCaptionData();
                u3ItemCaptionData.setItemId(vo.getProgramId());
                u3ItemCaptionData.setItemType(itemType);
                requestData.add(u3ItemCaptionData);
            }
        }
        return Observable.create(emitter -> {
            commonModuleDataManager.getU3ItemCaption(requestData).subscribe(s -> {
                GetU3ItemCaptionResponse response = JSON.parseObject(s, GetU3ItemCaptionResponse.class);
                List<String> watchlistList = new ArrayList<>();
                for (GetU3ItemCaptionResponse.Caption caption : response.getResponse()) {
                    if (caption.isInWatchList()) {
                        watchlistList.add(caption.getId());
                        break;
                    }
                }
                emitter.onNext(watchlistList);
            }, emitter::onError);
        });
    }

    @Override
    public void initEPGListMock() {
        List<ShowingTimeInfoVO> listMap = new ArrayList<>();
        ShowingTimeInfoVO vo = new ShowingTimeInfoVO();
        vo.setTitle("Property Brothers S12E5 - Striking asdfasdfaskdjfla;sdjflaksdjfl;ajsdlkfjasl;dkjfasl;dfjls;");
        listMap.add(vo);
        ShowingTimeInfoVO vo1 = new ShowingTimeInfoVO();
        vo1.setTitle("Property Brothers S12E5 - Striking...");
        listMap.add(vo1);

    }

    /**
     * Routes by item type: exactly product goes to the VOD call and every other type, including
     * epgSeries and npvr, goes to the EPG call; a null itemType throws NullPointerException here.
     */
    @Override
    public void addWatchList(String itemId, String itemType) {
        if (itemType.equals("product")) {
            this.putVodToWatchList(itemType, itemId);
        } else {
            this.putEpgToWatchList(itemType, itemId);
        }
    }

    /**
     * Local state changes only when the response data reports a true status; a false status is
     * silently ignored.
     */
    private void putVodToWatchList(String itemType, String itemId) {
        addDisposable(model.putVodToWatchList(itemType, itemId).
                subscribe(s -> {
                    AddVodToWatchlistResponse response = JSON.parseObject(s, AddVodToWatchlistResponse.class);
                    if (response.getData().isStatus()) {
                        WatchListResponse watchList = new WatchListResponse();
                        watchList.setItemId(itemId);
                        watchList.setItemType(itemType);
                        // Keyed by itemId, so adding the same item again replaces its earlier
                        // entry; the same map is then stored as the last watchlist before the view
                        // button is updated and SubscribeChannelEvent is posted to other
                        // subscribers.
                        WatchListUtils.getInstance().getCurrentUserWatchList().put(itemId, watchList);
                        WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                        mView.updateOnWatchListButton(true);
                        EventBus.getDefault().post(SubscribeChannelEvent.getInstance());
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Error code 1002, compared as a string, opens the back-to-home dialog;
                        // other errors show a dialog only when their message is non-empty, and
                        // every error is logged.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        PccwLogger.e(e.toString());
                    }
                }));
    }

    /**
     * Same flow as putVodToWatchList, but through the EPG program watchlist call and its response
     * type.
     */
    private void putEpgToWatchList(String itemType, String itemId) {
        addDisposable(model.addEpgProgramToWatchlist(itemType, itemId).
                subscribe(s -> {
                    AddEpgProgramToWatchlistResponse response = JSON.parseObject(s, AddEpgProgramToWatchlistResponse.class);
                    if (response.getData().isStatus()) {
                        WatchListResponse watchList = new WatchListResponse();
                        watchList.setItemId(itemId);
                        watchList.setItemType(itemType);
                        WatchListUtils.getInstance().getCurrentUserWatchList().put(itemId, watchList);
                        WatchListUtils.getInstance().setLastWatchList(WatchListUtils.getInstance().getCurrentUserWatchList());
                        mView.updateOnWatchListButton(true);
                        EventBus.getDefault().post(SubscribeChannelEvent.getInstance());
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        PccwLogger.e(e.toString());
                    }
                }));
    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}

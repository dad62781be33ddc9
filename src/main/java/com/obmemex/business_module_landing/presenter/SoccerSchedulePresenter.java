/*
 * Presenter for the sports landing screen: it requests the match schedule list, one schedule's
 * detail grouped into day sections, the landing page rails, the current EPG programme of a channel
 * item, and a VOD product's detail and playback URLs, then passes the results to the view. Each
 * request is an observable from an injected model; its subscription is registered with
 * addDisposable, JSON strings are parsed with fastjson, and most failures go to an ErrorConsumer
 * subclass that picks a dialog or toast from the error code. Day grouping shares the fields temp,
 * sportInfoDetails and detailData. convertScheduleShowData resets them, then calls loadOtherDay
 * once per event, which calls initSportData whenever a new day section starts.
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
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailList;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailResponse;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.business_module_landing.utils.RailUtil;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.common.util.StringUtils;
import com.obmemex.common.utils.LiveEPGUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.ChannelData;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.model.SoccerScheduleListResponse;
import com.obmemex.librarywidget.utils.CardViewUtils;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * mView and mContext, used throughout, are not declared here, so they come from BasePresenter.
 */
public class SoccerSchedulePresenter extends BasePresenter<LandingContract.SoccerContract.IView> implements LandingContract.SoccerContract.IPresenter {


    /**
     * Supplies the schedule list, schedule detail and landing rail requests as raw JSON strings.
     */
    @Inject
    LandingContract.IModel mDataManager;
    /**
     * Supplies the EPG detail, VOD product detail and VOD URL requests.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;
    @Inject
    Context context;
    @Inject
    ApiUrls apiUrls;

    private static final String TAG = "SoccerSchedulePresenter";
    /**
     * Passed with the sport event id as the rail count of the landing page request.
     */
    private static final int NUM_OF_RAILS = 30;
    private List<Sample> aminoMediaList;

    /**
     * Day section currently being filled while a schedule is grouped; it only gets its event list
     * when it is closed.
     */
    private SoccerScheduleDetailList detailData;
    private Integer currentChannelIndex = null;
    /**
     * Day label of the open section; the next event's label is compared with it to decide whether
     * a new section starts.
     */
    private String temp = "";
    /**
     * Events of the open section; null means no section has started yet. Valid only during one
     * convertScheduleShowData call.
     */
    private ArrayList<SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail> sportInfoDetails = null;

    @Inject
    public SoccerSchedulePresenter() {
    }

    /**
     * The presenter itself is returned as the observer, so any lifecycle callbacks it has are
     * those of this object.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }

    /**
     * 取得赛事程表列表
     */
    @Override
    public void getSportScheduleList() {
        // The response string is parsed here; the view is told only when responseCode is
        // "SUCCESS", and any other code is dropped with no message.
        addDisposable(mDataManager.getSportScheduleList()
                .subscribe(datas -> {
                    SoccerScheduleListResponse response = JSON.parseObject(datas, SoccerScheduleListResponse.class);
                    if ("SUCCESS".equals(response.getResponseCode())) {
                        List<SoccerScheduleListResponse.ScheduleDetail> data = response.getData();
                        mView.showSoccerScheduleList(data);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Error code 1002 is checked first and shows the back-to-home dialog.
                        // Otherwise a non-empty message is shown in a dialog. An error with an
                        // empty message shows nothing, but every error is logged.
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
     * 取得赛事程表详情
     */
    @Override
    public void getSportScheduleDetail(String scheduleDetailId) {
        addDisposable(mDataManager.getSportScheduleDetail(scheduleDetailId)
                .subscribe(datas -> {
                    // Only a "SUCCESS" response reaches the view. The list under data is grouped
                    // by day, and the view gets the same scheduleDetailId back so it can match the
                    // result to the request.
                    SoccerScheduleDetailResponse response = JSON.parseObject(datas, SoccerScheduleDetailResponse.class);
                    if ("SUCCESS".equals(response.getResponseCode())) {
                        List<SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail> detail = response.getData().getList();
                        ArrayList<SoccerScheduleDetailList> converDetail = convertScheduleShowData(detail);
                        mView.showSoccerScheduleDetail(converDetail, scheduleDetailId);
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


    /**
     * 获取赛事聚焦页面数据
     */
    @Override
    public void getU3HomeMenuLanding(String sportEventId) {
        // The landing rails for one sport event are limited to NUM_OF_RAILS.
        addDisposable(mDataManager.getHomeMenuLandingSports(sportEventId, NUM_OF_RAILS)
                .subscribe(datas -> {
                    ContentWisePageResponse response = JSON.parseObject(datas, ContentWisePageResponse.class);
                    // Rail processing runs inside try/catch, so malformed rail data is logged and
                    // the view is not updated, while the subscriber itself stays alive.
                    try {
                        LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> processedData = processShowData(response.getData());
                        mView.updateLandingData(processedData);
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to process sports landing data.", e);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Same dialog rules as the schedule requests, but a toast with the full
                        // exception text is also shown instead of logging.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        mView.showToastMessage("getU3HomeMenuLanding fail : " + e.toString());
                    }
                }));
    }


    /**
     * 整理赛事日程表分组显示
     *
     * @param sportDetailData 赛事日程表
     * @return 分组赛事日程列表
     */
    private ArrayList<SoccerScheduleDetailList> convertScheduleShowData(List<SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail> sportDetailData) {
        // Example: events labelled "0", "0", "1" in that order give sections [today(2 events),
        // tomorrow(1 event)]. After the reverse below the result is [tomorrow, today]. Equal
        // labels that are not adjacent in the input form separate sections, so the input is
        // expected to be ordered by start time.
        ArrayList<SoccerScheduleDetailList> sportScheduleDetailListAll = new ArrayList<>();
        // The shared grouping state is cleared so that a previous call's last section cannot leak
        // into this result.
        temp = "";
        sportInfoDetails = null;
        detailData = null;

        for (SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail data : sportDetailData) {
            // The label comes from the event's actual start time; initSportData turns "0", "1" and
            // "-1" into localized names and shows any other label as it is.
            String todayTime = PCCWDateUtils.getTodayTime(data.getActualStartTime(), "yyyyMMdd", "E");
            loadOtherDay(sportScheduleDetailListAll, data, todayTime);
        }

        // The last open section is flushed here because the loop only closes a section when the
        // next label differs. It stays null only for an empty input, which yields an empty list.
        if (sportInfoDetails != null) {
            detailData.setShowDetailData(sportInfoDetails);
            sportScheduleDetailListAll.add(detailData);
        }

        //对赛事分组添加引标标签
        int size = sportScheduleDetailListAll.size();
        // Each section's day name and date are copied onto its first event, so the heading is
        // carried by the first row of the section; sections with no events are skipped.
        for (int i = 0; i < size; i++) {
            if (sportScheduleDetailListAll.get(i).getShowDetailData() != null && sportScheduleDetailListAll.get(i).getShowDetailData().size() > 0) {
                sportScheduleDetailListAll.get(i).getShowDetailData().get(0).setDayName(sportScheduleDetailListAll.get(i).getDayName());
                sportScheduleDetailListAll.get(i).getShowDetailData().get(0).setDateDetailName(sportScheduleDetailListAll.get(i).getDateDetailName());
            }
        }

        //翻转列表顺序
        Collections.reverse(sportScheduleDetailListAll);

        return sportScheduleDetailListAll;
    }

    /**
     * 对赛事日程表进行分组显示
     *
     * @param data      赛事日程表赛事明细单个数据
     * @param todayTime 标签
     */
    private void loadOtherDay(ArrayList<SoccerScheduleDetailList> sportScheduleDetailListAll, SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail data, String todayTime) {
        // The first event always opens a section. Later events open a new one only when their
        // label differs from temp, and the finished section is first given its events and
        // appended.
        if (sportInfoDetails == null) {
            initSportData(data, todayTime);
        } else {
            if (!todayTime.equals(temp)) {
                detailData.setShowDetailData(sportInfoDetails);
                sportScheduleDetailListAll.add(detailData);
                initSportData(data, todayTime);
            }
        }
        // The event always joins the open section. The branches above guarantee sportInfoDetails
        // is non-null by this point.
        sportInfoDetails.add(data);
    }

    /**
     * 分组对赛事进行命名
     *
     * @param data      赛事日程表赛事明细单个数据
     * @param todayTime 标签
     */
    private void initSportData(SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail data, String todayTime) {
        // The label is stored before anything else, so the next event's comparison in loadOtherDay
        // uses this section's label.
        temp = todayTime;
        // Date text for the section, such as day and month, is formatted from the first event's
        // start time.
        String dayMonth = PCCWDateUtils.getDayMonth(data.getActualStartTime().longValue());
        detailData = new SoccerScheduleDetailList();

        // Relative labels "0", "1" and "-1" become the today, tomorrow and yesterday strings; any
        // other label becomes the day name unchanged.
        if ("0".equals(todayTime)) {
            detailData.setDayName(mContext.getResources().getString(R.string.barker_ch_today));
        } else if ("1".equals(todayTime)) {
            detailData.setDayName(mContext.getResources().getString(R.string.barker_ch_tomorrow));
        } else if ("-1".equals(todayTime)) {
            detailData.setDayName(mContext.getResources().getString(R.string.barker_ch_yesterday));
        } else {
            detailData.setDayName(todayTime);
        }
        detailData.setDateDetailName(dayMonth);
        // A fresh list for this section's events; the previous list already belongs to the section
        // that was closed.
        sportInfoDetails = new ArrayList<>();
    }


    /**
     * 将页面数据转换为各轨道的显示项目
     */
    private LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> processShowData(List<ContentWisePageResponse.DataBean> dataList) {
        // LinkedHashMap keeps the rails in response order. Each rail with items becomes one key
        // with its item list. An empty or null rail becomes a key of type -1 with a null value.
        // watch_tv rails add no key at all.
        LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> finalList = new LinkedHashMap<>();

        for (ContentWisePageResponse.DataBean dataBean : dataList) {

            List<ContentWisePageResponse.DataBean.ListBean> list = dataBean.getList();
            String nameEn = dataBean.getTitleEn();
            // A rail is converted only when its list has at least one entry; otherwise it goes to
            // the placeholder branch at the end.
            if (list != null && list.size() > 0) {
                String header = dataBean.getTitle();
                String rootType = dataBean.getTemplate();
                String railSubType = dataBean.getType();
                // A landscape background changes both the item rail type and whether the rail
                // keeps its header, below.
                boolean isLandscapeBackground = CommonUtils.isTrue(dataBean.getIsLandscapeBackground());
                String isRanked = dataBean.getIsRanked();
                // template must be non-null, because equals is called on it. A missing subscribed
                // flag counts as not subscribed. When the row is subscribed, every item is treated
                // as subscribed.
                boolean allRowSubscribeFlag = "Y".equals(dataBean.getSubscribed());

                ArrayList<MovieList.Item> subList = new ArrayList<>();
                // watch_tv rails are not shown; they only update the cached channel ids.
                boolean isChannel = rootType.equals("watch_tv");

                if (isChannel) {
                    List<ContentWisePageResponse.DataBean.ListBean> listBeans = dataBean.getList();
                    if (listBeans != null && listBeans.size() > 0) {
                        ContentWisePageResponse.DataBean.ListBean listBean = listBeans.get(0);
                        // Only the first entry's channel id is used, and only when it is positive.
                        if (listBean.getChannelId() > 0) {
                            int chId = listBean.getChannelId();
                            String dataCacheCurrentProfileId = ProfileUtils.getCurrentProfileId();
                            ChannelListManager.getInstance().setChannelDataCacheCurrentIdAfterCheckSub(String.valueOf(chId));
                            ChannelData.setCachedCurrentChannelIdRelatedProfileId(dataCacheCurrentProfileId);

                            // The playing channel id and its profile are set only if none is set
                            // yet, so an existing playing channel is not replaced; the current
                            // channel id is always updated.
                            if (!ChannelData.hasPlayingChannelIdSet()) {
                                ChannelListManager.getInstance().setChannelDataPlayingIdAfterCheckSub(String.valueOf(chId));
                                ChannelData.setPlayingChannelIdRelatedProfileId(dataCacheCurrentProfileId);
                            }
                        }
                    }
                    // watch_tv 轨道不加入显示列表
                    continue;
                } else {
                    // Number of hero banners accepted so far in this rail.
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {

                        ContentWisePageResponse.DataBean.ListBean listBean = list.get(i);

                        MovieList.Item item = new MovieList.Item();
                        // Index in the source list, kept even though later hero banners may be
                        // skipped.
                        item.setFakePosition(i);
                        // A subscribed row forces "Y". Otherwise the item's own flag is used, and
                        // null becomes "N".
                        if (allRowSubscribeFlag) {
                            item.setSubscribed("Y");
                        } else {
                            if (listBean.getSubscribed() != null)
                                item.setSubscribed(listBean.getSubscribed());
                            else
                                item.setSubscribed("N");
                        }
                        // character rails take the row flag as it is, even when it is null,
                        // overriding the rule above.
                        if ("character".equals(rootType)) {
                            item.setSubscribed(dataBean.getSubscribed());
                        }

                        if ("one_click_sports".equals(rootType)) {
                            item.setDisplaySubscribed("-1");
                        }

                        // Watch list membership is checked by the item's id at build time.
                        item.setInWatchList(WatchListUtils.getInstance().checkIdInWatchList(listBean.getId()));

                        item.setAppMode(2);
                        item.setTemplate(rootType);
                        item.setIsRanked(isRanked);
                        // Rank is 1-based from the source index, so the first item is rank 1.
                        item.setRankNumber(i + 1);

                        // sixUp is copied only when the highlighters data has a rail template.
                        if (dataBean.getCwHighlightersData() != null) {
                            if (dataBean.getCwHighlightersData().railTemplate() != null) {
                                item.setSixUp(dataBean.getCwHighlightersData().isSixUp());
                            }
                        }

                        // Default image prefix; most templates below replace it, and the chosen
                        // prefix is reused for the background image later.
                        String imgSharePrefix = "https://images.media-cdn.example/shares/vod_images/";
                        switch (rootType) {
                            case "ad_hoc_banner_atv":
                            case "ad_hoc_banner_u3":
                            case "inline_banner_atv":
                            case "inline_banner_u3":
                            case "inline_banner_npx":
                                item.setRailType(RailType.ad_banner);
                                imgSharePrefix = "https://images.media-cdn.example/shares/";
                                break;
                            case "hero_banner_u3":
                            case "hero_banner_npx":
                            case "hero_banner_atv":
                                // 每个轨道最多显示三个横幅
                                if (count <= 2) {
                                    ++count;
                                    if (listBean.getPosition() < 1) {
                                        listBean.setPosition(count);
                                    }
                                    RailUtil.setBannerPosition(listBean, item);

                                    item.setRailType(RailType.banner);
                                    imgSharePrefix = "https://images.media-cdn.example/shares/";
                                } else {
                                    continue;
                                }
                                break;
                            case "sport_catchup":
                            case "catalog":
                                item.setRowTitle(header);
                                // A catalog or sport_catchup rail whose English title is
                                // "MyOnDemand" gets the on-demand variant of the five-up rail.
                                if ("MyOnDemand".equals(nameEn)) {
                                    item.setRailType(RailType.up5_ondemand);
                                } else {
                                    item.setRailType(RailType.up5);
                                }
                                item.setNeedResizeImage(false);
                                break;

                            case "packSubscription":
                                item.setRailType(RailType.pack_subscription);
                                item.setPackLibraryIds(listBean.getPackLibraryIds());
                                item.setPackCode(listBean.getPackCode());
                                imgSharePrefix = "https://images.media-cdn.example/shares/";
                                break;


                            case "portrait":
                            case "cw":
                            case "character":
                            case "continue_watching":
                            case "from_your_watchlist":

                                // The title goes on items only without a landscape background.
                                // With one, the rail is poster_gridview, or its top-20 form when
                                // ranked with the new top-20 rank style. Without one, a ranked
                                // top-20 or a six-up rail gives up6, and everything else up8.
                                if (!isLandscapeBackground) {
                                    item.setRowTitle(header);
                                }

                                if (isLandscapeBackground) {
                                    if (dataBean.getCwHighlightersData() != null
                                            && CommonUtils.isTrue(isRanked) // is top 20
                                            && CardViewUtils.isNewTop20(dataBean.getCwHighlightersData().getRankStyle())) {
                                        item.setRailType(RailType.poster_gridview_top20);
                                    } else {
                                        item.setRailType(RailType.poster_gridview);
                                    }

                                } else if (dataBean.getCwHighlightersData() != null &&
                                        ((CommonUtils.isTrue(isRanked) && CardViewUtils.isNewTop20(dataBean.getCwHighlightersData().getRankStyle())) ||
                                                dataBean.getCwHighlightersData().isSixUp())) {
                                    item.setRailType(RailType.up6);
                                } else {
                                    item.setRailType(RailType.up8);

                                }

                                break;

                            case "channel":
                            case "channel_normal":
                                item.setRowTitle(header);
                                // A "cw" rail subtype shows channels as video channels. The item's
                                // own subscribed flag replaces the row-level value set earlier.
                                item.setRailType("cw".equalsIgnoreCase(railSubType) ?
                                        RailType.video_channel : RailType.channel);

                                item.setEpgChannel(listBean.getId());
                                item.setFavorite(listBean.getIsFavoriteChannel());
                                item.setSubscribed(listBean.getSubscribed());
                                imgSharePrefix = "https://images.media-cdn.example/shares/channelPreview/img/en_us/color/ch";
                                break;
                            case "sport_epg":
                                item.setRowTitle(header);
                                item.setRailType(RailType.on_tv);
                                // The EPG channel is "CH" plus the numeric channel id, e.g. 101
                                // becomes "CH101". Start and end times are stored as strings, and
                                // resizing is needed only when there is no image.
                                item.setEpgChannel("CH" + listBean.getChannelId());

                                item.setStartTime(String.valueOf(listBean.getActualStartTime()));
                                item.setEndTime(String.valueOf(listBean.getEndTime()));
                                item.setSubscribed(listBean.getSubscribed());
                                if (TextUtils.isEmpty(listBean.getImage())) {
                                    item.setNeedResizeImage(true);
                                } else {
                                    item.setNeedResizeImage(false);
                                }
                                imgSharePrefix = "https://images.media-cdn.example/shares/";
                                break;
                            case "tile1":
                                item.setRailType(RailType.poster_tile1);
                                imgSharePrefix = "https://images.media-cdn.example/shares/";
                                break;
                            case "tile3":
                                item.setRailType(RailType.poster_tile3);
                                imgSharePrefix = "https://images.media-cdn.example/shares/";
                                break;
                            case "tile4":
                                item.setRailType(RailType.poster_tile4);
                                imgSharePrefix = "https://images.media-cdn.example/shares/";
                                break;
                            // one_click_sports keeps the default prefix and always needs resizing;
                            // its display-subscribed value was set to "-1" earlier.
                            case "one_click_sports":
                                item.setRowTitle(header);
                                item.setRailType(RailType.one_click_sports);
                                item.setNeedResizeImage(true);
                                break;
                            case "landscape":
                                if (!isLandscapeBackground) {
                                    item.setRowTitle(header);
                                }
                                item.setRailType(isLandscapeBackground ? RailType.poster_gridview : RailType.up4);
                                break;
                            // Unknown templates fall back to an up8 rail with the header as row
                            // title.
                            default:
                                item.setRowTitle(header);
                                item.setRailType(RailType.up8);
                                break;
                        }
                        if (i == 0) {
                            item.setFirst(true);
                        }

                        // For channel rail templates the rail subtype, instead of the item type,
                        // is passed to the URL builder; a null image is passed as an empty string.
                        boolean isChannelRail = RailUtil.isChannelRailTypes(rootType);
                        //判断nodeid设置不同url
                        String imgUrls = RailUtil.refactorImageUrl(imgSharePrefix,
                                TextUtils.isEmpty(listBean.getImage()) ? "" : listBean.getImage(),
                                rootType,
                                isChannelRail ? railSubType : listBean.getType(),
                                listBean.getId(),
                                false);

                        // EPG items outside sport_epg use the channel preview image built from the
                        // channel id, and their rail type is replaced with epg or epgSeries,
                        // overriding the switch. Inside sport_epg the preview is used only when
                        // the item has no image, with a fixed 335x232 resize. Both show a full
                        // logo with 22 margins.
                        if ("epgSeries".equals(listBean.getType()) || "epg".equals(listBean.getType())){
                            if (!"sport_epg".equals(rootType)){
                                imgUrls = "https://images.media-cdn.example/shares/channelPreview/img/en_us/color/ch" + listBean.getChannelId();
                                if ("epgSeries".equals(listBean.getType())) {
                                    item.setRailType(RailType.epgSeries);
                                } else if ("epg".equals(listBean.getType())) {
                                    item.setRailType(RailType.epg);
                                }
                            }else {
                                if (TextUtils.isEmpty(listBean.getImage())) {
                                    imgUrls = "https://images.media-cdn.example/shares/channelPreview/img/en_us/color/ch" + listBean.getChannelId();
                                    item.setImageResizeWidth(335);
                                    item.setImageResizeHeight(232);
                                }
                            }
                            item.setFullLogo(true);
                            item.setLogoMarginLeft(22);
                            item.setLogoMarginRight(22);
                        }

                        item.setNodeId(listBean.getId());
                        item.setSeriesId(listBean.getSeriesId());
                        item.setImageUrl(imgUrls);
                        item.setSubImageUrl(imgUrls);

                        // The background uses the same prefix as the main image; an empty value is
                        // stored as "" and logged as a warning.
                        String backgroundImage = listBean.getBackgroundImage();
                        if(!TextUtils.isEmpty(backgroundImage)) {
                            item.setBackgroundImage(imgSharePrefix + backgroundImage);
                        } else {
                            item.setBackgroundImage("");
                            Log.w(TAG, "Background image of item node id: " + item.getNodeId() + " is empty");
                        }
                        if (dataBean.getCwHighlightersData() != null) {
                            item.setWhatToWatch(dataBean.getCwHighlightersData().getWhatToWatch());
                            item.setRankStyle(dataBean.getCwHighlightersData().getRankStyle());
                        }

                        item.setName(listBean.getTitle());
                        item.setType(listBean.getType());
                        item.setBannerLabel(listBean.getBannerLabel());
                        // The library logo always uses the VOD image prefix, whatever the
                        // template.
                        item.setLibraryLogo("https://images.media-cdn.example/shares/vod_images/" + listBean.getLibraryLogo());
                        item.setRootType(rootType);
                        item.setTrackId(listBean.getTrackId());
                        item.setParentSessionId(dataBean.getSessionId());

                        item.setLibraryID(listBean.getLibraryId());
                        item.setLibraryDisplayName(listBean.getLibraryDisplayName());

                        // sport_epg items take the rail's type as root type and use the programme
                        // name, falling back to the brand name. one_click_sports items prefix the
                        // title art only when it is present, and use the item id as the VOD
                        // product id.
                        if ("sport_epg".equals(rootType)) {
                            item.setRootType(dataBean.getType());
                            if (!TextUtils.isEmpty(listBean.getProgName()))
                                item.setName(listBean.getProgName());
                            else
                                item.setName(listBean.getBrandName());
                        } else if ("one_click_sports".equals(rootType)) {
                            item.setTitleArtImage(TextUtils.isEmpty(dataBean.getTitleArtImage()) ?
                                    "" : "https://images.media-cdn.example/shares/" + dataBean.getTitleArtImage());
                            item.setVodProductId(listBean.getId());
                        }

                        // Item info is built for every template except channel, channel_normal and
                        // catalog. sport_catchup and one_click_sports show the formatted event
                        // date (left unset when empty); the others show the library display name.
                        // Classification is always "".
                        if (!"channel".equals(rootType) && !"channel_normal".equals(rootType) && !"catalog".equals(rootType)) {

                            MovieList.ItemInfo info = new MovieList.ItemInfo();
                            info.setId(listBean.getId());
                            info.setCaption(listBean.getTitle());
                            info.setDescription(listBean.getSynopsis());

                            if ("sport_catchup".equals(rootType) ||
                                    "one_click_sports".equals(rootType)) {
                                if (!TextUtils.isEmpty(listBean.getEventDate())) {
                                    info.setCp_name(PCCWDateUtils.getDayMonth(listBean.getEventDate()));
                                }
                                info.setClassification("");
                            } else {
                                info.setCp_name(listBean.getLibraryDisplayName());
                                info.setClassification("");
                            }
                            item.setItemInfo(info);

                        }

                        // The first-item flag ends up true only on index 0 of a rail that has a
                        // see-all destination.
                        item.setFirst(!TextUtils.isEmpty(dataBean.getSeeAllDestination()) && i == 0);

                        subList.add(item);
                    }
                    // Runs after every item of the rail has been built, so it sees the complete
                    // list.
                    RailUtil.checkIfNeedSetFakeBannerCenterView(subList, rootType);
                    // A see-all tile is appended after the items. Its node id is parsed from the
                    // destination, and its rail type follows the first item's type; for example a
                    // catalog rail whose first item is up5 gets seeall_up5, and any type not
                    // listed gets seeall_up4.
                    if (!TextUtils.isEmpty(dataBean.getSeeAllDestination()) && (subList.get(0) != null)) {
                        MovieList.Item finalItem = new MovieList.Item();
                        String nodeId = StringUtils.parseNodeId(dataBean.getSeeAllDestination());
                        MovieList.ItemInfo info = new MovieList.ItemInfo();
                        info.setId(nodeId);
                        finalItem.setItemInfo(info);

                        finalItem.setNodeId(nodeId);
                        finalItem.setDisPlayTitleName(header);
                        finalItem.setSeeAllDestination(dataBean.getSeeAllDestination());
                        final MovieList.Item item = subList.get(0);

                        switch (item.getRailType()) {
                            case video_channel:
                                finalItem.setRailType(RailType.seeall_round);
                                break;
                            case up5_ondemand:
                            case up5:
                                finalItem.setRailType(RailType.seeall_up5);
                                break;
                            case poster_gridview:
                            case poster_gridview_top20:
                                finalItem.setRailType(RailType.seeall_poster_gridview_up8);
                                break;
                            case up8:
                                finalItem.setRailType(RailType.seeall_up8);
                                break;
                            case up6:
                                finalItem.setRailType(RailType.seeall_up6);
                                break;
                            case on_tv:
                                finalItem.setRailType(RailType.seeall_soccer_ontv);
                                break;
                            case up4:
                            default:
                                finalItem.setRailType(RailType.seeall_up4);
                                break;
                        }
                        subList.add(finalItem);
                    }

                    // Every item, including the see-all tile, gets the row-level subscribed flag.
                    for (int i = 0; i < subList.size(); i++) {
                        subList.get(i).setAllSubscribed(allRowSubscribeFlag);
                    }
                }

                // Type 1 applies only to portrait or landscape rails with a landscape background.
                // Type 0 rails lose their header unless they are packSubscription; for example a
                // catalog rail titled "News" gets key header "", and the title reaches the view
                // only through each item's row title.
                int type = ((rootType.equals("portrait") || rootType.equals("landscape")) && CommonUtils.isTrue(dataBean.getIsLandscapeBackground())) ? 1 : 0;
                header = type == 0 && !rootType.equals("packSubscription") ? "" : header;
                DataIdHeaderItem dataId = new DataIdHeaderItem(0, header, dataBean.getDataId());
                dataId.setNameEn(nameEn);
                // "all_subscribed" in the key description marks a fully subscribed row.
                dataId.setDescription(allRowSubscribeFlag ? "all_subscribed" : "");
                // For subscribed type 0 rails the all-subscribed flag is applied again to every
                // item, with the row title left unchanged.
                if (allRowSubscribeFlag && type == 0) {
                    for (int i = 0; i < subList.size(); i++) {
                        subList.get(i).setRowTitle(subList.get(i).getRowTitle());
                        subList.get(i).setAllSubscribed(true);
                    }
                }
                finalList.put(dataId, subList);

            } else {
                // The rail keeps its place in the map under type -1 with no header and a null
                // list.
                DataIdHeaderItem dataId = new DataIdHeaderItem(-1, "", dataBean.getDataId());
                dataId.setNameEn(nameEn);
                finalList.put(dataId, null);
            }
        }
        return finalList;
    }



    /**
     * Get the latest_sporting epg program
     *
     * @param item: MovieList.Item object
     */
    @Override
    public void getCurrentEPGProgram(MovieList.Item item) {
        // The item's node id is used as the channel id of the EPG query, with -1 and 1 passed as
        // the model's two numeric arguments.
        List<String> idList = Collections.singletonList(item.getNodeId());
        addDisposable(commonModuleDataManager.getEPGDetailResponse(idList, -1, 1)
                .subscribe(data -> {
                    // The current programme is chosen from the response; when one is found, the
                    // same item object is filled in and handed back to the view.
                    EPGDetailResponse.ProgramsDTO latestEpgProgram = LiveEPGUtils.findCurrentEPGProgram(data);
                    if (latestEpgProgram != null) {
                        item.setName(latestEpgProgram.getName());
                        item.setEpgChannel(item.getNodeId());
                        // The display channel name is "CH" plus the node id, and the EPG channel
                        // is the bare node id.
                        item.setEpgChannelName("CH" + item.getNodeId());
                        item.setStartTime(latestEpgProgram.getStartTime());
                        item.setEndTime(latestEpgProgram.getEndTime());
                        mView.updateCurrentEPGProgram(item);
                    } else {
                        mView.showToastMessage("getCurrentEPGProgram: null");
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // No special code is handled here: a non-empty message shows a dialog, and
                        // every error is logged and toasted.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                        PccwLogger.e(e.toString());
                        mView.showToastMessage("getCurrentEPGProgram: " + e.toSimpleString());
                    }
                }));
    }

    /**
     * Get the vod information
     *
     * @param item: MovieList.Item object
     */
    @Override
    public void getVodDetail(String vodId, MovieList.Item item) {
        // Only this request switches threads explicitly: the call runs on the IO scheduler and
        // results are delivered on the Android main thread, where the view is touched.
        List<String> idList = Collections.singletonList(vodId);
        addDisposable(this.commonModuleDataManager.getVodProductDetail(idList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Log.d(TAG, "getVODDetail response: " + data);
                    VodProductDetailResponse response = JSON.parseObject(data, VodProductDetailResponse.class);
                    // Only the first product detail is used, and only on "SUCCESS" with a
                    // non-empty list; any other response is ignored. The item's payment type is
                    // set before the view gets its library id and classification.
                    if ("SUCCESS".equals(response.getResponseCode()) && CollectionUtils.isNotEmpty(response.getProductDetailList())) {
                        VodProductDetailResponse.ProductDetailListDTO vodProductDetail = response.getProductDetailList().get(0);
                        item.setPaymentType(vodProductDetail.getPaymentType());
                        mView.onVodDetailObtained(vodId, vodProductDetail.getLibId(), vodProductDetail.getWebClassification(), item);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Failures are only toasted; no dialog is shown.
                        mView.showToastMessage(e.toString());
                    }
                })
        );
    }

    /**
     * Get the vod Url
     *
     * @param nodeID     : String object
     * @param seriesID   : String object
     * @param libraryId  : String object
     * @param sessionId: String
     * @param vodItem:   MovieList.Item object
     */
    @Override
    public void getVodUrl(String nodeID, String libraryId, String seriesID, MovieList.Item vodItem, String sessionId) {

        // Logs the time of the request before it is sent.
        PccwLogger.d("getVodProductDetail_request", PCCWDateUtils.getTimeInHMA(System.currentTimeMillis()), new Object[0]);

        // nodeID, libraryId and sessionId form the request; seriesID and vodItem are only
        // forwarded to the player call.
        addDisposable(commonModuleDataManager.programGetVodUrl(nodeID, libraryId, sessionId).subscribe(data -> {
            PccwLogger.d("getPlayerUrl :" + data);
            GetVodURlResponse vodResponse = JSON.parseObject(data, GetVodURlResponse.class);
            // Objects.equals is used, so a missing response code falls into the toast branch
            // instead of throwing.
            if (Objects.equals(vodResponse.getResponseCode(), "SUCCESS")) {
                List<String> rtspURL = vodResponse.getAsset();
                GetVodURlResponse.ResultDTO result = new GetVodURlResponse.ResultDTO();
                result.setEntity(new ArrayList<>());
                // Each asset URL becomes one entity with targetVideo false and the same bookmark
                // text; for example two assets and bookmark 120 give two entities with bookmark
                // "120". An empty asset list still starts the player with no entities.
                if (!rtspURL.isEmpty()) {
                    for (String url : rtspURL) {
                        GetVodURlResponse.ResultDTO.EntityDTO entity = new GetVodURlResponse.ResultDTO.EntityDTO();
                        entity.setRtspLink(url);
                        entity.setTargetVideo(false);
                        entity.setBookMarkTime(String.valueOf(vodResponse.getBookmark()));
                        result.getEntity().add(entity);
                    }
                }
                mView.playVODPlayer(nodeID, result, seriesID, vodItem, sessionId);
            } else {
                mView.showToastMessage("getVodUrl response : " + data);
            }
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                // The error number is derived from the code before any branch runs. The order of
                // the checks sets priority: device not registered, concurrent limit, subscription
                // needed, a positive error number (a dialog showing that number), code 1002, then
                // the message, and finally the raw code. Every error is logged and toasted after
                // its dialog.
                int num = NMAFBasicCheckout.getErrorNumber(e.getCode());
                if ("DEVICE_NOT_REGISTER".equals(e.getCode())) {
                    mView.showDeviceControlDialog();
                } else if ("EXCEED_CONCURRENT_LIMIT".equals(e.getCode())) {
                    mView.showChannelNotPlayableDialog();
                } else if ("NEED_SUB".equals(e.getCode())) {
                    mView.showSubscriptionDialog(vodItem);
                } else if (num > 0) {
                    DialogUtils.getInstance().showMinGuideDialog(mContext,
                            mContext.getString(R.string.dialog_oops),
                            mContext.getString(R.string.dialog_with_error_code, String.valueOf(num)),
                            null, new DialogUtils.MiniGuideDialogListener() {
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
}

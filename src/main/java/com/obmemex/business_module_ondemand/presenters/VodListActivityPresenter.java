/*
 * Builds the "more options" list shown for a VOD or EPG item and hands it to the view.
 * getVodMoreOption picks ids from the item according to the entry point and requests the options
 * JSON. getU3ItemCaption parses it, collects every vod and epg id, and asks for captions whose
 * subscribed, rented and watchlist state it writes into the parsed result. processShowData then
 * filters the entries, turns them into MovieList.Item lists for vod, epg and mynow, and passes
 * them to updateVodList. The list is still shown without caption state when there are no ids or
 * the caption request fails, but nothing reaches the view unless the first response code is
 * "SUCCESS".
 */
package com.obmemex.business_module_ondemand.presenters;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.model.http.ApiUrls;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionResponse;
import com.obmemex.common.model.domain.VodMoreOptionResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.CommonUtils;
import com.obmemex.librarybase.utils.ImageUrlUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarybase.utils.ProgramUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.ProgramDetailUtils;
import com.obmemex.nowtv.business_module_program_detail.util.StringUtil;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VodListActivityPresenter extends BasePresenter<OnDemandContract.VodListActivityContract.IView> implements OnDemandContract.VodListActivityContract.IPresenter{

    /**
     * Log tag for the warning written when a product fails the playability check.
     */
    private static final String TAG = "VodListActivityPresenter";

    @Inject
    ApiUrls apiUrls;
    /**
     * Source of both network calls; member injection sets it after the constructor runs, so it is
     * null until injection has finished.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;
    @Inject
    Environment environment;

    /**
     * Empty on purpose: the three fields are assigned by member injection after construction, not
     * here.
     */
    @Inject
    public VodListActivityPresenter() {
    }


    /**
     * entryPoint must be non-null because equals is called on it, and item.getItemInfo() must be
     * non-null whenever the original item id is empty.
     */
    @Override
    public void getVodMoreOption(MovieList.Item item,String entryPoint) {
        // The original id and type win when present; otherwise the item's own id and type are
        // used.
        String productIdOri = TextUtils.isEmpty(item.getOriItemId()) ? item.getItemInfo().getId() : item.getOriItemId();
        String itemType = TextUtils.isEmpty(item.getOriItemType()) ? item.getType() : item.getOriItemType();

        String productId = null;
        // For example, a watch-now entry of type "epgSeries" sends the series id, while a movie
        // sends the VOD product id; every other entry point sends sid for the three series types
        // and cid for the rest.
        if (entryPoint.equals("key_entry_point_program_detail_watch_now")){
            if ("series".equals(item.getType()) || "epgSeries".equals(item.getType()) || "npvrSeries".equals(item.getType())){
                productId = item.getSeriesId();
            }else {
                productId = item.getVodProductId();
            }
        }else {
            if ("series".equals(item.getType()) || "epgSeries".equals(item.getType()) || "npvrSeries".equals(item.getType())){
                productId = item.getSid();
            }else {
                productId = item.getCid();
            }
        }

        // If neither the original id nor the info id is set, the request reuses the chosen
        // productId so the first argument is not empty.
        if (TextUtils.isEmpty(productIdOri)){
            productIdOri = productId;
        }
        // productId is reassigned above, so the lambda needs this effectively final copy.
        final String finalProductId = productId;
        addDisposable(commonModuleDataManager.getVodMoreOption(productIdOri, itemType,productId)
                .subscribe(s -> getU3ItemCaption(s,item,entryPoint,finalProductId),new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Codes are compared as text, so only the string "1002" opens the
                        // back-to-home dialog; any other error shows a message dialog only when it
                        // has a message, and every error is logged.
                        if (e.getCode().equals(String.valueOf(1002))){
                            DialogUtils.showBack2HomeDialog(mContext);
                        }else if (!TextUtils.isEmpty(e.getMessage())){
                            DialogUtils.showMsgDialog(mContext,e.getMessage());
                        }
                        PccwLogger.e(e.toString());
                    }
                }));

    }

    /**
     * s is the raw options JSON; productId is the id chosen in getVodMoreOption and is used later
     * to hide the item itself from the list.
     */
    private void getU3ItemCaption(String s, MovieList.Item item,String entryPoint,String productId) {
        String productIdOri = !TextUtils.isEmpty(item.getVodProductId()) ? item.getVodProductId() : item.getSeriesId();
        VodMoreOptionResponse response = JSON.parseObject(s, VodMoreOptionResponse.class);
        List<GetU3ItemCaptionData> dataList = new ArrayList<>();
        // A null parse or any code other than "SUCCESS" ends here with no view update.
        if (response != null && "SUCCESS".equals(response.getResponseCode())){
            VodMoreOptionResponse.ResultDTO result = response.getResult();
            if (result != null){
                if (result.getVod() != null){
                    // Id and type pairs from both the vod and epg lists go into one caption
                    // request; results are matched by id later, so their order does not matter.
                    for (VodMoreOptionResponse.ResultDTO.VodInfo vodInfo : result.getVod()) {
                        GetU3ItemCaptionData data = new GetU3ItemCaptionData();
                        data.setItemId(vodInfo.getId());
                        data.setItemType(vodInfo.getType());
                        dataList.add(data);
                    }
                }
                if (result.getEpg() != null){
                    for (VodMoreOptionResponse.ResultDTO.EpgDTO epgItem : result.getEpg()) {
                        GetU3ItemCaptionData data = new GetU3ItemCaptionData();
                        data.setItemId(epgItem.getId());
                        data.setItemType(epgItem.getType());
                        dataList.add(data);
                    }
                }
            }
            // With no ids there is nothing to enrich, so the list is shown at once; a null result
            // makes processShowData return without updating the view.
            if (dataList.size() == 0){
                processShowData(response.getResult(),entryPoint,productId,item.getIsGroup(),entryPoint);
                return;
            }
            // The request runs on the io scheduler and the result is observed on the main thread,
            // because processShowData ends by updating the view.
            addDisposable(commonModuleDataManager.getU3ItemCaption(dataList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(u3Response -> {
                        // getResult() is non-null here, since a non-empty request list is built
                        // only from a non-null result.
                        GetU3ItemCaptionResponse u3CaptionResponse = JSON.parseObject(u3Response, GetU3ItemCaptionResponse.class);
                        List<VodMoreOptionResponse.ResultDTO.VodInfo> vod = response.getResult().getVod();
                        if (vod != null){
                            for (VodMoreOptionResponse.ResultDTO.VodInfo vodInfo : vod) {
                                // Each caption whose id matches overwrites the flags, so with
                                // duplicate ids the last caption wins; getResponse() and every vod
                                // id must be non-null. A caption that is not subscribed but is
                                // rented sets subscribedOrRented to true.
                                for (GetU3ItemCaptionResponse.Caption caption : u3CaptionResponse.getResponse()) {
                                    if (vodInfo.getId().equals(caption.getId())){
                                        vodInfo.setSubscribedOrRented(caption.isSubscribed() || caption.isRented());
                                        vodInfo.setInWatchlist(caption.getInWatchlist());
                                    }
                                }
                            }
                        }
                        List<VodMoreOptionResponse.ResultDTO.EpgDTO> epg = response.getResult().getEpg();
                        if (epg != null){
                            for (VodMoreOptionResponse.ResultDTO.EpgDTO epgDTO : epg) {
                                for (GetU3ItemCaptionResponse.Caption caption : u3CaptionResponse.getResponse()) {
                                    if (epgDTO.getId().equals(caption.getId())){
                                        epgDTO.setSubscribedOrRented(caption.isSubscribed() || caption.isRented());
                                        epgDTO.setInWatchlist(caption.getInWatchlist());
                                    }
                                }
                            }
                        }
                        // The result now carries the caption flags, which the watch-now filter in
                        // processShowData reads.
                        processShowData(response.getResult(),entryPoint, productId,item.getIsGroup(),entryPoint);
                    },new ErrorConsumer() {

                        @Override
                        protected void error(ApiException e) {
                            // On failure the list is still shown, using whatever subscribed,
                            // rented and watchlist values came from the first response.
                            processShowData(response.getResult(), entryPoint,productId,item.getIsGroup(),entryPoint);
                            PccwLogger.e(e.toString());
                        }
                    }));
        }
    }


    /**
     * Both callers pass the same value for entryPoint and fromEntryPoint: entryPoint decides the
     * mynow split and fromEntryPoint the watch-now filters. productId must be non-null when the
     * vod list has entries.
     */
    private void processShowData(VodMoreOptionResponse.ResultDTO result,String entryPoint,String productId,String isGroup,String fromEntryPoint) {
        ArrayList<MovieList.Item> vodList = new ArrayList<>();
        ArrayList<MovieList.Item> epgList = new ArrayList<>();
        ArrayList<MovieList.Item> mynowList = new ArrayList<>();
        // When result is null, updateVodList is not called and the view keeps what it had.
        if (result != null){
            List<VodMoreOptionResponse.ResultDTO.VodInfo> vod = result.getVod();
            List<VodMoreOptionResponse.ResultDTO.EpgDTO> epg = result.getEpg();
            if (vod != null && vod.size() > 0){
                for (VodMoreOptionResponse.ResultDTO.VodInfo info : vod) {
                    //传入的id与该数据id相同且当前产品不是分组时跳过
                    if (productId.equals(info.getId()) && !CommonUtils.isTrue(isGroup)){
                        continue;
                    }
                    //watch now的进入会过滤掉PPS/PPV类型和未订阅的记录
                    if ("key_entry_point_program_detail_watch_now".equals(fromEntryPoint) && ((ProgramUtils.isPPSOr_PPV(info.getPaymentType()) || !info.isSubscribedOrRented()))){
                        continue;
                    }
                    // The playability check runs last, after the cheaper id and watch-now filters.
                    if (!checkIfVodMoreOptionOttPlayable(info)) {
                        Log.w(TAG, "--- processShowData --- Product is unplayable: " + info.getId());
                        continue;
                    }

                    // Vod entries get rootType "product" and keep their id in ItemInfo, while EPG
                    // entries below get rootType "epg" and keep theirs as nodeId.
                    MovieList.Item moreOption = new MovieList.Item();
                    moreOption.setType(info.getType());
                    moreOption.setRootType("product");
                    // The title is composed from sponsor, brand, season, episode, version and
                    // names; which of them appear is up to StringUtil.
                    String name = StringUtil.getVodMoreOptionTitle(mContext,info.getSponsor(), info.getBrandName(), info.getSeasonNum(), info.getEpisodeNum(), info.getVersion(), info.getSeasonName(), info.getEpisodeName());
                    moreOption.setName(name);
                    moreOption.setLibraryLogo("https://images.vendor.example/shares/vod_images/" + info.getLogoImg1Path());
                    // The poster path is rewritten by ImageUrlUtils to request a 245 by 360 image.
                    moreOption.setImageUrl("https://images.vendor.example/shares/vod_images/" + ImageUrlUtils.getImageUrlFormatWH(info.getPortraitImage(),245,360));
                    moreOption.setInWatchList(info.isInWatchlist());
                    MovieList.ItemInfo itemInfo = new MovieList.ItemInfo();
                    itemInfo.setId(info.getId());
                    moreOption.setItemInfo(itemInfo);
                    vodList.add(moreOption);
                }
            }
            //watch now进入时不显示更多EPG
            if (!"key_entry_point_program_detail_watch_now".equals(fromEntryPoint)){
                if (epg != null && epg.size() > 0){
                    for (VodMoreOptionResponse.ResultDTO.EpgDTO item : epg) {
                        MovieList.Item epgItem = new MovieList.Item();
                        epgItem.setType(item.getType());
                        epgItem.setRootType("epg");
                        //logo通过channelId组装
                        epgItem.setLibraryLogo("https://images.vendor.example/shares/channelPreview/img/en_us/color/ch" + item.getChannelId() + "_150_75");
                        // Without a portrait image the poster falls back to the channel preview at
                        // the same 245 by 360 size, built from the channel id.
                        String imageUrl = TextUtils.isEmpty(item.getPortraitImage()) ? "https://images.vendor.example/shares/channelPreview/img/en_us/color/ch" + item.getChannelId() + "_245_360" : "https://images.vendor.example/shares/epg_images/" + ImageUrlUtils.getImageUrlFormatWH(item.getPortraitImage(),245,360);
                        epgItem.setImageUrl(imageUrl);
                        epgItem.setNodeId(item.getId());
                        epgItem.setInWatchList(item.isInWatchlist());
                        // Start times are epoch milliseconds, since the mynow branch compares them
                        // with System.currentTimeMillis.
                        String dmmTime = PCCWDateUtils.getDMMTime(item.getActualStartTime());
                        // The replacements turn the formatted time's English AM and PM, and two
                        // escaped markers, into lowercase am and pm; the channel name then follows
                        // the current language, English only for "en_us".
                        epgItem.setStartTime(dmmTime.replace("AM","am").replace("PM","pm").replace("\u4e0b\u5348","pm").replace("\u4e0a\u5348","am"));                            if ("en_us".equals(CommonConstant.getCurrentLanguage())){
                            epgItem.setEpgChannelName(item.getChannelEngName());
                        }else {
                            epgItem.setEpgChannelName(item.getChannelChiName());
                        }
                        // The program name is used, falling back to the series name when it is
                        // empty.
                        epgItem.setName(TextUtils.isEmpty(item.getProgName()) ? item.getSeriesName() : item.getProgName());
                        //从mynow进入时只保留未开始或正在播放的节目，放在mynow
                        if ("key_entry_point_mynow".equals(entryPoint)){
                            // Example: a show from 10:00 to 11:00 is kept at 09:00 or 10:30 and
                            // dropped at 11:30; one starting exactly now matches neither branch
                            // and is dropped too.
                            long currentTimeMillis = System.currentTimeMillis();
                            if (item.getActualStartTime() > currentTimeMillis){
                                epgItem.setPosterTag("COMING_UP");
                                mynowList.add(epgItem);
                            }else if (item.getActualStartTime() < currentTimeMillis && currentTimeMillis<item.getEndTime()){
                                epgItem.setPosterTag("COMING_UP");
                                mynowList.add(epgItem);
                            }
                        }else {
                            // Outside mynow every EPG entry goes to the epg list without any time
                            // check.
                            epgList.add(epgItem);
                        }
                    }
                }
            }
            // From mynow the epg list is always empty, and from watch now both the epg and mynow
            // lists are.
            mView.updateVodList(vodList,epgList,mynowList);
        }
    }


    /**
     * Uses the product's HLS and MBTS flags when either is set. For a series with neither set, it
     * takes both flags from the first episode that has "Y" in either, or the first-product flags
     * when there is no episode list; other types with neither flag are checked with two empty
     * strings. Example: episodes with flags N/N then Y/empty give HLS "Y" and MBTS "".
     */
    private boolean checkIfVodMoreOptionOttPlayable(VodMoreOptionResponse.ResultDTO.VodInfo vodInfo) {
        String productType = vodInfo.getType();
        // Null flags become "", so they reach the final check as empty strings.
        String productHLS = TextUtils.isEmpty(vodInfo.getProductHLSOnAirHLS()) ? "" : vodInfo.getProductHLSOnAirHLS();
        String productMBTS = TextUtils.isEmpty(vodInfo.getProductMBTSOnAirMBTS()) ? "" : vodInfo.getProductMBTSOnAirMBTS();

        if (TextUtils.isEmpty(productHLS) && TextUtils.isEmpty(productMBTS)) {
            if ("series".equals(productType)) {
                List<VodMoreOptionResponse.ResultDTO.VodEpisode> episodes = vodInfo.getEpisodeList();
                if (episodes != null && episodes.size() > 0) {
                    for (VodMoreOptionResponse.ResultDTO.VodEpisode episode : episodes) {
                        if ("Y".equalsIgnoreCase(episode.getProductHLSOnAirHLS()) || "Y".equalsIgnoreCase(episode.getProductMBTSOnAirMBTS())) {
                            // Both flags are copied as they are, so the one that is not "Y" may be
                            // empty or null.
                            productHLS = episode.getProductHLSOnAirHLS();
                            productMBTS = episode.getProductMBTSOnAirMBTS();
                            break;
                        }
                    }
                } else {
                    //没有分集列表时取首个产品的播放信息
                    if (!TextUtils.isEmpty(vodInfo.getFirstProductHLSOnAir())) {
                        productHLS = vodInfo.getFirstProductHLSOnAir();
                    }
                    if (!TextUtils.isEmpty(vodInfo.getFirstProductMBTSOnAir())) {
                        productMBTS = vodInfo.getFirstProductMBTSOnAir();
                    }
                }
            }
        }
        // The argument order is MBTS first, then HLS.
        return ProgramDetailUtils.INSTANCE.isOttProductPlayable(productMBTS, productHLS);
    }

    /**
     * The presenter is itself the lifecycle observer, so lifecycle callbacks in its type hierarchy
     * reach this instance.
     */
    @Override
    public LifecycleObserver getLifecycleObserver() {
        return this;
    }
}

/*
 * Drives the coming-up guide screen. loadDetail chains three requests through the data manager: an
 * episode's EPG detail, then the detail of each program it lists, then VOD product detail. It
 * hands the result to the view as a list plus a scroll position. The second stage builds
 * currentList, the state the later steps share, keeping only programs on air or starting within
 * six days; the last stage patches its first entry with VOD data. Watchlist add and remove pick
 * the VOD or EPG endpoint by item type and keep the WatchListUtils cache and the view row in step
 * with the server's answer.
 */
package com.obmemex.nowtv.feature.comingup;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.util.Log;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistResponse;
import com.obmemex.common.model.domain.AddVodToWatchlistResponse;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.EPGProgramDetailListResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistResponse;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistResponse;
import com.obmemex.common.model.domain.VodProductDetailResponse;
import com.obmemex.common.model.domain.WatchListResponse;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarybase.utils.ToastUtils;
import com.obmemex.librarywidget.components.DialogUtils;
import com.obmemex.librarywidget.utils.EPGUtil;
import com.obmemex.librarywidget.utils.WatchListUtils;
import com.obmemex.librarywidget.vo.ComingUpInfoItemVO;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ComingUpGuidePresenter extends BasePresenter<ComingUpGuideContract.IView>
        implements ComingUpGuideContract.IPresenter {

    // item type for an entry shown with its landscape image as background
    public static final String TYPE_WIP = "1";
    // item type for an entry shown without background (portrait image)
    public static final String TYPE_NO_BG = "2";

    /**
     * Set by the members injector after the constructor returns, so it is still null inside the
     * constructor; every request in this class goes through it.
     */
    @Inject
    CommonContract.IModel commonModuleDataManager;

    @Inject
    ComingUpGuidePresenter() {
    }

    /**
     * Null until the second stage of loadDetail runs, and each load replaces it with a new list
     * that resetCurrentList and the final subscriber then read and update. All of them touch it on
     * the main thread, since observeOn(mainThread) comes before each flatMap and before the
     * subscriber.
     */
    private List<ComingUpInfoItemVO> currentList;

    @Override
    public void loadDetail(String episodeId, String channelId, long programId) {
        // Each stage parses the previous response string with fastjson and returns the next
        // request, so a failure at any stage ends the whole chain.
        addDisposable(commonModuleDataManager.getEPGDetailResponse(Collections.singletonList(episodeId), -1, 7)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(getProgramIdsList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(getProgramItem())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String data) throws Throwable {
                        // Both stay -1 unless the scan below finds something, and -1 is what the
                        // view receives when neither is found.
                        int currentIndex = -1, needScrollIndex = -1;
                        VodProductDetailResponse parse = JSON.parseObject(data, VodProductDetailResponse.class);
                        List<VodProductDetailResponse.ProductDetailListDTO> productDetailList = parse.getProductDetailList();
                        if (productDetailList != null && !productDetailList.isEmpty()) {
                            for (int i = 0, size = productDetailList.size(); i < size; i++) {
                                VodProductDetailResponse.ProductDetailListDTO dto = productDetailList.get(i);
                                // Each product DTO is compared with the first list entry only, so
                                // DTOs whose episode id does not match it leave the list
                                // untouched.
                                resetCurrentList(dto);
                            }
                        } else {
                            // After the message the scan still runs, so the view still gets the
                            // EPG-only list.
                            mView.showToastMessage("ProductDetailList is Empty: " + data);
                        }

                        // Worked example: with [A on air, B, C whose programId matches], i=0 sets
                        // currentIndex to 0 and i=2 sets needScrollIndex to 2 and stops, so the
                        // view is given 2. With no match it is given 0, the on-air entry.
                        for (int i = 0, size = currentList.size(); i < size; i++) {
                            // The break comes before the time check of the matching entry, so
                            // entries at or after the match never set currentIndex.
                            if (currentList.get(i).getProgramId() == programId) {
                                needScrollIndex = i;
                                break;
                            }
                            long now = System.currentTimeMillis();
                            // Bounds are exclusive here, unlike the inclusive check used when the
                            // list is built; if several entries qualify, the last one scanned
                            // before any match wins.
                            if (now < currentList.get(i).getEndTime() && now > currentList.get(i).getStartTime()) {
                                currentIndex = i;
                            }
                        }

                        mView.updateProgramList(currentList, needScrollIndex != -1 ? needScrollIndex : currentIndex);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Errors that reach this consumer end the chain without a list update; the
                        // exception text is shown as is.
                        mView.showToastMessage(e.toString());
                    }
                }));
    }

    /**
     * Merges one VOD product DTO into the head of currentList, matched by comparing the head's
     * programId as a decimal string with the DTO's episode id; for example, programId 12345
     * matches episode id "12345". Expects currentList to be non-null, which holds once
     * getProgramItem has run.
     */
    private void resetCurrentList(VodProductDetailResponse.ProductDetailListDTO dto) {
        if (currentList.size() > 0 && String.valueOf(currentList.get(0).getProgramId()).equals(dto.getEpisodeId())) {
            ComingUpInfoItemVO comingUpInfoItemVO = currentList.get(0);
            comingUpInfoItemVO.setTitle(dto.getEpisodeTitle());
            comingUpInfoItemVO.setDesc(dto.getProductSubtitle());
            comingUpInfoItemVO.setImgUrl(dto.getLandscapeImage());
            comingUpInfoItemVO.setIsNpvrProg(dto.getIsNPVR());

            comingUpInfoItemVO.setTitle(dto.getEpisodeTitle());

            // The layout type replaces the "epg" type given when the item was built, and the image
            // set above is overwritten: the landscape image when it is present and non-empty, the
            // portrait image otherwise.
            if (dto.getLandscapeImage() != null && !"".equals(dto.getLandscapeImage())) {
                comingUpInfoItemVO.setItemType(TYPE_WIP);
                comingUpInfoItemVO.setImgUrl(dto.getLandscapeImage());
            } else {
                comingUpInfoItemVO.setItemType(TYPE_NO_BG);
                comingUpInfoItemVO.setImgUrl(dto.getPortraitImage());
            }

            // The entry was changed in place, so this stores the same object back at index 0.
            currentList.set(0, comingUpInfoItemVO);
        }
    }

    /**
     * First flatMap stage: turns the EPG detail response into the request for program details.
     */
    private Function<String, Observable<String>> getProgramIdsList() {

        return new Function<String, Observable<String>>() {

            @Override
            public Observable<String> apply(String data) throws Throwable {
                PccwLogger.e("cqda", data, new Object[0]);
                List<String> programIntList = new ArrayList<>();
                EPGDetailResponse rsp = JSON.parseObject(data, EPGDetailResponse.class);
                // Only the first EPG detail entry is used; if there is none, or it has no
                // programs, the next request goes out with an empty id list.
                if (rsp.getEpgDetail() != null && rsp.getEpgDetail().size() > 0
                        && rsp.getEpgDetail().get(0).getPrograms() != null && rsp.getEpgDetail().get(0).getPrograms().size() > 0) {
                    EPGDetailResponse.EpgDetailDTO epgDetailDTO = rsp.getEpgDetail().get(0);
                    for (int i = 0, size = epgDetailDTO.getPrograms().size(); i < size; i++) {
                        // The ids sent are the programs' vim program ids, as decimal strings.
                        programIntList.add(String.valueOf(epgDetailDTO.getPrograms().get(i).getVimProgramId()));
                    }
                }

                return commonModuleDataManager.getEPGProgramDetailListResponse(programIntList);
            }
        };
    }

    /**
     * Second flatMap stage: maps each program to a ComingUpInfoItemVO, filters them by time window
     * into a fresh currentList, and returns the VOD product detail request for the product ids it
     * found.
     */
    private Function<String, Observable<String>> getProgramItem() {

        return new Function<String, Observable<String>>() {

            @Override
            public Observable<String> apply(String data) throws Throwable {
                EPGProgramDetailListResponse epgProgramDetailListResponse = JSON.parseObject(data,EPGProgramDetailListResponse.class);
                List<String> productIds = new ArrayList<>();
                // Replaced before any entry is parsed, so a response with no programs leaves an
                // empty list rather than the previous load's list.
                currentList = new ArrayList<>();


                if (epgProgramDetailListResponse.getEpgProgramList() != null && epgProgramDetailListResponse.getEpgProgramList().size() > 0) {
                    for (int i = 0, programListSize = epgProgramDetailListResponse.getEpgProgramList().size(); i < programListSize; i++) {
                        EPGProgramDetailResponse.EpgProgramDTO item = epgProgramDetailListResponse.getEpgProgramList().get(i);

                        Log.d("item.getGenre()", "item.getProgName()=" + item.getProgName());
                        Log.d("item.getGenre()", "item.getGenre()=" + item.getGenre());

                        // The English synopsis is used only when the current language is exactly
                        // en_us; every other value gets the Chinese one.
                        boolean isEnglish = "en_us".equals(CommonConstant.getCurrentLanguage());
                        ComingUpInfoItemVO context = new ComingUpInfoItemVO();

                        context.setTitle(EPGUtil.getEPGProgramFullTitle(item));
                        //maintitle
                        context.setDetailTitle(EPGUtil.getEPGProgramTitle(item));
                        //subtitle
                        context.setDetailSubTitle(EPGUtil.getEPGProgramSubTitle(item));

                        context.setDesc(isEnglish ? item.getEngSynopsis() : item.getChiSynopsis());
                        context.setGenre(item.getGenre());
                        context.setStartTime(item.getActualStartTime());
                        context.setEndTime(item.getEndTime());
                        context.setHasOtherTime(item.getHasOtherTime());


                        context.setVodNodeId(item.getVodNodeId());

                        context.setIsNpvrProg(item.getIsNpvrProg());

                        // Programs without a product id still enter the list but add nothing to
                        // the VOD request.
                        if (item.getVodProductId() != null) {
                            productIds.add(item.getVodProductId());
                        }

                        context.setVodProductId(item.getVodProductId());
                        context.setProgramId(item.getProgramId());

                        // Marks the entry as an EPG item; resetCurrentList may later give the head
                        // entry a layout type, which getEpgWatchlistType maps back to epg.
                        context.setItemType("epg");
                        context.setCid(item.getCid());
                        context.setSid(item.getSid());
                        context.setChannelId(String.valueOf(item.getChannelId()));
                        // With a non-blank portrait file name, both the image URL and the
                        // landscape URL point at it. Otherwise only the image URL is set, to a
                        // channel preview built from the channel id.
                        if (item.getPortraitImage() != null && !item.getPortraitImage().trim().isEmpty()) {
                            context.setImgUrl("https://images.media.example/shares/epg_images/" + item.getPortraitImage());
                            context.setLandscapeImage("https://images.media.example/shares/epg_images/" + item.getPortraitImage());
                        } else {
                            context.setImgUrl("https://images.media.example/shares/channelPreview/img/en_us/color/ch" + item.getChannelId() + "_335_241");
                        }

                        // The flag comes from the locally cached watchlist, keyed by the program
                        // id as a string, not from a server call.
                        if (WatchListUtils.getInstance().checkIdInWatchList(String.valueOf(item.getProgramId()))) {
                            context.setInWatchlist(true);
                        } else {
                            context.setInWatchlist(false);
                        }
                        long currentMillis = System.currentTimeMillis();
                        // First window: programs on air now, with inclusive bounds.
                        if (currentMillis >= context.getStartTime() && currentMillis <= context.getEndTime()) {
                            currentList.add(context);
                        }

                        // Second window: programs starting now or later whose start is at most six
                        // days away, i.e. 518,400,000 ms, which fits in an int. For example, a
                        // start 3 hours ahead gives a diff of 10,800,000 and is kept, while a
                        // start 7 days ahead is dropped.
                        if (context.getStartTime() >= currentMillis) {
                            if (currentMillis <= context.getEndTime()) {
                                long diff = context.getStartTime() - currentMillis;
                                if (diff <= 1000 * 60 * 60 * 24 * 6) {//6天内
                                    currentList.add(context);
                                }
                            }
                        }
                    }

                    // Uses ComingUpInfoItemVO's natural ordering; the scan in loadDetail and the
                    // head check in resetCurrentList both work on this order.
                    Collections.sort(currentList);

                }
                // Called even when productIds is empty.
                return commonModuleDataManager.getVodProductDetail(productIds);
            }
        };
    }

    /**
     * Items typed product or series go to the VOD endpoint; anything else, including epg and the
     * layout types 1 and 2, is handled as an EPG program.
     */
    @Override
    public void putWatchlist(ComingUpInfoItemVO itemVO) {
        if (!(itemVO.getItemType().equals("product") || itemVO.getItemType().equals("series"))) {

            addEpgToWatchList(itemVO);

        } else {

            addVodToWatchList(itemVO);

        }
    }

    /**
     * Uses the same routing rule as putWatchlist.
     */
    @Override
    public void removeWatchList(ComingUpInfoItemVO itemVO) {

        if (!(itemVO.getItemType().equals("product") || itemVO.getItemType().equals("series"))) {

            removeEpgFromWatchList(itemVO);

        } else {

            removeVodFromWatchList(itemVO);

        }

    }

    /**
     * Sends the item type and the program id as a string.
     */
    private void addVodToWatchList(ComingUpInfoItemVO itemVO) {
        addDisposable(commonModuleDataManager.putVodToWatchList(itemVO.getItemType(), itemVO.getProgramId() + "")
                .subscribe(itemDetail -> {
                    AddVodToWatchlistResponse rsp = JSON.parseObject(itemDetail, AddVodToWatchlistResponse.class);
                    // On success the cache gets an entry keyed by the program id string, so later
                    // checkIdInWatchList calls see it, and the row is refreshed. A false status is
                    // reported as already added.
                    if (rsp.getData().isStatus()) {
                        //add to watchlist
                        WatchListResponse watchListResponse = new WatchListResponse();
                        watchListResponse.setItemId(itemVO.getProgramId() + "");
                        watchListResponse.setItemType(itemVO.getItemType());
                        WatchListUtils.getInstance().getCurrentUserWatchList()
                                .put(watchListResponse.getItemId(), watchListResponse);

                        itemVO.setInWatchlist(true);

                        mView.updateProgramListItem(itemVO);

                    } else {
                        //already added
                        ToastUtils.showToast(mContext, "already add to WatchList", Toast.LENGTH_SHORT);
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // The error code is compared with the string 1002, which opens the
                        // back-to-home dialog. Other errors show their message, and errors with an
                        // empty message show nothing.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * Removes one VOD item by program id and type; on success only the cached watchlist entry is
     * dropped.
     */
    private void removeVodFromWatchList(ComingUpInfoItemVO itemVO) {
        RemoveVodFromWatchlistRequest.VodList vodList = new RemoveVodFromWatchlistRequest.VodList();
        vodList.setId(String.valueOf(itemVO.getProgramId()));
        vodList.setType(itemVO.getItemType());
        List<RemoveVodFromWatchlistRequest.VodList> vodLists = new ArrayList<>();
        vodLists.add(vodList);

        addDisposable(commonModuleDataManager.removeVodFromWatchlist(vodLists)
                .subscribe(itemDetail -> {
                    RemoveVodFromWatchlistResponse rsp = JSON.parseObject(itemDetail, RemoveVodFromWatchlistResponse.class);
                    if (rsp.getData().isStatus()) {
                        WatchListUtils.getInstance().getCurrentUserWatchList().remove(String.valueOf(itemVO.getProgramId()));
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Same error handling as in addVodToWatchList.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));
    }

    private void addEpgToWatchList(ComingUpInfoItemVO itemVO) {
        // Example: an item of type 1 with isNpvrProg N is sent as epg; with isNpvrProg exactly Y
        // it is sent as npvr, whatever its item type.
        String watchlistType = getEpgWatchlistType(itemVO);
        if ("Y".equals(itemVO.getIsNpvrProg())) {
            watchlistType = "npvr";
        }

        addDisposable(commonModuleDataManager.addEpgProgramToWatchlist(watchlistType, itemVO.getProgramId() + "")
                .subscribe(itemDetail -> {
                    AddEpgProgramToWatchlistResponse rsp = JSON.parseObject(itemDetail, AddEpgProgramToWatchlistResponse.class);
                    if (rsp.getData().isStatus()) {
                        //add to watchlist
                        WatchListResponse watchListResponse = new WatchListResponse();
                        watchListResponse.setItemId(itemVO.getProgramId() + "");
                        // The cache stores the VO's own item type, not the watchlist type sent to
                        // the server.
                        watchListResponse.setItemType(itemVO.getItemType());
                        WatchListUtils.getInstance().getCurrentUserWatchList()
                                .put(watchListResponse.getItemId(), watchListResponse);

                        itemVO.setInWatchlist(true);

                        mView.updateProgramListItem(itemVO);

                    } else {
                        //already added
                        ToastUtils.showToast(mContext, "already add to WatchList", Toast.LENGTH_SHORT);
                    }

                }, new ErrorConsumer() {
                    @Override
                    protected void error(ApiException e) {
                        // Same error handling as in addVodToWatchList.
                        if (e.getCode().equals(String.valueOf(1002))) {
                            DialogUtils.showBack2HomeDialog(mContext);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            DialogUtils.showMsgDialog(mContext, e.getMessage());
                        }
                    }
                }));

    }

    private void removeEpgFromWatchList(ComingUpInfoItemVO itemVO) {
        RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO epg = new RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO();
        epg.setId(String.valueOf(itemVO.getProgramId()));
        // Uses the mapped type without the npvr override that addEpgToWatchList applies.
        epg.setType(getEpgWatchlistType(itemVO));
        // channelId must hold a decimal integer string, as getProgramItem sets it; otherwise
        // Integer.parseInt throws before any request is made.
        epg.setChannelId(Integer.parseInt(itemVO.getChannelId()));
        List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> epgs = new ArrayList<>();
        epgs.add(epg);

        addDisposable(commonModuleDataManager.removeEpgProgramFromWatchlist(epgs)
                .subscribe(itemDetail -> {
                    RemoveEpgProgramFromWatchlistResponse rsp = JSON.parseObject(itemDetail, RemoveEpgProgramFromWatchlistResponse.class);
                    // On success the cache entry is removed, the flag is cleared and the row
                    // refreshed, mirroring the add path.
                    if (rsp.getData().isStatus()) {
                        WatchListUtils.getInstance().getCurrentUserWatchList().remove(String.valueOf(itemVO.getProgramId()));
                        itemVO.setInWatchlist(false);
                        mView.updateProgramListItem(itemVO);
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
     * Layout types set by resetCurrentList() stand for EPG items, so they are sent as "epg".
     */
    private static String getEpgWatchlistType(ComingUpInfoItemVO itemVO) {
        String type = itemVO.getItemType();
        // For example, 1 or 2 becomes epg, while epg, product or any other value, null included,
        // is returned unchanged.
        return TYPE_WIP.equals(type) || TYPE_NO_BG.equals(type) ? "epg" : type;
    }

    @Deprecated
    @Override
    public void loadDttDetail(String channelId, String type, final long time) {

    }

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // The presenter serves as its own lifecycle observer.
        return this;
    }

    @Override
    public void mockData() {

    }
}

/*
 * Sends the common module's catalog, playback, watchlist, favourite, rating and tracking requests,
 * and returns each reply as an Observable of String. Each method builds one request object from
 * its arguments plus shared context, passes it to the injected CommonApis client with a base URL
 * from ApiUrlBase, and composes a ResponseTransformer step onto the result. Shared context comes
 * from the injected Environment (platform) and from static CommonConstant values such as user
 * agent, language and MUP details. Every setter argument is evaluated when the method is called,
 * so platform, language and timestamps reflect that moment. The three injected fields must be set
 * before any method runs.
 */
package com.obmemex.common.model.http;

import android.text.TextUtils;

import com.obmemex.common.model.domain.AddEpgProgramToWatchlistRequest;
import com.obmemex.common.model.domain.AddVodToWatchlistRequest;
import com.obmemex.common.model.domain.ChannelGenreRequest;
import com.obmemex.common.model.domain.CheckEpgProgramInWatchlistRequest;
import com.obmemex.common.model.domain.CheckVodInWatchlistRequest;
import com.obmemex.common.model.domain.CurrentEPGProgramRequest;
import com.obmemex.common.model.domain.EPGDetailRequest;
import com.obmemex.common.model.domain.EPGProgramDetailListRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;
import com.obmemex.common.model.domain.EntitledChannelListRequest;
import com.obmemex.common.model.domain.GetFavoriteRequest;
import com.obmemex.common.model.domain.GetNpvrSeriesRequest;
import com.obmemex.common.model.domain.GetProfileRequest;
import com.obmemex.common.model.domain.GetRatingRequest;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.GetU3ItemCaptionRequest;
import com.obmemex.common.model.domain.GetVodURlRequest;
import com.obmemex.common.model.domain.GetWatchListRequest;
import com.obmemex.common.model.domain.HistoryRequest;
import com.obmemex.common.model.domain.MupInfoRequest;
import com.obmemex.common.model.domain.MyChannelRequest;
import com.obmemex.common.model.domain.MyOnDemandRequest;
import com.obmemex.common.model.domain.ProductDetailRequest;
import com.obmemex.common.model.domain.PutWatchListData;
import com.obmemex.common.model.domain.PutWatchListRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveFavoriteRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveWatchListData;
import com.obmemex.common.model.domain.RemoveWatchListRequest;
import com.obmemex.common.model.domain.SetFavoriteRequest;
import com.obmemex.common.model.domain.SetRatingData;
import com.obmemex.common.model.domain.SetRatingRequest;
import com.obmemex.common.model.domain.TrackEventRequest;
import com.obmemex.common.model.domain.U3HistorySettingRequest;
import com.obmemex.common.model.domain.VodCategoryNodeRequest;
import com.obmemex.common.model.domain.VodLandingListRequest;
import com.obmemex.common.model.domain.VodMoreOptionRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.common.model.domain.VodSeriesDetailRequest;
import com.obmemex.common.model.domain.mup.MupListRequest;
import com.obmemex.common.model.vo.ClickEventVO;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared per injection scope, so all callers use the same three fields; no state
 * is kept between calls beyond what each call builds locally.
 */
@Singleton
public class CommonModuleDataManager implements CommonContract.IModel {

    /**
     * The constructor does nothing, and the three dependencies arrive afterwards by field
     * injection, as the factory's get() shows; an instance made with new outside injection keeps
     * null fields and every method would fail on first use.
     */
    @Inject
    public CommonModuleDataManager() {
    }

    /**
     * Client whose methods take the base URL as their first argument, which lets one interface
     * reach the catalog, NPX and config hosts chosen below.
     */
    @Inject
    CommonApis mCommonApis;

    /**
     * Supplies the base URLs: the catalog URL for most calls, the NPX URL for playback URLs,
     * profile and click tracking, and a separate config URL for the contingency config.
     */
    @Inject
    ApiUrlBase apiUrlBase;

    /**
     * Source of the platform value that watchlist, caption, more-option, history, NPVR-series and
     * on-demand requests carry.
     */
    @Inject
    Environment mEnvironment;

    @Override
    public Observable<String> getWatchList() {
        // Only the platform is set, so the watchlist read depends on no caller input.
        GetWatchListRequest request = new GetWatchListRequest();
        request.setPlatform(mEnvironment.getPlatform());
        return mCommonApis.getWatchList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> putWatchList(List<PutWatchListData> data) {
        PutWatchListRequest request = new PutWatchListRequest();
        // The caller's list is attached as given; an empty or null list is not checked here and
        // goes to the server unchanged.
        request.setData(data);
        return mCommonApis.putWatchList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeWatchList(List<RemoveWatchListData> data) {
        RemoveWatchListRequest request = new RemoveWatchListRequest();
        request.setData(data);
        return mCommonApis.removeWatchList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getMupInfo(String mupID) {
        MupInfoRequest request = new MupInfoRequest();
        request.setMupId(mupID);
        // Unlike the other catalog calls, this one passes no user agent to the client.
        return mCommonApis.getMupInfoApi(apiUrlBase.getCatalogUrl(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get the EPG details of the given channels
     */
    @Override
    public Observable<String> getEPGDetailResponse(List<String> channelIdList, int startDate, int endDate) {
        EPGDetailRequest request = new EPGDetailRequest();
        // Language is read from CommonConstant at call time, so a language switch affects only
        // later calls.
        request.setLang(CommonConstant.getCurrentLanguage());
        request.setChannelIdList(channelIdList);
        // The int start and end values are passed straight through as start and end day; no range
        // check or ordering between them is done here.
        request.setStartDay(startDate);
        request.setEndDay(endDate);

        return mCommonApis.getEPGDetail(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get the EPG program details
     */
    @Override
    public Observable<String> getEPGProgramDetailListResponse(List<String> programIdList) {
        EPGProgramDetailListRequest request = new EPGProgramDetailListRequest();
        request.setLang(CommonConstant.getCurrentLanguage());
        // Language and the program ID list are the only inputs; the list is passed as given.
        request.setProgramIdList(programIdList);

        return mCommonApis.getEPGProgramDetailList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());

    }

    /**
     * get the item captions
     */
    @Override
    public Observable<String> getU3ItemCaption(List<GetU3ItemCaptionData> data) {
        GetU3ItemCaptionRequest request = new GetU3ItemCaptionRequest();
        request.setData(data);
        // Maps the request's two-letter language to the regional form the caption call sends: "en"
        // becomes "en_us", "zh" becomes "zh_tw", and any other value is left as it is.
        switch (request.getLang()) {
            case "en":
                request.setLang("en_us");
                break;
            case "zh":
                request.setLang("zh_tw");
                break;
        }
        request.setPlatform(mEnvironment.getPlatform());
        // This call and getU3ItemCaptionWithCatId are the only ones composed with obtainInIO
        // instead of obtain.
        return mCommonApis.getU3ItemCaption(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtainInIO());
    }
    @Override
    public Observable<String> getU3ItemCaptionWithCatId(List<GetU3ItemCaptionData> data,String catId) {
        GetU3ItemCaptionRequest request = new GetU3ItemCaptionRequest();
        request.setData(data);
        // The category ID is set only when catId is neither null nor empty, so those inputs leave
        // the request's own catId value in place.
        if(!TextUtils.isEmpty(catId)){
            request.setCatId(catId);
        }

        // Same language mapping as getU3ItemCaption: "en" to "en_us", "zh" to "zh_tw", others
        // unchanged.
        switch (request.getLang()) {
            case "en":
                request.setLang("en_us");
                break;
            case "zh":
                request.setLang("zh_tw");
                break;
        }
        request.setPlatform(mEnvironment.getPlatform());
        return mCommonApis.getU3ItemCaption(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtainInIO());
    }

    @Override
    public Observable<String> getVodProductDetail(List<String> productIdList) {
        VodProductDetailRequest request = new VodProductDetailRequest();
        request.setProductIdList(productIdList);
        return mCommonApis.getVodProductDetail(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * play vod
     */
    @Override
    public Observable<String> programGetVodUrl(String productId, String contentId, String pin) {
        GetVodURlRequest request = new GetVodURlRequest();

        // The legacy-style fields come first: productId goes to ProductID and contentId to
        // LibraryID.
        request.setProductID(productId);
        request.setLibraryID(contentId);
        // Schedule ID and dial number are sent as empty strings, and the lock-verified and 4K
        // client flags are always true for this call.
        request.setScheduleID("");
        request.setIsLockVerified(true);
        request.setProductType("SVOD");
        request.setClientFourKtv(true);
        request.setDialNumber("");

        // The PIN goes into both the PIN and Pin fields, and only when it is non-empty; a null or
        // empty pin leaves both unset.
        if (!TextUtils.isEmpty(pin)) {
            request.setPIN(pin);
            request.setPin(pin);
        }

        // MUP ID is passed as CommonConstant returns it, while MUP name and type turn null or
        // empty into "", so both fields always hold a string.
        request.setMupID(CommonConstant.getApiMupId());
        request.setMupName(TextUtils.isEmpty(CommonConstant.getMupName()) ? "" : CommonConstant.getMupName());
        request.setMupType(TextUtils.isEmpty(CommonConstant.getMupType()) ? "" : CommonConstant.getMupType());
        // The product and content ID fields both receive productId, and both type fields say
        // "SVOD".
        request.setProductId(productId);
        request.setContentId(productId);
        request.setContentType("SVOD");
        // Playback URLs come from the NPX host, not the catalog host.
        return mCommonApis.programGetVodUrl(apiUrlBase.getNPXUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get EPG program
     */
    @Override
    public Observable<String> getCurrentEPGProgram(String chanId) {
        CurrentEPGProgramRequest request = new CurrentEPGProgramRequest();
        // Shares its request class with getEPGProgramOtherTimes, but sets the channel ID where
        // that method sets the program ID.
        request.setChannelId(chanId);
        return mCommonApis.getCurrentEPGProgramApi(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGProgramOtherTimes(String programId) {
        CurrentEPGProgramRequest request = new CurrentEPGProgramRequest();
        // Only the program ID field is filled; the channel ID stays unset.
        request.setPid(programId);
        return mCommonApis.getEPGProgramOtherTimes(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVodMoreOption(String catId, String subCatId, String productId) {
        VodMoreOptionRequest request = new VodMoreOptionRequest();
        // Field mapping: catId goes to id, subCatId to type and productId to contentId, plus the
        // platform.
        request.setId(catId);
        request.setType(subCatId);
        request.setContentId(productId);
        request.setPlatform(mEnvironment.getPlatform());
        return mCommonApis.getVodMoreOption(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getProfile() {
        GetProfileRequest request = new GetProfileRequest();
        // An empty profile request is sent to the NPX host with the user agent.
        return mCommonApis.getProfile(apiUrlBase.getNPXUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Click, send events
     */
    @Override
    public Observable<String> sendClickEvent(ClickEventVO clickEventVO) {
        TrackEventRequest request = new TrackEventRequest();
        // Copies six fields one to one from the click event value object into the tracking
        // request, which goes to the NPX host.
        request.setEndTime(clickEventVO.getEndTime());
        request.setStartTime(clickEventVO.getStartTime());
        request.setSessionId(clickEventVO.getSessionId());
        request.setContentType(clickEventVO.getContentType());
        request.setTrackId(clickEventVO.getTrackId());
        request.setContentId(clickEventVO.getContentId());
        return mCommonApis.postClickEvent(apiUrlBase.getNPXUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get vod series details
     */
    @Override
    public Observable<String> getVodSeriesDetail(List<String> seriesIdList) {
        VodSeriesDetailRequest request = new VodSeriesDetailRequest();
        // The series ID list is attached as given.
        request.setSeriesIdList(seriesIdList);
        return mCommonApis.getVodSeriesDetail(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * add vod to watchlist
     */
    @Override
    public Observable<String> putVodToWatchList(String type, String id) {
        AddVodToWatchlistRequest request = new AddVodToWatchlistRequest();
        // Type and ID come from the caller, and platform from Environment.
        request.setType(type);
        request.setId(id);
        request.setPlatform(mEnvironment.getPlatform());
        return mCommonApis.addVodToWatchlist(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }


    /**
     * remove vod from watchlist
     */
    @Override
    public Observable<String> removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodList) {
        RemoveVodFromWatchlistRequest request = new RemoveVodFromWatchlistRequest();
        // The caller's list of VOD entries is sent as given.
        request.setVodList(vodList);
        return mCommonApis.removeVodFromWatchlist(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * add EPG program to watchlist
     */
    @Override
    public Observable<String> addEpgProgramToWatchlist(String ugcId, String programId) {
        AddEpgProgramToWatchlistRequest request = new AddEpgProgramToWatchlistRequest();
        // The ugcId argument is stored in the request's type field, alongside the program ID.
        request.setType(ugcId);
        request.setProgramId(programId);
        return mCommonApis.addEpgProgramToWatchlist(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * remove EPG programs from watchlist
     */
    @Override
    public Observable<String> removeEpgProgramFromWatchlist(List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> epgProgramList) {
        RemoveEpgProgramFromWatchlistRequest request = new RemoveEpgProgramFromWatchlistRequest();
        // The caller's list of EPG program entries is sent as given.
        request.setEpgProgramList(epgProgramList);
        return mCommonApis.removeEpgProgramFromWatchlist(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get u3 history
     */
    @Override
    public Observable<String> getU3History() {
        HistoryRequest request = new HistoryRequest();
        // Platform is the only field set.
        request.setPlatform(mEnvironment.getPlatform());
        return mCommonApis.getU3HistoryApi(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get npvr series data
     */
    @Override
    public Observable<String> getNpvrSeriesListList(List<String> programIdList) {
        GetNpvrSeriesRequest request = new GetNpvrSeriesRequest();
        // Program IDs come from the caller, and platform from Environment.
        request.setProgramIdList(programIdList);
        request.setPlatform(mEnvironment.getPlatform());
        return mCommonApis.getNpvrSeriesListList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get EPG program
     */
    @Override
    public Observable<String> getEPGProgramDetail(String programID) {
        EPGProgramDetailRequest request = new EPGProgramDetailRequest();
        // Only the program ID is set.
        request.setProgramId(programID);

        return mCommonApis.getEPGProgramDetail(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get npvr play url
     */
    @Override
    public Observable<String> getNpvrUrl(String productId, String contentId, String pin, boolean isPlayPreview) {
        GetVodURlRequest request = new GetVodURlRequest();
        // Uses the same request class and endpoint as programGetVodUrl, with product and content
        // type "NPVR" and the same fixed schedule, lock, 4K and dial values.
        request.setScheduleID("");
        request.setIsLockVerified(true);
        request.setProductType("NPVR");
        request.setClientFourKtv(true);
        request.setDialNumber("");

        // MUP fields follow the same rule as in programGetVodUrl: ID as returned, name and type
        // turned into "" when null or empty.
        request.setMupID(CommonConstant.getApiMupId());
        request.setMupName(TextUtils.isEmpty(CommonConstant.getMupName()) ? "" : CommonConstant.getMupName());
        request.setMupType(TextUtils.isEmpty(CommonConstant.getMupType()) ? "" : CommonConstant.getMupType());
        // Product and content ID both receive productId.
        request.setProductId(productId);
        request.setContentId(productId);
        request.setContentType("NPVR");
        return mCommonApis.programGetVodUrl(apiUrlBase.getNPXUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * get my Channel
     */
    @Override
    public Observable<String> getMyChannel() {
        MyChannelRequest request = new MyChannelRequest();
        // An empty request; the reply depends only on the request defaults and the user agent.
        return mCommonApis.getMyChannel(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getFavoriteChannel() {
        GetFavoriteRequest request = new GetFavoriteRequest();
        // The request must carry a list, so it sends exactly one GetFavorite entry with default
        // values.
        List<GetFavoriteRequest.GetFavorite> datas = new ArrayList<>();
        GetFavoriteRequest.GetFavorite data = new GetFavoriteRequest.GetFavorite();
        datas.add(data);
        request.setData(datas);

        return mCommonApis.getFavoriteChannel(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> setFavoriteChannel(String channelId) {
        SetFavoriteRequest request = new SetFavoriteRequest();
        List<SetFavoriteRequest.DataDTO> datas = new ArrayList<>();
        SetFavoriteRequest.DataDTO data = new SetFavoriteRequest.DataDTO();
        data.setChannelId(channelId);
        // Each call stamps the entry with the current time in milliseconds since the epoch and
        // marks it enabled; the single-entry list adds one channel at a time.
        data.setChannelIdModifiedTime(System.currentTimeMillis());
        data.setEnabled(true);
        datas.add(data);
        request.setData(datas);
        return mCommonApis.setFavoriteChannel(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeFavoriteChannel(String channelId) {
        RemoveFavoriteRequest request = new RemoveFavoriteRequest();
        // Mirrors setFavoriteChannel with a one-entry list, but carries only the channel ID, with
        // no time or enabled flag.
        List<RemoveFavoriteRequest.DataDTO> datas = new ArrayList<>();

        RemoveFavoriteRequest.DataDTO data = new RemoveFavoriteRequest.DataDTO();
        data.setChannelId(channelId);
        datas.add(data);
        request.setData(datas);

        return mCommonApis.removeFavoriteChannel(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getChannelGenre() {
        // No fields are set on the genre request.
        ChannelGenreRequest request = new ChannelGenreRequest();
        return mCommonApis.getChannelGenre(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Get my Vod
     */
    @Override
    public Observable<String> getMyOnDemand() {
        MyOnDemandRequest request = new MyOnDemandRequest();
        // Platform is the only field set.
        request.setPlatform(mEnvironment.getPlatform());
        return mCommonApis.getMyOnDemand(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Get vod landing page data
     */
    @Override
    public Observable<String> getVodLandingList() {
        VodLandingListRequest request = new VodLandingListRequest();
        // No fields are set; the landing list needs no caller input.
        return mCommonApis.getVodLandingList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Get the vod category node
     */
    @Override
    public Observable<String> getVodCategoryNode(String nodeId) {
        VodCategoryNodeRequest request = new VodCategoryNodeRequest();
        // Only the node ID is set.
        request.setNodeId(nodeId);
        return mCommonApis.getVodCategoryNode(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Check whether the EPG programs are in the watchlist
     */
    @Override
    public Observable<String> checkEpgProgramInWatchlist(String channelIds, String startDate, String endDate) {
        CheckEpgProgramInWatchlistRequest request = new CheckEpgProgramInWatchlistRequest();
        // Channel IDs travel as one string, and the start and end dates as string times; no
        // parsing or validation is done here.
        request.setChannelIds(channelIds);
        request.setStartTime(startDate);
        request.setEndTime(endDate);
        return mCommonApis.checkEpgProgramInWatchlist(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> checkVodInWatchlist(List<CheckVodInWatchlistRequest.VodListDTO> vodList) {
        CheckVodInWatchlistRequest request = new CheckVodInWatchlistRequest();
        // The caller's list of VOD entries is sent as given.
        request.setVodList(vodList);
        return mCommonApis.checkVodInWatchlist(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getRatingInVod(String id) {
        GetRatingRequest request = new GetRatingRequest();
        // Only the ID is set.
        request.setId(id);
        return mCommonApis.getRating(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> setRatingInVod(SetRatingData data) {
        SetRatingRequest request = new SetRatingRequest();
        // Copies rating, track ID, session ID and ID one to one from the caller's data object.
        request.setRating(data.getRating());
        request.setTrackId(data.getTrackId());
        request.setSessionId(data.getSessionId());
        request.setId(data.getId());
        return mCommonApis.setRating(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getProductDetail(String id, String seriesId) {
        ProductDetailRequest request = new ProductDetailRequest();
        // With a non-empty seriesId the request asks for the series and marks id as its first
        // episode; otherwise id is wrapped in a one-element product list. For example, ("p1",
        // "s9") sets series "s9" with initial episode "p1", while ("p1", "") or ("p1", null) sends
        // product list ["p1"].
        if (seriesId != null && !seriesId.isEmpty()) {
            request.setSeriesId(seriesId);
            request.setInitialEpisodePid(id);
        } else {
            List<String> productIdList = new ArrayList<>();
            productIdList.add(id);
            request.setProductIdList(productIdList);
        }

        return mCommonApis.getProductDetail(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getLiveChannelList() {
        EntitledChannelListRequest request = new EntitledChannelListRequest();
        // No fields are set on the channel list request.
        return mCommonApis.getLiveChannelList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getU3HistorySetting() {
        U3HistorySettingRequest request = new U3HistorySettingRequest();
        // No fields are set on the history setting request.
        return mCommonApis.getU3HistorySettingApi(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> loadProfileList() {
        MupListRequest request = new MupListRequest();
        // No fields are set on the profile list request.
        return mCommonApis.loadProfileList(apiUrlBase.getCatalogUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> fetchContingencyConfig() {
        // The only call here that sends no request object and no user agent, and the only one
        // aimed at the config URL.
        return mCommonApis.fetchContingencyConfig(apiUrlBase.getNowEConfigUrl()).compose(ResponseTransformer.obtain());
    }

}

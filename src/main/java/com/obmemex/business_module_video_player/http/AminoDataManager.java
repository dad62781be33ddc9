/*
 * Implements the player's model layer by turning plain arguments into request objects and sending
 * them through the injected AminoApis. Each network method composes ResponseTransformer.obtain()
 * onto the Retrofit Observable, so callers receive whatever that transformer emits. The host
 * header comes from ApiUrls: bookmark, history and click calls use getBaseUrl, while playlist,
 * checkout and VOD URL calls use getWebTVUrl. Environment supplies guest mode and platform. The
 * three fields are set by injection after construction, and the network methods rely on them.
 */
package com.obmemex.business_module_video_player.http;

import android.text.TextUtils;

import com.obmemex.business_module_video_player.http.request_body.GetBookmarkRequest;
import com.obmemex.business_module_video_player.http.request_body.MyCurrentPlaylistRequest;
import com.obmemex.business_module_video_player.http.request_body.RemoveBookmarkRequest;
import com.obmemex.business_module_video_player.http.request_body.SetBookmarkRequest;
import com.obmemex.business_module_video_player.http.request_body.SetMupChannelHistoryRequest;
import com.obmemex.business_module_video_player.http.request_body.SetU3HistoryRequest;
import com.obmemex.common.model.domain.GetVodURlRequest;
import com.obmemex.common.model.domain.TrackEventRequest;
import com.obmemex.common.model.vo.ClickEventVO;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AminoDataManager implements AminoContract.IModel {
    /**
     * An empty constructor for injection. The fields below are set only afterwards, so they are
     * still null while it runs.
     */
    @Inject
    public AminoDataManager() {
    }

    @Inject
    AminoApis mAminoApis;

    @Inject
    ApiUrls apiUrls;

    @Inject
    Environment mEnvironment;


    @Override
    public Observable<String> setBookmark(String id, String lastPosition, String productID, String libraryID, String type) {
        SetBookmarkRequest setBookmarkRequest = new SetBookmarkRequest(new SetBookmarkRequest.DataDTO(id, lastPosition, productID, libraryID));
        // The match ignores case, so NPVRSERIES and npvr both mark the request as npvr. Any other
        // type, null included, leaves the type the request object starts with.
        if ("npvr".equalsIgnoreCase(type) ||
                "npvrSeries".equalsIgnoreCase(type)) {
            setBookmarkRequest.setType("npvr");
        }
        if (mEnvironment.isGuestMode()) {
            // If guest mode, set mupId to null
            setBookmarkRequest.setMupId(null);
        }

        return mAminoApis.setBookmark(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), setBookmarkRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeBookmark(String element, String prodType) {
        RemoveBookmarkRequest removeBookmarkRequest = new RemoveBookmarkRequest(new RemoveBookmarkRequest.DataDTO(element));
        if ("npvr".equalsIgnoreCase(prodType) ||
                "npvrSeries".equalsIgnoreCase(prodType)) {
            removeBookmarkRequest.setType("npvr");
        }
        if (mEnvironment.isGuestMode()) {
            // If guest mode, set mupId to null
            removeBookmarkRequest.setMupId(null);
        }
        return mAminoApis.removeBookmark(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), removeBookmarkRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getBookmark(String element, String prodType) {
        GetBookmarkRequest getBookmarkRequest = new GetBookmarkRequest(new GetBookmarkRequest.DataDTO(element));
        if ("npvr".equalsIgnoreCase(prodType) ||
                "npvrSeries".equalsIgnoreCase(prodType)) {
            getBookmarkRequest.setType("npvr");
        }
        if (mEnvironment.isGuestMode()) {
            // If guest mode, set mupId to null
            getBookmarkRequest.setMupId(null);
        }
        return mAminoApis.getBookmark(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), getBookmarkRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> setU3History(String prodId, String contentType) {
        SetU3HistoryRequest request = new SetU3HistoryRequest(prodId, contentType);
        return mAminoApis.setU3History(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getTimeLineJson(String bundleVersion, String modelType, String productID) {
        // Uses the first six characters of productID as the folder segment. A productID shorter
        // than six characters throws StringIndexOutOfBoundsException, and a null productID or
        // bundleVersion throws NullPointerException.
        String first6Id = productID.substring(0, 6);
        // An empty bundleVersion requests the unversioned file and anything else the versioned
        // one. For example, version 3 for product ABC123456 fetches folder ABC123 and file
        // ABC123456_en_3.json.
        if (bundleVersion.equals("")) {
            // Any language starting with en maps to en and every other language maps to zh, so
            // en-US gives en and fr gives zh.
            return mAminoApis.getTimeLineList(modelType, first6Id, productID, CommonConstant.getCurrentLanguage().startsWith("en") ? "en" : "zh").compose(ResponseTransformer.obtain());
        } else {
            return mAminoApis.getTimeLineListWithVersion(modelType, first6Id, productID, CommonConstant.getCurrentLanguage().startsWith("en") ? "en" : "zh",bundleVersion).compose(ResponseTransformer.obtain());
        }

    }

    @Override
    public Observable<String> getPreviewPoster(String channelId) {
        // Passes the current language unchanged, unlike getTimeLineJson, which reduces it to en or
        // zh.
        return mAminoApis.getPreviewPoster(CommonConstant.getCurrentLanguage(), channelId).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> setU3ChannelHistory(String channelId) {
        SetMupChannelHistoryRequest setMupChannelHistoryRequest = new SetMupChannelHistoryRequest();
        // The same channel id fills both the channelId and the id field.
        setMupChannelHistoryRequest.setChannelId(channelId);
        setMupChannelHistoryRequest.setId(channelId);
        return mAminoApis.setU3ChannelHistory(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), setMupChannelHistoryRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public void saveStringToMMKV(String key, String value) {
        // Stores the value locally through MmkvManager, makes no network call and returns nothing.
        MmkvManager.Companion.saveValueToPrefs(key,value);
    }

    @Override
    public Observable<String> getMyCurrentPlaylist(boolean demoStatus) {
        MyCurrentPlaylistRequest request = new MyCurrentPlaylistRequest();
        // The boolean argument is written to the request's adult flag.
        request.setIsAdult(demoStatus);
        return mAminoApis.getMyCurrentPlaylist(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String>  checkoutMovie(CheckoutMovieRequest request) {
        // Changes the caller's own request object by setting the platform from Environment before
        // sending it.
        request.setPlatform(mEnvironment.getPlatform());
        return mAminoApis.checkoutMovie(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getPlayerUrl(ProgramDetail programDetail) {
        GetVodURlRequest getVodURlRequest = new GetVodURlRequest();
        getVodURlRequest.setProductID(programDetail.getId());
        getVodURlRequest.setLibraryID(programDetail.getLibId());
        // Apart from the program's id and library id, every field is either fixed here or read
        // from CommonConstant, so only those two ids vary between calls.
        getVodURlRequest.setScheduleID("202002120077349");
        getVodURlRequest.setIsLockVerified(true);
        getVodURlRequest.setProductType("SVOD");
        getVodURlRequest.setClientFourKtv(true);
        getVodURlRequest.setDialNumber("");

        getVodURlRequest.setMupID(CommonConstant.getApiMupId());
        // An empty or null mup name or type is sent as an empty string rather than null.
        getVodURlRequest.setMupName(TextUtils.isEmpty(CommonConstant.getMupName()) ? "" : CommonConstant.getMupName());
        getVodURlRequest.setMupType(!TextUtils.isEmpty(CommonConstant.getMupType()) ? CommonConstant.getMupType() : "");

        // The program id is written to productID, productId and contentId alike.
        getVodURlRequest.setProductId(programDetail.getId());
        getVodURlRequest.setContentId(programDetail.getId());
        getVodURlRequest.setContentType("SVOD");
        return mAminoApis.programGetVodUrl(apiUrls.getWebTVUrl(),CommonConstant.getUserAgent(), getVodURlRequest).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> sendClickEvent(ClickEventVO clickEventVO) {
        // Copies only the four tracking fields from the value object into the request.
        TrackEventRequest trackEventRequest = new TrackEventRequest();
        trackEventRequest.setTrackId(clickEventVO.getTrackId());
        trackEventRequest.setContentId(clickEventVO.getContentId());
        trackEventRequest.setContentType(clickEventVO.getContentType());
        trackEventRequest.setSessionId(clickEventVO.getSessionId());
        return mAminoApis.postClickEvent(apiUrls.getBaseUrl(), trackEventRequest).compose(ResponseTransformer.obtain());
    }
}

/*
 * Builds request objects for the program-detail code and sends them through the injected Retrofit
 * services, passing each Observable<String> reply through ResponseTransformer.obtain(). It also
 * wraps MmkvManager for key-value storage. The four fields are filled by field injection after the
 * empty constructor runs, so no method may be called until they are set. mEnvironment supplies the
 * platform and the guest-mode switch that clears the MUP id, and CommonConstant supplies the
 * User-Agent and MUP values. Play-URL requests go through mProgramApis, and every other request
 * goes through mProgramDetailApis.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import android.text.TextUtils;

import com.obmemex.common.model.domain.AddVodToWatchlistRequest;
import com.obmemex.common.model.domain.ProductDetailRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkRequestInfo;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetBookMarkRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetSeasonDataRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.GetVodURlRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MoreLikeThisRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MyCurrentPlaylistRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.MyCurrentPlaylistSeriesDetailRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodProductDetailRequest;
import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailRequest;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProgramDetailModuleDataManager implements ProgramDetailContract.IModel {
    @Inject
    ProgramDetailApis mProgramDetailApis;

    @Inject
    ProgramApis mProgramApis;

    @Inject
    ApiUrls apiUrls;

    @Inject
    Environment mEnvironment;

    @Inject
    public ProgramDetailModuleDataManager() {
    }

    /**
     * Unpacks the product id, library id and classification from programDetail and delegates to
     * the five-argument overload; a null programDetail throws before any request is built.
     */
    @Override
    public Observable<String> getPlayerUrlByClientFourK(ProgramDetail programDetail, boolean isClientFourK, String deviceId) {
        return getPlayerUrlByClientFourK(programDetail.getProductId(), programDetail.getLibId(),isClientFourK,programDetail.getClassification(),deviceId);
    }

    /**
     * Builds the VOD play-URL request. The one productId is written to ProductID, ProductId and
     * ContentId, the product and content types are fixed to SVOD, and the lock is marked verified.
     */
    @Override
    public Observable<String> getPlayerUrlByClientFourK(String productId, String libId, boolean isClientFourK, String pClassification, String deviceId) {
        GetVodURlRequest request = new GetVodURlRequest();
        request.setProductID(productId);
        request.setLibraryID(libId);
        // ScheduleID is a fixed literal here, unlike in setVodPlayerUrl, which takes it from the
        // item.
        request.setScheduleID("202002120077349");
        request.setIsLockVerified(true);
        request.setProductType("SVOD");
        request.setClientFourKtv(isClientFourK);
        request.setDialNumber("");
        // The MUP id comes from getApiMupId with no guest-mode check, whereas setVodPlayerUrl
        // clears it for guests.
        request.setMupID(CommonConstant.getApiMupId());
        // TextUtils.isEmpty is true for both null and "", so a missing MUP name or type is sent as
        // an empty string rather than null.
        request.setMupName(TextUtils.isEmpty(CommonConstant.getMupName()) ? "" : CommonConstant.getMupName());
        request.setMupType(TextUtils.isEmpty(CommonConstant.getMupType()) ? "" : CommonConstant.getMupType());
        request.setProductId(productId);
        request.setContentId(productId);
        request.setContentType("SVOD");
        // PIN is set only for a non-empty deviceId; for null or "" the request keeps whatever PIN
        // its constructor left.
        if (!TextUtils.isEmpty(deviceId)) {
            request.setPIN(deviceId);
        }

        // Play URLs use the WebTV URL and the mProgramApis service, not mProgramDetailApis.
        return mProgramApis.programGetVodUrl(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Builds the same request shape as getPlayerUrlByClientFourK, but the product, library and
     * schedule ids come from the list item, and its node id also fills ProductId and ContentId.
     */
    @Override
    public Observable<String> setVodPlayerUrl(MovieList.Item item, boolean isClientFourK, String deviceId) {
        GetVodURlRequest request = new GetVodURlRequest();
        request.setProductID(item.getNodeId());
        request.setLibraryID(item.getLibraryID());
        request.setScheduleID(item.getScheduleID());
        request.setIsLockVerified(true);
        request.setProductType("SVOD");
        request.setClientFourKtv(isClientFourK);
        request.setDialNumber("");
        // Guest sessions send a null MUP id; signed-in sessions send CommonConstant.getMupId(), or
        // "" when that is null or empty.
        if (mEnvironment.isGuestMode()){
            request.setMupID(null);
        }else {
            request.setMupID(TextUtils.isEmpty(CommonConstant.getMupId()) ? "" : CommonConstant.getMupId());
        }
        request.setMupName(TextUtils.isEmpty(CommonConstant.getMupName()) ? "" : CommonConstant.getMupName());
        request.setMupType(TextUtils.isEmpty(CommonConstant.getMupType()) ? "" : CommonConstant.getMupType());
        request.setProductId(item.getNodeId());
        request.setContentId(item.getNodeId());
        request.setContentType("SVOD");
        if (!TextUtils.isEmpty(deviceId)) {
            request.setPIN(deviceId);
        }

        return mProgramApis.programGetVodUrl(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Builds a moreLikeThis request from the adult flag, item id and item type; the platform is
     * read from mEnvironment at call time.
     */
    @Override
    public Observable<String> getVodRecommendation( boolean isAdult, String itemId,String itemType) {
        MoreLikeThisRequest request = new MoreLikeThisRequest();
        request.setAdult(isAdult);
        request.setItemId(itemId);
        request.setItemType(itemType);
        request.setPlatform(mEnvironment.getPlatform());

        return mProgramDetailApis.moreLikeThis(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * The season lookup by brand id goes out without a User-Agent, because getBrandIdSeries
     * declares no such header.
     */
    @Override
    public Observable<String> getVodSeasonData(String brandId) {
        GetSeasonDataRequest request = new GetSeasonDataRequest();
        request.setBrandId(brandId);
        request.setPlatform(mEnvironment.getPlatform());
        return mProgramDetailApis.getBrandIdSeries(apiUrls.getBaseUrl(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Unlike getVEProductDetail(List), which posts to 1/getProductDetail on the WebTV URL, this
     * posts the id list to CatalogEngine/getVodProductDetail on the base URL.
     */
    @Override
    public Observable<String> getVodProductDetail(List<String> productIdList) {
        VodProductDetailRequest request = new VodProductDetailRequest();
        request.setProductIdList(productIdList);
        return mProgramDetailApis.getVodProductDetail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVodSeriesDetail(List<String>seriesList ) {
        VodSeriesDetailRequest request = new VodSeriesDetailRequest();
        request.setSeriesIdList(seriesList);
        return mProgramDetailApis.getVodSeriesDetail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }


    @Override
    public Observable<String> getBookmark( List<BookMarkRequestInfo> data, String type) {
        GetBookMarkRequest request = new GetBookMarkRequest();
        request.setData(data);
        // Both "npvr" and "npvrSeries" map to "npvr" in any letter case, so "NPVRSERIES" sends
        // "npvr". Any other type, null included, leaves the request type at its default, because
        // equalsIgnoreCase(null) is false.
        if ("npvr".equalsIgnoreCase(type) || "npvrSeries".equalsIgnoreCase(type)) {
            request.setType("npvr");
        }
        // Only guest mode touches the MUP id, clearing it to null; otherwise the request's own MUP
        // id is left as it is.
        if (mEnvironment.isGuestMode()){
            request.setMupId(null);
        }
        return mProgramDetailApis.getBookmark(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Each MMKV method here forwards straight to MmkvManager.Companion with the given key and adds
     * no prefix or conversion of its own.
     */
    @Override
    public void saveStringToMMKV(String key, String value) {
        MmkvManager.Companion.saveValueToPrefs(key, value);
    }

    @Override
    public String getStringFromMMKV(String key) {
        return MmkvManager.Companion.getValueFromPrefs(key);
    }

    @Override
    public void saveObjectToMMKV(String key, Object value) {
        MmkvManager.Companion.saveObjectToPrefs(key, value);
    }

    @Override
    public Object getObjectFromMMKV(String key) {
        return MmkvManager.Companion.getObjectToPrefs(key);
    }

    @Override
    public void saveBooleanToMMKV(String key, boolean isNpvrAvailable) {
        MmkvManager.Companion.saveBooleanToPrefs(key, isNpvrAvailable);
    }

    @Override
    public boolean getBooleanFromMMKV(String key) {
        return MmkvManager.Companion.getBooleanFromPrefs(key);
    }


    /**
     * Adds one entry of type pType and id pPId to the watchlist and tags it with the environment's
     * platform.
     */
    @Override
    public Observable<String> putVodToWatchList(String pType, String pPId) {
        AddVodToWatchlistRequest request = new AddVodToWatchlistRequest();
        request.setType(pType);
        request.setId(pPId);
        request.setPlatform(mEnvironment.getPlatform());
        return mProgramDetailApis.addVodToWatchlist(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Removal sends a batch of VodList entries in a single call and, unlike adding, sends no
     * platform.
     */
    @Override
    public Observable<String> removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList>pVodList){
        RemoveVodFromWatchlistRequest request = new RemoveVodFromWatchlistRequest();
        request.setVodList(pVodList);
        return mProgramDetailApis.removeVodFromWatchlist(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * The playlist calls and both getVEProductDetail overloads use the WebTV URL rather than the
     * base URL, matching their "1/" endpoint paths.
     */
    @Override
    public Observable<String> getMyCurrentPlaylistSeriesDetail(String pPId) {
        MyCurrentPlaylistSeriesDetailRequest request = new MyCurrentPlaylistSeriesDetailRequest();
        request.setSeriesId(pPId);
        return mProgramDetailApis.getMyCurrentPlaylistSeriesDetail(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());

    }

    @Override
    public Observable<String> getMyCurrentPlaylist(boolean isAdult) {
        MyCurrentPlaylistRequest request = new MyCurrentPlaylistRequest();
        request.setIsAdult(isAdult);
        return mProgramDetailApis.getMyCurrentPlaylist(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());

    }

    /**
     * Posts only the product id list; the series and episode fields stay unset.
     */
    @Override
    public Observable<String> getVEProductDetail(List<String> productIdList) {
        ProductDetailRequest request = new ProductDetailRequest();
        request.setProductIdList(productIdList);
        return mProgramDetailApis.getProductDetail(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    /**
     * Posts seriesId with initialEpisodePid set to episodeId and leaves the product id list unset;
     * it shares the 1/getProductDetail endpoint with the list overload.
     */
    @Override
    public Observable<String> getVEProductDetail(String seriesId,String episodeId){
        ProductDetailRequest request = new ProductDetailRequest();
        request.setSeriesId(seriesId);
        request.setInitialEpisodePid(episodeId);

        return mProgramDetailApis.getProductDetail(apiUrls.getWebTVUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

}

/*
 * Builds and sends the TV guide's network requests and wraps a key-value store, as the model
 * behind EPGContract. Each request method fills a request object from its arguments, the current
 * language or the current time, calls the matching EPGApis method with the base URL from ApiUrls
 * and usually the user agent, and passes the result through ResponseTransformer.obtain(). Both
 * injected fields must be set before any request method runs, since each reads them. The storage
 * methods only delegate to MmkvManager and touch no network state.
 */
package com.obmemex.business_module_tvguide.model.http;

import com.obmemex.business_module_tvguide.EPGContract;
import com.obmemex.business_module_tvguide.model.domain.ChannelGenreRequest;
import com.obmemex.common.model.domain.EPGProgramDetailListRequest;
import com.obmemex.common.model.domain.GetFavoriteRequest;
import com.obmemex.business_module_tvguide.model.domain.RemoveFavoriteRequest;
import com.obmemex.business_module_tvguide.model.domain.SetFavoriteRequest;
import com.obmemex.common.model.domain.EPGDetailRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EPGDataManager implements EPGContract.IModel {
    /**
     * Both fields are set by field injection after the no-argument constructor returns, so neither
     * may be used from the constructor.
     */
    @Inject
    EPGApis mCatalogApis;
    @Inject
    ApiUrls apiUrls;

    @Inject
    public EPGDataManager() {

    }

    @Override
    public Observable<String> getChannelGenre() {
        // ChannelGenreRequest is sent as constructed, with no fields set here.
        ChannelGenreRequest request = new ChannelGenreRequest();
        return mCatalogApis.getChannelGenre(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGDetailResponse(List<String> channelIdList, int dayCount) {
        EPGDetailRequest request = new EPGDetailRequest();
        request.setLang(CommonConstant.getCurrentLanguage());
        request.setChannelIdList(channelIdList);
        // Calendar.HOUR_OF_DAY is the 24-hour field (0–23), so this value is 1–24. The cast below only
        // drops the zero fraction.
        float scheduleTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1.0f;
        // The check is true only when HOUR_OF_DAY is 0, which happens only in the midnight
        // hour. It is also true for any nonzero dayCount.
        if (((long) scheduleTime) < (long) 2 || dayCount != 0) {
            // The window starts a day earlier: dayCount 0 at 00:30 gives days -1 to 1; any nonzero
            // dayCount also lands here, so dayCount 2 gives 1 to 3 and dayCount -1 gives -2 to 0.
            request.setStartDay(dayCount - 1);
            request.setEndDay(dayCount + 1);
        } else {
            // Only reached for dayCount 0 outside the midnight hour, for example at 10:00 the
            // window is days 0 to 1.
            request.setStartDay(dayCount);
            request.setEndDay(dayCount + 1);
        }
        return mCatalogApis.getEPGDetail(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGProgramDetailResponse(String programId) {
        EPGProgramDetailRequest request = new EPGProgramDetailRequest();
        request.setLang(CommonConstant.getCurrentLanguage());
        request.setProgramId(programId);
        // No user agent is passed here, matching the EPGApis signature for program detail
        // requests.
        return mCatalogApis.getEPGProgramDetail(apiUrls.getBaseUrl(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGProgramDetailListResponse(List<String> programIdList) {
        EPGProgramDetailListRequest request = new EPGProgramDetailListRequest();
        request.setLang(CommonConstant.getCurrentLanguage());
        request.setProgramIdList(programIdList);
        return mCatalogApis.getEPGProgramDetailList(apiUrls.getBaseUrl(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public void saveStringToMMKV(String key, String value) {
            // Storage calls pass keys and values straight to MmkvManager; nothing here validates
            // or converts them.
            MmkvManager.Companion.saveValueToPrefs(key,value);
    }

    @Override
    public String getStringFromMMKV(String key) {
            return MmkvManager.Companion.getValueFromPrefs(key);
    }

    @Override
    public int getIntFromMMKV(String key) {
            return MmkvManager.Companion.getIntFromPrefs(key);
    }

    @Override
    public void saveObjectToMMKV(String key, Object object) {
        MmkvManager.Companion.saveObjectToPrefs(key,object);
    }

    @Override
    public Object getObjectFromMMKV(String key) {
            return MmkvManager.Companion.getObjectToPrefs(key);
    }

    @Override
    public Observable<String> setFavoriteChannel(String channelId) {
        SetFavoriteRequest request= new SetFavoriteRequest();
        List<SetFavoriteRequest.DataDTO> data= new ArrayList<>();
        SetFavoriteRequest.DataDTO dataDTO = new SetFavoriteRequest.DataDTO();
        dataDTO.setChannelId(channelId);
        // The modification time is the device clock in milliseconds since the epoch at the moment
        // this request is built.
        dataDTO.setChannelIdModifiedTime(System.currentTimeMillis());
        // Each call sends a list of exactly one entry, marked enabled, for the given channel.
        dataDTO.setEnabled(true);
        data.add(dataDTO);
        request.setData(data);
        return mCatalogApis.setFavoriteChannel(apiUrls.getBaseUrl(), CommonConstant.getUserAgent(), request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getFavoriteChannel() {
        GetFavoriteRequest request= new GetFavoriteRequest();
        List<GetFavoriteRequest.GetFavorite> data= new ArrayList<>();
        // A single default GetFavorite entry is added, so the body carries a one-element data list
        // rather than an empty one.
        data.add(new GetFavoriteRequest.GetFavorite());
        request.setData(data);
        return mCatalogApis.getFavoriteChannel(apiUrls.getBaseUrl(),CommonConstant.getUserAgent(),request).compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeFavoriteChannel(String channelId) {
        RemoveFavoriteRequest request= new RemoveFavoriteRequest();
        List<RemoveFavoriteRequest.DataDTO> data= new ArrayList<>();
        RemoveFavoriteRequest.DataDTO dataDTO = new RemoveFavoriteRequest.DataDTO();
        // Only the channel ID is set on the removal entry; no modification time or enabled flag is
        // set, unlike setFavoriteChannel.
        dataDTO.setChannelId(channelId);
        data.add(dataDTO);
        request.setData(data);
        return mCatalogApis.removeFavoriteChannel(apiUrls.getBaseUrl(),CommonConstant.getUserAgent(),request).compose(ResponseTransformer.obtain());
    }

}

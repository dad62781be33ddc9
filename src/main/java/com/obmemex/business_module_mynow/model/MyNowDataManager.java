/*
 * Turns My Now screen actions into HTTP calls. Each request method builds a fresh request object
 * from its arguments, sends it through MyNowApis or CommonApis with a base URL and, on most calls,
 * the user agent, then passes the reply through ResponseTransformer.obtain() and returns an
 * Observable<String>. The collaborators arrive by field injection after the empty constructor
 * runs, so no method may be called until injection has finished. Every request uses the catalog
 * engine base URL except getMyCurrentPlaylist, which uses the web TV one. The last method skips
 * the network and writes a string to MMKV local storage.
 */
package com.obmemex.business_module_mynow.model;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.model.http.ATVCatalogEngineApiDomain;
import com.obmemex.business_module_mynow.model.http.ATVWebTVApiDomain;
import com.obmemex.business_module_mynow.model.http.MyNowApis;
import com.obmemex.business_module_mynow.model.http.dto.MyChannelRequest;
import com.obmemex.business_module_mynow.model.http.dto.MyCurrentPlaylistRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveChannelHistoryRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveFavoriteRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveHistoryRequest;
import com.obmemex.business_module_mynow.model.http.dto.RemoveWatchlistRequest;
import com.obmemex.business_module_mynow.model.http.dto.SetFavoriteRequest;
import com.obmemex.business_module_mynow.model.http.dto.WatchListRequest;
import com.obmemex.common.model.domain.AddEpgProgramToWatchlistRequest;
import com.obmemex.common.model.domain.AddVodToWatchlistRequest;
import com.obmemex.common.model.domain.EPGProgramDetailRequest;
import com.obmemex.common.model.domain.GetEPGProgramOtherTimesRequest;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.VodProductDetailRequest;
import com.obmemex.common.model.domain.VodSeriesDetailRequest;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.restapi.response.ResponseTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MyNowDataManager implements MyNowContract.IModel {

    @Inject
    MyNowApis myNowApis;
    @Inject
    ATVCatalogEngineApiDomain atvCatalogEngineApiDomain;
    /**
     * Only getMyCurrentPlaylist reads this domain; every other request uses
     * atvCatalogEngineApiDomain.
     */
    @Inject
    ATVWebTVApiDomain atvWebTVApiDomain;
    @Inject
    CommonApis commonApis;
    /**
     * Supplies the platform value written into the bodies of getU3WatchList and putVodToWatchList.
     * It is read again on each call, not cached.
     */
    @Inject
    Environment mEnvironment;

    /**
     * The constructor stays empty so Dagger can build the instance before filling the fields.
     */
    @Inject
    public MyNowDataManager() {
    }


    @Override
    public Observable<String> getU3WatchList(String sorting) {
        WatchListRequest watchListRequest = new WatchListRequest();
        watchListRequest.setSorting(sorting);
        watchListRequest.setPlatform(mEnvironment.getPlatform());
        // Every request method ends this way: API call, then compose with
        // ResponseTransformer.obtain(). What callers observe is whatever that transformer makes of
        // the raw response.
        return myNowApis
                .getU3WatchList(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), watchListRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getMyChannel() {
        // Sends a MyChannelRequest with no fields set, so the endpoint gets the bare default
        // object.
        MyChannelRequest myChannelRequest = new MyChannelRequest();
        return myNowApis
                .getMyChannel(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), myChannelRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getMyCurrentPlaylist() {
        MyCurrentPlaylistRequest myCurrentPlaylistRequest = new MyCurrentPlaylistRequest();
        // The only request aimed at atvWebTVApiDomain's base URL.
        return myNowApis
                .getMyCurrentPlaylist(atvWebTVApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), myCurrentPlaylistRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVodProductDetail(List<String> productIdList) {
        VodProductDetailRequest vodProductDetailRequest = new VodProductDetailRequest();
        // The whole id list goes out in one request, as given. The same holds for the series ids
        // below.
        vodProductDetailRequest.setProductIdList(productIdList);
        return myNowApis
                .getVodProductDetail(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), vodProductDetailRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getVodSeriesDetail(List<String> seriesIdList) {
        VodSeriesDetailRequest vodSeriesDetailRequest = new VodSeriesDetailRequest();
        vodSeriesDetailRequest.setSeriesIdList(seriesIdList);
        return myNowApis
                .getVodSeriesDetail(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), vodSeriesDetailRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> setFavoriteChannel(String channelId) {
        SetFavoriteRequest setFavoriteRequest = new SetFavoriteRequest();
        // The API expects a list even for one channel, so the single entry is wrapped in a
        // one-element list. For channelId "C1" the body is data=[{channelId C1,
        // channelIdModifiedTime now in epoch millis, enabled true}].
        List<SetFavoriteRequest.DataDTO> list = new ArrayList<>();
        SetFavoriteRequest.DataDTO dataDTO = new SetFavoriteRequest.DataDTO();
        dataDTO.setChannelId(channelId);
        dataDTO.setChannelIdModifiedTime(System.currentTimeMillis());
        dataDTO.setEnabled(true);
        list.add(dataDTO);
        setFavoriteRequest.setData(list);
        return myNowApis
                .setFavoriteChannel(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), setFavoriteRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeFavoriteChannel(String channelId) {
        // Same one-element list shape as setFavoriteChannel, but only the channel id is set. No
        // time or enabled flag is sent.
        RemoveFavoriteRequest removeFavoriteRequest = new RemoveFavoriteRequest();
        List<RemoveFavoriteRequest.DataDTO> list = new ArrayList<>();
        RemoveFavoriteRequest.DataDTO dataDTO = new RemoveFavoriteRequest.DataDTO();
        dataDTO.setChannelId(channelId);
        list.add(dataDTO);
        removeFavoriteRequest.setData(list);
        return myNowApis
                .removeFavoriteChannel(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), removeFavoriteRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeWatchlistItem(String itemId, String itemType, String trackId, String sessionId) {
        // itemId and itemType go inside the one-element data list, while trackId and sessionId sit
        // at the top level of the request.
        RemoveWatchlistRequest removeWatchlistRequest = new RemoveWatchlistRequest();
        List<RemoveWatchlistRequest.DataDTO> list = new ArrayList<>();
        RemoveWatchlistRequest.DataDTO dataDTO = new RemoveWatchlistRequest.DataDTO();
        dataDTO.setItemId(itemId);
        dataDTO.setItemType(itemType);
        list.add(dataDTO);

        removeWatchlistRequest.setSessionId(sessionId);
        removeWatchlistRequest.setTrackId(trackId);
        removeWatchlistRequest.setData(list);


        // This call takes no user-agent argument, unlike most requests in this class.
        return myNowApis
                .removeWatchlistItem(atvCatalogEngineApiDomain.getBaseUrl(), removeWatchlistRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeU3History(String id, String type) {
        // The body nests two levels: the request's data is a DataDTOList whose own data is a
        // one-element list holding {id, type}.
        RemoveHistoryRequest removeHistoryRequest = new RemoveHistoryRequest();
        RemoveHistoryRequest.DataDTOList dataDTOList = new RemoveHistoryRequest.DataDTOList();
        List<RemoveHistoryRequest.DataDTOList.DataDTO> dataDTOS = new ArrayList<>();
        RemoveHistoryRequest.DataDTOList.DataDTO dataDTO = new RemoveHistoryRequest.DataDTOList.DataDTO();
        dataDTO.setId(id);
        dataDTO.setType(type);
        dataDTOS.add(dataDTO);
        dataDTOList.setData(dataDTOS);
        removeHistoryRequest.setData(dataDTOList);
        return myNowApis
                .removeU3History(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), removeHistoryRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeU3ChannelHistory(String id) {
        // Here the id is set directly on the request, with no list wrapper.
        RemoveChannelHistoryRequest removeChannelHistoryRequest = new RemoveChannelHistoryRequest();
        removeChannelHistoryRequest.setId(id);
        return myNowApis
                .removeU3ChannelHistory(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), removeChannelHistoryRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGProgramDetail(String programId) {
        EPGProgramDetailRequest epgProgramDetailRequest = new EPGProgramDetailRequest();
        epgProgramDetailRequest.setProgramId(programId);
        // Like getEPGProgramOtherTimes below, this call sends no user-agent argument.
        return myNowApis
                .getEPGProgramDetail(atvCatalogEngineApiDomain.getBaseUrl(), epgProgramDetailRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> getEPGProgramOtherTimes(String pid) {
        GetEPGProgramOtherTimesRequest getEPGProgramOtherTimesRequest = new GetEPGProgramOtherTimesRequest();
        getEPGProgramOtherTimesRequest.setPid(pid);
        return myNowApis
                .getEPGProgramOtherTimes(atvCatalogEngineApiDomain.getBaseUrl(), getEPGProgramOtherTimesRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeEpgProgramFromWatchlist(List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> epgProgramList) {
        RemoveEpgProgramFromWatchlistRequest removeEpgProgramFromWatchlistRequest = new RemoveEpgProgramFromWatchlistRequest();
        removeEpgProgramFromWatchlistRequest.setEpgProgramList(epgProgramList);
        return commonApis
                .removeEpgProgramFromWatchlist(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), removeEpgProgramFromWatchlistRequest)
                .compose(ResponseTransformer.obtain());
    }

    /**
     * Single-item overload. It wraps (id, type) in a one-element list and hits the same endpoint
     * as the list overload below, so one item gives the same request either way.
     */
    @Override
    public Observable<String> removeVodFromWatchlist(String id, String type) {
        RemoveVodFromWatchlistRequest removeVodFromWatchlistRequest = new RemoveVodFromWatchlistRequest();
        List<RemoveVodFromWatchlistRequest.VodList> list = new ArrayList<>();
        RemoveVodFromWatchlistRequest.VodList vodList = new RemoveVodFromWatchlistRequest.VodList();
        vodList.setId(id);
        vodList.setType(type);
        list.add(vodList);
        removeVodFromWatchlistRequest.setVodList(list);
        return commonApis
                .removeVodFromWatchlist(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), removeVodFromWatchlistRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodList) {
        RemoveVodFromWatchlistRequest removeVodFromWatchlistRequest = new RemoveVodFromWatchlistRequest();
        removeVodFromWatchlistRequest.setVodList(vodList);
        return commonApis
                .removeVodFromWatchlist(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), removeVodFromWatchlistRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> putVodToWatchList(String type, String id) {
        AddVodToWatchlistRequest addVodToWatchlistRequest = new AddVodToWatchlistRequest();
        addVodToWatchlistRequest.setType(type);
        addVodToWatchlistRequest.setId(id);
        addVodToWatchlistRequest.setPlatform(mEnvironment.getPlatform());
        return commonApis
                .addVodToWatchlist(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), addVodToWatchlistRequest)
                .compose(ResponseTransformer.obtain());
    }

    @Override
    public Observable<String> addEpgProgramToWatchlist(String type, String programId) {
        AddEpgProgramToWatchlistRequest addEpgProgramToWatchlistRequest = new AddEpgProgramToWatchlistRequest();
        addEpgProgramToWatchlistRequest.setType(type);
        addEpgProgramToWatchlistRequest.setProgramId(programId);
        return commonApis
                .addEpgProgramToWatchlist(atvCatalogEngineApiDomain.getBaseUrl(), CommonConstant.getUserAgent(), addEpgProgramToWatchlistRequest)
                .compose(ResponseTransformer.obtain());
    }


    @Override
    public void saveStringToMMKV(String key, String  string) {
        MmkvManager.Companion.saveValueToPrefs(key, string);
    }
}

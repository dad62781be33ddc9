/*
 * Defines the contracts for the TV guide screen, split into a view, a model and a presenter. The
 * presenter asks the model for data, and the model answers each network request with an RxJava
 * Observable of the raw String response. The presenter then hands parsed results to the view
 * through its update and show methods. Next to those network calls, the model also exposes
 * synchronous MMKV key-value reads and writes. LinearProgramContract repeats the same three-way
 * split for one program's detail page and its watchlist add and remove actions.
 */
package com.obmemex.business_module_tvguide;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse;
import com.obmemex.business_module_tvguide.model.domain.GetFavoriteResponse;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.PutWatchListData;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveWatchListData;
import com.obmemex.common.model.vo.EPGProgramVO;
import com.obmemex.library_amino.dtt.DttProgram;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

public interface EPGContract {
    /**
     * Callbacks the presenter uses to push results into the screen; every method except
     * dispatchKeyEvent returns nothing, so the view only receives data here.
     */
    public interface IView {
        void showToastMessage(String message);
        void updateChannelGenre(List<ChannelGenreResponse.GenresDTO> resultList);
        /**
         * Programs arrive grouped by an Integer key, and needRefresh and needScroll are separate
         * flags, so a caller can update the data without scrolling or the reverse.
         */
        void updateEPGDetail(Map<Integer,List<EPGDetailResponse.ProgramsDTO>> programs, boolean needRefresh, int channelIndex, boolean needScroll);
        void updateFavoriteChannel(List<GetFavoriteResponse.FavoriteChannel> favoriteChannelList);
        void updateFavoriteChannelInit(List<GetFavoriteResponse.FavoriteChannel> favoriteChannelList);
        void setupChannelPlayer(String channelUrl);
        void updateEPGProgramDetail(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO);
        void updateEPGProgramDetailList(Map<Integer, List<EPGProgramDetailResponse.EpgProgramDTO>>programInfo);
        /**
         * isAdd is a String rather than a boolean, so implementations must compare its text
         * instead of testing a flag.
         */
        void updateProgramStatus(EPGProgramDetailResponse.EpgProgramDTO currentProgram, String isAdd, boolean isRestApi);
        void updateFavoriteChannelStatus();
        void setEpgChannelTitleFocusable(boolean focusable);
        void accessAdultContent(boolean hasAdult, int errorCode);
        /**
         * Follows the Android KeyEvent convention of returning true when the event was consumed.
         */
        boolean dispatchKeyEvent(KeyEvent event);
    }

    public interface IModel {
        /**
         * Network calls return the unparsed response as a String, leaving JSON parsing to the
         * caller.
         */
        Observable<String> getChannelGenre();
        Observable<String> getEPGDetailResponse(List<String> channelIds, int hours);
        Observable<String> getFavoriteChannel();
        Observable<String> removeFavoriteChannel(String channelId);
        Observable<String> setFavoriteChannel(String channelId);
        /**
         * The MMKV accessors return values directly rather than through an Observable, so they run
         * synchronously on the caller's thread.
         */
        String getStringFromMMKV(final String key);
        int getIntFromMMKV(final String key);
        void saveStringToMMKV(final String key, final String value);
        void saveObjectToMMKV(final String key, final Object value);
        Object getObjectFromMMKV(final String key);
        Observable<String> getEPGProgramDetailResponse(String programId);
        Observable<String> getEPGProgramDetailListResponse(List<String> programIdList);
    }
    /**
     * Though written without public, this nested interface is implicitly public and static like
     * the others, as every member type of an interface is.
     */
    interface IPresenter {
        void attachView(Context activity, IView iView);
        LifecycleObserver getLifecycleObserver();
        void getChannelGenre();
        void getEPGDetailResponseWithChannels(List<String> channelIds, int hour, int channelIndex);
        void getEPGProgramListResponse(List<ChannelGenreResponse.GenresDTO> channelIdsList, int hour);
        void getFavoriteChannel();
        void getFavoriteChannelInit();
        void getCurrentChannel(String channelId);
        void getEPGProgramDetailResponse(String programId);
        void checkEpgProgramInWatchlist(EPGProgramDetailResponse.EpgProgramDTO currentEpgProgram);
        String getCurrentChannelId();
        void saveCurrentChannel(String channelId);
        String getStringToMMKV(String key);
        String getChannelUrl(String channelId);
        List<String> getAllDttChannelIds();
        void getProfile(int channelIndex);
        /**
         * The empty default body lets implementations skip this method; calling it on one that
         * does not override it does nothing.
         */
        default void setAdultViewable() {}
        void updateFavoriteChannelStatus(String channelId, boolean isRemove);
        List<DttProgram> getDttProgramsFromAminoDb();
        void getLocalDttPrograms(int channelId, List<DttProgram> programs);
        void updateDttProgramsDetail(EPGDetailResponse.ProgramsDTO programsDTO);
    }

    public interface LinearProgramContract {
        interface IModel {
            Observable<String> putWatchList(List<PutWatchListData> data);
            Observable<String> removeWatchList(List<RemoveWatchListData> data);
            /**
             * Adding takes one program id with its content type, while removing takes a list, so a
             * batch removal is a single request.
             */
            Observable<String> addEpgProgramToWatchlist(String contentType,String programId);
            Observable<String> removeEpgProgramFromWatchlist(List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> data);
        }

        interface IView {
            void showContent(EPGProgramVO data);
            void showToastMessage(String message);
        }

        interface IPresenter {
            void attachView(IView view);
            void getEPGProgramDetail(Bundle bundle);
            void putWatchlist(EPGProgramVO epgProgramVO);
            void removeWatchList(EPGProgramVO epgProgramVO);
            LifecycleObserver getLifecycleObserver();
        }
    }
}

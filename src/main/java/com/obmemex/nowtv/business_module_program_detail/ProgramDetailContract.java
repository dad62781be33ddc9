/*
 * Defines the presenter, model and view contracts for the program detail screen. The presenter
 * receives its view through attachView. It drives playback URLs, rentals, watchlist and bookmark
 * changes, and reports back through the view's update, show and navigation callbacks. The model
 * exposes remote lookups as Observable<String> streams. It also offers a small key-value store
 * keyed by strings, with save and get pairs for strings, booleans and arbitrary objects.
 */
package com.obmemex.nowtv.business_module_program_detail;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.ProgramDetail;
import com.obmemex.nowtv.business_module_program_detail.model.domain.BookMarkRequestInfo;
import com.obmemex.nowtv.business_module_program_detail.view.ProgramDetailFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ProgramDetailContract {

    interface IPresenter {
        void getProfile();

        void getPlayerUrl(ProgramDetail programDetail, boolean isRent, String from);

        void putVodToWatchList(String parentNodeId, String tab);

        void getSeriesBookMarkData(ProgramDetail item, boolean is4k);

        void removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodList_Sub);

        void getProductBookMarkData(boolean is4k);

        /**
         * Overloaded at setVodPlayerUrl further down. This form takes only the 4K and play flags.
         * The longer form adds flags for returning from login and auto-play, plus the selected
         * product id.
         */
        void setVodPlayerUrl(MovieList.Item item, boolean is4k, boolean isPlay);

        void getVodProductDetail();

        /**
         * The one-argument form takes only a programId. The longer overload also carries the 4K
         * flag, the tab and the rent entity. The series overloads below follow the same short and
         * long pattern.
         */
        void getNormalProductDetail(String programId);

        void getNormalProductDetail(String programId, boolean is4k, String tab, MovieList.RentEntity code);

        void getSeriesProductDetail(String programId, String seriesId);

        void getSeriesProductDetail(String programId, String seriesId, boolean is4k, String tab, MovieList.RentEntity code);

        void getVodSeriesDetail();

        void checkoutFreeMovie(ProgramDetail programDetail, MovieList.RentEntity rentEntity);

        /**
         * Two checkoutMovie overloads. This one works from a list item. The other takes a full
         * ProgramDetail plus a channel id for device streaming checks and a start time.
         */
        void checkoutMovie(MovieList.Item item, MovieList.RentEntity rentEntity);

        void checkoutMovie(ProgramDetail programDetail, MovieList.RentEntity rentEntity, String channelIdForDeviceStreamingChecking, String startTime);

        void setVodPlayerUrl(MovieList.Item item, boolean is4k, boolean isBackFromLogin, boolean isAutoPlay, String selectedProductId);

        void checkVodInWatchlist();

        LifecycleObserver getLifecycleObserver();

        void attachView(Context context, IView view);

        void getVodMoreOption(String selectedProductId, String seriesId, String parentNodeId, MovieList movieList, ProgramDetail programDetailBean);

        void updateResumeButtonImmediately(String productId, boolean isPress, boolean isTrailer, boolean is4k, boolean isBiggerVersion, boolean isMoreOptionPress, boolean isOTTHowToRent);

        void checkVodInWatchlistForOttHowToRent();
    }

    interface IModel {
        /**
         * Returns an Observable<String>, while the presenter's same-named method returns void.
         * Presenter results are therefore not returned to callers and must reach the screen
         * another way, such as the IView callbacks.
         */
        Observable<String> setVodPlayerUrl(MovieList.Item item, boolean is4k, String selectedProductId);

        Observable<String> getMyCurrentPlaylist(boolean is4k);

        Observable<String> getMyCurrentPlaylistSeriesDetail(String seriesId);

        Observable<String> getVodProductDetail(List<String> productId_list);

        Observable<String> getVEProductDetail(List<String> productId_list);

        Observable<String> getVEProductDetail(String productId, String parentNodeId);

        Observable<String> getVodSeriesDetail(List<String> productId_list);

        /**
         * The first form derives the request from a ProgramDetail. The second takes the channel
         * id, EPG id and playback URL explicitly.
         */
        Observable<String> getPlayerUrlByClientFourK(ProgramDetail item, boolean is4k, String from);

        Observable<String> getPlayerUrlByClientFourK(String channelId, String epgId, boolean is4k, String playBackUrl, String from);

        Observable<String> getVodSeasonData(String seriesId);

        Observable<String> removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodList_Sub);

        Observable<String> putVodToWatchList(String productId, String parentNodeId);

        Observable<String> getBookmark(List<BookMarkRequestInfo> vodList_Sub, String type);

        Observable<String> getVodRecommendation(boolean isLogin, String from, String productId);

        /**
         * Each save method has a matching get method under the same string key. getObjectFromMMKV
         * returns Object, so callers must cast to the type they stored.
         */
        void saveStringToMMKV(String key, String value);

        void saveBooleanToMMKV(String key, boolean b);

        String getStringFromMMKV(String key);

        boolean getBooleanFromMMKV(String key);

        void saveObjectToMMKV(String key, Object o);

        Object getObjectFromMMKV(String syncSPStatus);
    }

    interface IView {
        void blurBackground(boolean is4k);

        void setBackground(String url);

        void showPopup(String deviceStreamingCheckingDeviceReachLimit);

        void navigateToLoginPage();

        void showChannelNotPlayableDialog(boolean channelIsP2P);

        void displayHowToRentAddWatchListDialog(boolean b);

        void updateAddWatchList();

        /**
         * The three flags is4k, is4k1 and is4K1 differ only by position. Arguments must be passed
         * in exactly the declared order.
         */
        void startVideoPlayer(GetVodURlResponse.ResultDTO resultDTO, boolean is4k, boolean is4k1, boolean isPlay, boolean playForTrailer, String programId, String startTime, String from, boolean is4K1);

        void showToastMessage(String message);

        void updateProgramDetailData(MovieList movieList, ProgramDetail programDetailBean);

        void updateWatchButton();

        void updateBookMarkList(List<MovieList.Item> currentProductList, int countIntValue, int totalCountIntValue);

        void updateRating();

        void updateResumeButtonImmediately(MovieList.Item item, boolean isReplayEnable, boolean hasPlayed);

        void updateFullViewUI();

        void updateFullViewCardView();

        void beforeRecommendationFetching(String from, String productId, boolean is4k);

        void dismissBlackBackground(boolean is4k);

        void showErrorDialog(String errorTitle);

        void checkoutMovieWithBtn(boolean isBtnEnabled, String price, MovieList.RentEntity code);

        /**
         * Unlike the other view methods, this one and getParentNodeId return data. They let the
         * presenter read the current item and parent node id from the screen.
         */
        MovieList.Item getItemFromActivity();

        String getParentNodeId();

        void showDeviceControlDialog();

        /**
         * The listener type is nested in ProgramDetailFragment, so this contract depends on that
         * concrete fragment class.
         */
        void showEnterPasswordDialog(boolean isOTTLogin, ProgramDetailFragment.OnLockPinCheckListener onLockPinCheckListener, boolean isBiggerVersion);

        void accessAdultContent(boolean isOTTLogin);
    }
}

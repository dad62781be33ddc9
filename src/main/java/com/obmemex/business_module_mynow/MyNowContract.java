/*
 * Declares the MVP contracts for the my-now feature: one model interface, plus view/presenter
 * interface pairs for a fragment, an activity, a watch-list activity and a showing-time screen.
 * Each of the four presenters receives its view through attachView and exposes a LifecycleObserver
 * through getLifecycleObserver, which does nothing until added to a Lifecycle. Every model call
 * except saveStringToMMKV returns an RxJava Observable of String, so results reach subscribers as
 * plain strings rather than typed objects.
 */
package com.obmemex.business_module_mynow;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.business_module_mynow.model.http.vo.ShowingTimeInfoVO;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.librarywidget.model.MovieList;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Nested interfaces are implicitly public and static, so each is referenced as MyNowContract.X, as
 * the Dagger bindings do.
 */
public interface MyNowContract {

    /**
     * Bound to MyNowDataManager in MyNowModule, so any injection of this interface receives that
     * class.
     */
    interface IModel {

        /**
         * Returns nothing, unlike every other model call, so a caller gets no completion or error
         * signal from it.
         */
        void saveStringToMMKV(String key, String value);

        Observable<String> getMyChannel();

        Observable<String> getMyCurrentPlaylist();

        Observable<String> setFavoriteChannel(String channelId);

        Observable<String> removeFavoriteChannel(String channelId);

        Observable<String> removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodList);

        Observable<String> removeEpgProgramFromWatchlist(List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> programList);

        /**
         * Single-item overload of the list-based removeVodFromWatchlist above, taking one product
         * id and type.
         */
        Observable<String> removeVodFromWatchlist(String productId, String productType);

        Observable<String> removeU3History(String userID, String seriesIdOrChannelId);

        Observable<String> removeU3ChannelHistory(String channelId);

        Observable<String> getU3WatchList(String itemType);

        Observable<String> putVodToWatchList(String productId, String productType);

        Observable<String> getEPGProgramDetail(String programId);

        Observable<String> getEPGProgramOtherTimes(String programId);

        Observable<String> addEpgProgramToWatchlist(String channelId, String programId);

        Observable<String> removeWatchlistItem(String itemId, String itemType, String itemIdItemType, String itemTypeTitle);

        /**
         * Takes a list of ids so one call can cover several series; getVodProductDetail does the
         * same for products.
         */
        Observable<String> getVodSeriesDetail(List<String> seriesIdList);

        Observable<String> getVodProductDetail(List<String> productIdList);

    }

    interface MyNowFragmentContract {
        interface IView {
            void updateList(ArrayList<MovieList.Item> itemList, int selectedIndex, String sorting);

            void showToastMessage(String message);
        }

        interface IPresenter {
            void attachView(Context context, IView view);

            /**
             * Returns nothing; of the fragment view's methods, only updateList carries a list
             * back.
             */
            void getWatchList(String listType, String sorting);

            LifecycleObserver getLifecycleObserver();

            void getNpvrSeriesListList(String seriesId);

        }
    }

    interface MyNowActivityContract {
        interface IView {

            void initTab(boolean showRented);

            void switchFg(String type);

            void updateList();

            void hideLoadingView();

            void showToastMessage(String message);

            void showNotification(int height, String message);

            void removeItem(String childPosition);

            void updateUser(MupListResponse.ProfileInfo profileInfo);
        }

        interface IPresenter {
            void attachView(Context context, IView view);

            void checkRentedShow();

            void removeU3ChannelHistory(String channelId, boolean showNotification);

            void removeU3History(String userID, String seriesIdOrChannelId, boolean showNotification);

            void changeTab(String type);

            LifecycleObserver getLifecycleObserver();

            void initUserMenu();

            void setFavorite(String channelId, boolean isOnWatchList);

            void removeWatchlistItem(MovieList.Item child, boolean showNotification);

        }
    }

    interface WatchListActivityContract {
        /**
         * Declares no methods, so the presenter has nothing to call on its view.
         */
        interface IView {

        }

        interface IPresenter {
            /**
             * Unlike the fragment and activity presenters, attachView here takes no Context.
             */
            void attachView(IView view);

            LifecycleObserver getLifecycleObserver();
        }
    }

    interface ShowingTimeContract {
        interface IView {

            /**
             * The LinkedHashMap keeps keys in insertion order, so the view iterates groups in the
             * order the presenter added them.
             */
            void showEpgDetail(String programId, String channeId, boolean isOnWatchList, LinkedHashMap<String, List<ShowingTimeInfoVO>> map);

            void showToastMessage(String string);

            void updateOnWatchListButton(boolean isOnWatchList);
        }

        interface IPresenter {
            void attachView(IView view);

            LifecycleObserver getLifecycleObserver();

            void fetchEPGList(String startDateTime, String endDateTime, String itemId);

            void initEPGListMock();

            void addWatchList(String channelId, String programId);
        }
    }

}

/*
 * Groups the view and presenter interfaces for the on-demand video screens, plus one shared model
 * interface. Each screen contract pairs an IView with an IPresenter. The presenter receives its
 * IView and a Context through attachView() and exposes a LifecycleObserver. IModel returns each
 * fetch as an Observable of String and also offers key-value storage of objects.
 */
package com.obmemex.business_module_ondemand;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.KeyEvent;

import androidx.leanback.widget.HeaderItem;
import androidx.lifecycle.LifecycleObserver;

import com.obmemex.librarywidget.model.MovieList;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface OnDemandContract {


    interface OnDemandFragmentContract{

        interface IView{

            void showToastMessage(String message);

            boolean dispatchKeyEvent(KeyEvent event);

            /**
             * LinkedHashMap keeps insertion order, so header rows reach the view in the order the
             * caller put them in.
             */
            void updateVodLandingList(LinkedHashMap<HeaderItem, ArrayList<MovieList.Item>> vodList);
        }

        interface IPresenter {
            void attachView(Context ctx, IView view);
            void getVodLandingList();

            LifecycleObserver getLifecycleObserver();

        }
    }

    interface VodCategoryFragmentContract{

        interface IView{

            void showToastMessage(String message);

            void showTabList(String categoryId, List<Pair<String, String>> tabList);

            /**
             * Takes categoryId and tabId along with the rows; the rows are keyed by String and
             * also keep LinkedHashMap insertion order.
             */
            void updateVodSeeAllList(String categoryId, String tabId, LinkedHashMap<String, ArrayList<MovieList.Item> > vodList);

            void accessAdultContent(boolean isSuccess);

            void clearPageData(int oldFilterItem);

            Resources fetchResource();

            void showLoadingView();

            void hideLoadingView();

            void showAdultPinDialog();
        }

        interface IPresenter {
            void attachView(Context ctx, IView view);

            LifecycleObserver getLifecycleObserver();

            void getVodCategoryNode(String categoryId);

            void getVodTabList(String categoryId);

            void getProductList(boolean isPlainFilter, String categoryId, String tabId, String filterId, String sortingId);

            void getProfile();

            boolean isDisabledFilter(String filter);

            /**
             * The key types are mixed: categoryId is a long here but a String in the fetch methods
             * above, and sortingId below is an int while getProductList takes it as a String.
             */
            String getLastSaveFilter(long categoryId, String id);

            String getLastSaveSorting(long categoryId, String tabId, int sortingId);

            void notifyProgramRental(String productId);
        }
    }

    /**
     * This IView declares no methods, so the presenter can only attach it and expose its lifecycle
     * observer.
     */
    interface AdultVodCategoryContract{
        interface IView{

        }
        interface IPresenter{
            void attachView(Context ctx, IView view);
            LifecycleObserver getLifecycleObserver();



        }

    }
    interface VodListActivityContract{

        interface IView{
            /**
             * Receives three separate lists at once, split into subscribed, rental and other
             * items, not one combined list.
             */
            void updateVodList(ArrayList<MovieList.Item> subscribedList, ArrayList<MovieList.Item> rental_list, ArrayList<MovieList.Item> other_list);
        }

        interface IPresenter {

            void attachView(Context ctx, IView fragmentVodListView);

            void getVodMoreOption(MovieList.Item item,String action);

            LifecycleObserver getLifecycleObserver();
        }
    }
    /**
     * Each fetch method returns an RxJava Observable of String rather than typed objects.
     */
    interface IModel {

        Observable<String> getVodLandingList();

        Observable<String> getVodCategoryNode(String categoryId);
        /**
         * Overload that adds an adult flag and a list of levels to the category id.
         */
        Observable<String> getVodCategoryNode(String categoryId, boolean isAdult, List<String> level);

        Observable<String> getVodProductDetail(List<String> productIds);

        Observable<String> getVodSeriesDetail(List<String> seriesIds);

        /**
         * Stores objects under a string key. getObjectFromMMKV returns plain Object, so callers
         * must cast to the type they stored.
         */
        void saveObjectToMMKV(String key, Object obj);
        Object getObjectFromMMKV(String key);

        Observable<String> getMyPlaylist(boolean isMyList);


    }



}

/*
 * Declares the interfaces linking the NPVR series screens. An activity and a fragment each pair a
 * presenter with the view it calls back, and one model supplies data streams. Presenters get their
 * view through attachView together with a Context. They expose a LifecycleObserver so they can
 * follow the screen's lifecycle. The model methods return Observable<String>, emitting plain
 * strings rather than parsed objects.
 */
package com.obmemex.nowtv.business_module_program_detail;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.common.model.domain.GetNpvrSeriesResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.nowtv.business_module_program_detail.model.domain.NpvrSeriesListBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public interface NpvrContract {

    interface NpvrActivityContract {
        interface IPresenter {
            void getNpvrSeriesListList(String npvrSeriesId);

            LifecycleObserver getLifecycleObserver();

            void attachView(Context activityContext, IView view);
        }

        interface IView {
            void showToastMessage(String message);
        }
    }

    interface NpvrFragmentContract {
        interface IPresenter {
            /**
             * Unlike the other presenter methods, this returns an RxJava Function that maps a
             * String to an Observable of NpvrSeriesListBean. A caller can plug it into its own
             * stream, for example with flatMap, instead of the presenter subscribing by itself.
             */
            Function<String, Observable<NpvrSeriesListBean>> getVodProductDetail();

            /**
             * The fragment variant takes a viewFrom string in addition to the series id taken by
             * the activity presenter's method of the same name.
             */
            void getNpvrSeriesListList(String npvrSeriesId, String viewFrom);

            /**
             * One of the few presenter methods that returns data directly instead of reporting
             * through the view.
             */
            List<PlayerEpisodeInfo> getNpvrSeriesEpisodeList();

            void getNpvrUrl(String episodeId, String epgId, String qualityCode, boolean isBiggerVersion);

            void addEpgToWatchList(String epgId);

            void removeEpgFromWatchList(String epgId, String from);

            LifecycleObserver getLifecycleObserver();

            void attachView(Context activityContext, IView view);

            void getLastSee(MovieList.Item mCurrentItem, String tab);
        }

        interface IView {
            void goToPlay(Integer position, Boolean isSeriesNpvr, String from, String title, String seriesTitle);

            void showToastMessage(String message);

            void updateList(List<MovieList.Item> currentList, MovieList.Item mCurrentItem, List<MovieList.Item> mFinalList, List<MovieList.Item> currentRecommendationList);

            void updateActionBtn(boolean isReplayEnable);

            void updateCurrentMovieItem(MovieList.Item item);

            void updateLastSeen(MovieList.Item data, List<GetNpvrSeriesResponse.NpvrSeriesListDTO.NpvrProgramListDTO> npvrProgramList, int index);
        }
    }

    interface IModel {
        /**
         * Each model method takes a list of ids rather than a single id and returns an
         * Observable<String>.
         */
        Observable<String> getVodProductDetail(List<String> productId_list);

        Observable<String> getNpvrSeriesListList(List<String> productId_list);

        Observable<String> getEPGProgramDetailList(List<String> productId_list);
    }

}

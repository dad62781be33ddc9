/*
 * Groups the MVP interfaces of the landing module. IModel exposes data access, and each nested
 * screen contract pairs an IPresenter with an IView. A view attaches to its presenter with a
 * Context and itself, takes a LifecycleObserver from it, and gets results back through IView
 * callbacks, since the presenter fetch methods return void. IModel's remote calls return RxJava
 * Observables of String, while the view callbacks take domain types such as SportTabListResponse
 * or EPGProgramDetailResponse. Every IView declares showToastMessage.
 */
package com.obmemex.business_module_landing;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailList;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.GetProfileResponse;
import com.obmemex.common.model.vo.LiveCameraVO;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.librarywidget.model.SoccerScheduleListResponse;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnShowErrorBgListener;
import com.obmemex.nowtv.home.landing.LandingFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Landing 模块  契约类 */
public interface LandingContract {

    /**
     * Data access. Each remote fetch returns an Observable<String>, while the MMKV methods save
     * and read by key and return their values directly instead of through an Observable.
     */
    interface IModel {

        Observable<String> getNetflixKey();

        Observable<String> getHomeMenuLanding(int lineItem);

        Observable<String> getHomeMenuRail(List<String> ruleSet);
        Observable<String> getHomeMenuLandingSports(String platformId, int lineItem);
        Observable<String> getWatchList();

        Observable<String> getSDChannelMca();

        Observable<String> getEPGDetailResponse(List<String> idList, int startIndex, int endIndex);

        Observable<String> getSportScheduleList();

        Observable<String> getSportScheduleDetail(String code);


        Observable<String> getMupInfo(String playListId);

        Observable<String> getTimeLineJson(String url, String startTime, String endTime);

        Observable<String> getEPGProgramDetailResponse(String id);
        void saveStringToMMKV(String key, String value);
        String getStringFromMMKV(String key);

        Observable<String> getSportsTabList();

        /**
         * The object variants take and return plain Object, so callers have to cast what
         * getObjectFromMMKV returns.
         */
        void saveObjectToMMKV(String key, Object value);
        Object getObjectFromMMKV(String key);
    }

    /**
     * Contract for the landing host activity. Its view is told when the landing fragment is
     * created and when its rails are shown, and both callbacks receive the fragment instance.
     */
    interface LandingActivityContract {

        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();
        }

        interface IView {

            void showToastMessage(String msg);
            void onLandingFragmentCreated(LandingFragment fragmentLanding);
            void onLandingRailsShowed(LandingFragment fragmentLanding);

        }
    }

    /**
     * Contract for the main landing fragment and the widest one here. It covers rail loading, VOD
     * detail and URL lookup, watch-list changes, EPG lookups, menu clicks and navigation to the
     * other top-level pages.
     */
    interface LandingFragmentContract {

        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

            /**
             * The same ruleSet plus isShowErrorBg request appears in the Rent, Discover and Panda
             * presenters, while IModel.getHomeMenuRail takes only the ruleSet.
             */
            void getHomeMenuRail(List<String> ruleSet, boolean isShowErrorBg);

            /**
             * The openPlay flag here has a matching first parameter on IView.onVodDetailObtained.
             */
            void getVodDetail(String carouselType, MovieList.Item item, boolean openPlay);

            void getWatchList();

            void getVodUrl(String carouselType, String vodType, MovieList.Item item, String scr);

            /**
             * forceRemove comes as a separate flag after the id and label. The soccer activity
             * presenter declares the same method with a type in place of the label.
             */
            void putVodToWatchList(String vodId, String vodLabel, boolean forceRemove);

            void getCurrentEPGProgram(MovieList.Item item);

            void getEPGProgramDetail(String id, long checkStartTime, boolean shouldOpenLivePlayer);

            void saveStringToMMKV(String key, String value);
            String getStringFromMMKV(String key);
            /**
             * Receives the clicked menu position. The IView below declares one goto method per
             * destination, such as settings, My Now, apps, soccer home, EPG, rent, discover and
             * multi-rail pages.
             */
            void onMenuClick(int position);
        }

        interface IView {

            void showToastMessage(String msg);

            /**
             * The LinkedHashMap keeps rails in insertion order, with each header mapped to its
             * item list. moreFocusableRailList and isMoreFocusable come with the same batch.
             */
            void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData, List<DataIdHeaderItem> moreFocusableRailList, boolean isMoreFocusable);

            void onVodDetailObtained(boolean openPlay, String id, String url, String subType, MovieList.Item currentMovie);

            void playVodPlayer(String url, GetVodURlResponse.ResultDTO resultDTO, MovieList.Item currentMovie, String scr);
            void updateWatchRail(EPGProgramDetailResponse.EpgProgramDTO epgProgramDTO);

            void showPopup(OnShowErrorBgListener listener, String carouselType, String vodType, int subscriptionStatus, String scr);

            void showSubscriptionDialog(MovieList.Item item);
            void showDeviceControlDialog();
            void showChannelNotPlayableDialog();

            void updateListRowViewWatchListState();

            void updateCurrentEPGProgram(MovieList.Item currentMovie);

            void updateEpgProgramDetail(EPGProgramDetailResponse.EpgProgramDTO epgProgram);

            void gotoSettingPage();

            void gotoMyNowPage();

            void gotoAppPage();

            void gotoSoccerHomePage();

            void gotoEPGPage();

            void gotoRentNowPage();

            void gotoDiscoverPage();

            void gotoMultiRailsPage();

            void lazyLoadingFailure();
            void updateEpgChannel(List<Sample> sampleItemList, int channelPositionByWatchList);

            void lazyLoadingReload();

            void onProfileInfoUpdated(GetProfileResponse.ProfileResult profileResult);
        }

    }

    /**
     * Contract for the soccer host activity. It loads the sport tab list and also declares a
     * watch-list update, with its matching refresh callback on the view.
     */
    interface SoccerActivityContract {

        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

            void getSportsTabList();

            void putVodToWatchList(String vodId, String vodType, boolean forceRemove);

        }

        interface IView {

            void showToastMessage(String msg);

            void showSportTabList(List<SportTabListResponse.SportTabInfo> sportTabInfoList);
            void updateListRowViewWatchListState();

        }

    }

    interface SoccerContract {


        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

            void getU3HomeMenuLanding(String menuName);

            void getVodDetail(String carouselType, MovieList.Item item);

            void getVodUrl(String playListId, String vodType, String contentLabel, MovieList.Item item, String sourcePage);

            void getCurrentEPGProgram(MovieList.Item item);

            void getSportScheduleDetail(String id);

            void getSportScheduleList();

        }

        interface IView {

            void showToastMessage(String msg);

            void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData);

            void onVodDetailObtained(String contentId, String contentLabel, String contentType, MovieList.Item currentMovie);

            /**
             * There are two playVODPlayer overloads. The short one carries the content id, the URL
             * result and the mup id, and the long one adds the item and the source page.
             */
            void playVODPlayer(String contentId, GetVodURlResponse.ResultDTO resultDTO, String mupId);

            void playVODPlayer(String contentId, GetVodURlResponse.ResultDTO resultDTO, String mupId, MovieList.Item item, String sourcePage);

            /**
             * These two dialogs get empty default bodies here, so soccer views need not implement
             * them, whereas the Rent, Discover and Panda views must.
             */
            default void showDeviceControlDialog() {}
            default void showChannelNotPlayableDialog() {}

            void showSubscriptionDialog(MovieList.Item item);

            void updateCurrentEPGProgram(MovieList.Item currentMovie);

            void showSoccerScheduleList(List<SoccerScheduleListResponse.ScheduleDetail> scheduleList);

            /**
             * Unlike the Rent and Discover versions, this schedule detail callback also carries a
             * title.
             */
            void showSoccerScheduleDetail(ArrayList<SoccerScheduleDetailList> soccerScheduleDetailList, String title);
        }

    }

    interface RentActivityContract {

        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

            void getTabList();

        }

        interface IView {

            void showToastMessage(String msg);

            /**
             * The rent and discover tab lists reuse SportTabListResponse.SportTabInfo for their
             * tabs.
             */
            void showTabList(List<SportTabListResponse.SportTabInfo> sportTabInfoList);
        }

    }
    /**
     * Contract for the rent page. Besides getRentList, it shares the landing fragment's rail
     * request and the soccer contract's VOD detail, VOD URL and current EPG steps. Its view
     * combines the soccer schedule callbacks with the landing fragment's more-rail and
     * lazy-loading callbacks.
     */
    interface RentContract {


        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

            void getHomeMenuRail(List<String> ruleSet, boolean isShowErrorBg);

            void getVodDetail(String carouselType, MovieList.Item item);

            void getRentList();

            void getVodUrl(String id, String url, String contentLabel, MovieList.Item item, String sourcePage);

            void getCurrentEPGProgram(MovieList.Item item);

        }

        interface IView {

            void showToastMessage(String msg);

            void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData);

            void onVodDetailObtained(String contentId, String contentLabel, String contentType, MovieList.Item currentMovie);

            void playVODPlayer(String contentId, GetVodURlResponse.ResultDTO resultDTO, String mupId);
            void playVODPlayer(String contentId, GetVodURlResponse.ResultDTO resultDTO, String mupId, MovieList.Item item, String sourcePage);

            void showDeviceControlDialog();
            void showChannelNotPlayableDialog();
            void showSubscriptionDialog(MovieList.Item item);

            void updateCurrentEPGProgram(MovieList.Item currentMovie);

            void showSoccerScheduleList(List<SoccerScheduleListResponse.ScheduleDetail> scheduleList);
            void showSoccerScheduleDetail(ArrayList<SoccerScheduleDetailList> soccerScheduleDetailList);
            void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData, List<DataIdHeaderItem> moreFocusableRailList, boolean isMoreFocusable);
            void lazyLoadingReload();
            void lazyLoadingFailure();
        }

    }

    interface DiscoverActivityContract {

        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

            void getTabList();

        }

        interface IView {

            void showToastMessage(String msg);

            void showTabList(List<SportTabListResponse.SportTabInfo> sportTabInfoList);
        }

    }

    /**
     * Contract for the discover page, close to the rent one. getDiscoverList replaces getRentList,
     * and its view drops the short playVODPlayer overload and lazyLoadingReload.
     */
    interface DiscoverContract {


        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

            void getHomeMenuRail(List<String> ruleSet, boolean isShowErrorBg);

            void getVodDetail(String carouselType, MovieList.Item item);

            void getDiscoverList();

            void getVodUrl(String id, String url, String contentLabel, MovieList.Item item, String sourcePage);

            void getCurrentEPGProgram(MovieList.Item item);

        }

        interface IView {

            void showToastMessage(String msg);

            void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData);

            void onVodDetailObtained(String contentId, String contentLabel, String contentType, MovieList.Item currentMovie);

            void playVODPlayer(String contentId, GetVodURlResponse.ResultDTO resultDTO, String mupId, MovieList.Item item, String sourcePage);
            void showDeviceControlDialog();
            void showChannelNotPlayableDialog();
            void showSubscriptionDialog(MovieList.Item item);

            void updateCurrentEPGProgram(MovieList.Item currentMovie);

            void showSoccerScheduleList(List<SoccerScheduleListResponse.ScheduleDetail> scheduleList);
            void showSoccerScheduleDetail(ArrayList<SoccerScheduleDetailList> soccerScheduleDetailList);
            void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData, List<DataIdHeaderItem> moreFocusableRailList, boolean isMoreFocusable);
            void lazyLoadingFailure();
        }

    }

    /**
     * The panda host activity contract declares only attaching, the lifecycle observer and a toast
     * callback.
     */
    interface PandaActivityContract {

        interface IPresenter {
            void attachView(Context context, IView view);

            LifecycleObserver getLifecycleObserver();

        }

        interface IView {
            void showToastMessage(String msg);

        }
    }

    /**
     * Contract for the panda page, the only presenter here that also takes a LifecycleOwner,
     * through attachLifecycleOwner, in addition to attachView.
     */
    interface PandaContract {


        interface IPresenter {
            void attachView(Context context, IView view);

            void attachLifecycleOwner(LifecycleOwner lifecycleOwner);

            LifecycleObserver getLifecycleObserver();

            void getHomeMenuRail(List<String> ruleSet, boolean isShowErrorBg);
            void getHomeMenuLanding();

            void getVodDetail(String carouselType, MovieList.Item item);

            void getVodUrl(String id, String url, String contentLabel, MovieList.Item item, String sourcePage);

            /**
             * Requests channel EPG data for the given tenor. The view's matching channel callback
             * is onPandaChannelDataObtained, which takes a list of LiveCameraVO items.
             */
            void getChannelEpgData(String tenor);

            void getCurrentEPGProgram(MovieList.Item item);
        }

        interface IView {

            void showToastMessage(String msg);

            void updateLandingData(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData);

            void onVodDetailObtained(String contentId, String contentLabel, String contentType, MovieList.Item currentMovie);

            void playVODPlayer(String contentId, GetVodURlResponse.ResultDTO resultDTO, String mupId, MovieList.Item item, String sourcePage);
            void showDeviceControlDialog();
            void showChannelNotPlayableDialog();
            void showSubscriptionDialog(MovieList.Item item);

            void updateCurrentEPGProgram(MovieList.Item currentMovie);

            void updateMoreRail(LinkedHashMap<DataIdHeaderItem, ArrayList<MovieList.Item>> landingData, List<DataIdHeaderItem> moreFocusableRailList, boolean isMoreFocusable);
            void lazyLoadingReload();
            void lazyLoadingFailure();

            void onPandaChannelDataObtained(List<LiveCameraVO> liveCameraChannels);
        }

    }
}

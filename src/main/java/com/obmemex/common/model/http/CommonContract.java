/*
 * Declares a model-view-presenter contract as three nested interfaces: a model of remote requests,
 * a view with a single update callback, and a presenter that is bound to a view together with a
 * Context. Every model request returns an RxJava Observable of String, so callers get the raw
 * response text. How presenter, model and view are connected is left to the implementing classes.
 */
package com.obmemex.common.model.http;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.common.model.domain.CheckVodInWatchlistRequest;
import com.obmemex.common.model.domain.GetU3ItemCaptionData;
import com.obmemex.common.model.domain.PutWatchListData;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveWatchListData;
import com.obmemex.common.model.domain.SetRatingData;
import com.obmemex.common.model.vo.ClickEventVO;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface CommonContract {

    /**
     * List-typed parameters carry entries built from the imported domain DTO types, so one call
     * can cover several channels, programs or watchlist items.
     */
    interface IModel {

        Observable<String> getLiveChannelList();

        Observable<String> getFavoriteChannel();

        /**
         * setFavoriteChannel (LiveChannel)
         */
        Observable<String> setFavoriteChannel(
                String channelId
        );

        /**
         * removeFavoriteChannel (LiveChannel)
         */
        Observable<String> removeFavoriteChannel(
                String channelId
        );

        Observable<String> getChannelGenre();

        Observable<String> fetchContingencyConfig();

        Observable<String> getCurrentEPGProgram(
                String epgTypeName
        );

        /**
         * Takes several channel identifiers at once, plus a day count and an interval value; the
         * units of totalDay and timeInterval are not fixed by this signature.
         */
        Observable<String> getEPGDetailResponse(List<String> channelId, int totalDay, int timeInterval);


        Observable<String> getEPGProgramDetailListResponse(List<String> programIdlist);

        /**
         * get EPG response
         */
        Observable<String> getEPGProgramDetail(String programId);

        /**
         * get EPG response
         * @param epgProgramURL : epgURL
         */
        Observable<String> getEPGProgramOtherTimes(String epgProgramURL);

        Observable<String> getMupInfo(String vodId);

        Observable<String> getMyChannel();

        Observable<String> getMyOnDemand();

        Observable<String> getWatchList();

        /**
         * Watchlist calls come in two families: EPG programs (add, check, remove here) and VOD
         * titles (putVodToWatchList with its own check and remove). putWatchList and
         * removeWatchList further down take generic batch data instead.
         */
        Observable<String> addEpgProgramToWatchlist(String productType, String productID);

        /**
         * Identifies the program by channel id, program id and program name together, unlike the
         * VOD check, which takes a list of entries.
         */
        Observable<String> checkEpgProgramInWatchlist(
                String channelId,
                String programId,
                String programName);

        Observable<String> removeEpgProgramFromWatchlist(
                List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> epgProgramList
        );

        Observable<String> setRatingInVod(
                SetRatingData SetRatingData
        );

        Observable<String> getVodProductDetail(
                List<String> productList
        );

        Observable<String> getVodSeriesDetail(
                List<String> productList

        );

        Observable<String> getVodMoreOption(
                String productType,
                String productId,
                String categoryId
        );

        Observable<String> getU3History();

        Observable<String> getU3HistorySetting();

        Observable<String> getU3ItemCaption(
                List<GetU3ItemCaptionData> GetU3ItemCaptionData
        );

        /**
         * deliveryMethod is passed as free text alongside the product type and id, so this
         * signature does not limit which values callers may send.
         */
        Observable<String> programGetVodUrl(
                String productType,
                String productID,
                String deliveryMethod
        );

        Observable<String> putVodToWatchList(
                String type, String serviceId
        );

        Observable<String> checkVodInWatchlist(
                List<CheckVodInWatchlistRequest.VodListDTO> CheckVodInWatchlistRequestData
        );

        Observable<String> removeVodFromWatchlist(
                List<RemoveVodFromWatchlistRequest.VodList> RemoveVodFromWatchlistRequestData
        );

        Observable<String> getVodCategoryNode(String groupContentId);

        Observable<String> getRatingInVod(String groupContentId);

        Observable<String> getVodLandingList();

        Observable<String> getProductDetail(String categoryType, String categoryId);

        /**
         * isLive is a primitive boolean, so every caller must choose live or non-live explicitly;
         * it cannot be left null.
         */
        Observable<String> getNpvrUrl(String productId, String channelId, String productType, boolean isLive);

        Observable<String> getNpvrSeriesListList(List<String> programIdList);

        Observable<String> putWatchList(
                List<PutWatchListData> putWatchListDataList
        );

        Observable<String> removeWatchList(
                List<RemoveWatchListData> removeWatchListDataList
        );

        Observable<String> getProfile();

        Observable<String> loadProfileList();

        Observable<String> sendClickEvent(
                ClickEventVO clickEventVO
        );

        /**
         * Same caption request as getU3ItemCaption, with one extra catId that applies to the whole
         * list.
         */
        Observable<String> getU3ItemCaptionWithCatId(
                List<GetU3ItemCaptionData> GetU3ItemCaptionDataList,
                String catId
        );


    }

    /**
     * The view has no error callback, so this contract gives failures no path back to the view.
     */
    interface IView {
        void  updateMupInfo(String response);
    }

    /**
     * getMupInfo here returns void, unlike the model method of the same name, so any result has to
     * reach the caller some other way, such as through the attached IView.
     */
    interface IPresenter {

        void getMupInfo(String vodId);

        /**
         * Returns an observer that the host can register with its lifecycle so the presenter
         * receives lifecycle events.
         */
        LifecycleObserver getLifecycleObserver();

        /**
         * Binds a Context and an IView to the presenter; this contract declares no matching detach
         * call.
         */
        void attachView(Context context, IView mView);
    }

}

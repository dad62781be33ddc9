/*
 * Groups the interfaces that split the video player into view, presenter and model roles.
 * IPresenter receives a Context and an IView through attachView. IView offers callbacks for
 * starting playback, listing episodes, showing timeline and bookmark data, going back and
 * stopping. IModel exposes network operations that return raw responses as Observable<String>,
 * plus one local key-value save.
 */
package com.obmemex.business_module_video_player.http;

import android.content.Context;

import com.obmemex.business_module_video_player.http.response_body.BaseBookMarkResponse;
import com.obmemex.common.model.domain.TimeLineJson;
import com.obmemex.common.model.vo.ClickEventVO;
import com.obmemex.librarywidget.model.CheckoutMovieRequest;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.PlayerEpisodeInfo;
import com.obmemex.librarywidget.model.ProgramDetail;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

public interface AminoContract {

    interface AminoVodViewContract {

        interface IView {
            void startVideoPlayer(GetVodURlResponse.ResultDTO result, boolean isSeriesModel);
            void showNextSeasonEpisodeList(ArrayList<PlayerEpisodeInfo> episodeList, String episodeIdRules);
            void updateCurrentBookmark(String currentBookmark);
            void backtoPrePage();
            void showTimeLine(TimeLineJson timeLineJson);
            void setBookMarkData(BaseBookMarkResponse response);
            void stopVod();
        }

        interface IPresenter {
            /**
             * None of the other presenter methods takes a view parameter, so results can reach an
             * IView only if one was supplied here.
             */
            void attachView(Context context, IView view);
            void checkoutMovie(PlayerEpisodeInfo playInfo);
            void removeBookmarkAndStopVod(String element, String prodType);
            void getNpvrUrl(String currentPlayBackTime,String chanelId,String timeShiftProgramId,boolean pIsRepostCurrentPlayInfo);
            void getVodSeriesDetail(String prodID);
            /**
             * Takes both a position and a duration, while IModel.setBookmark takes a single
             * position plus an id and type, so an implementation has to map between the two.
             */
            void setBookmark(String currentMediaPositionString, String durationString, String productID, String libraryID,String type,boolean isNpvrSeries);
            void getPlayerUrl(ProgramDetail programDetail);
            void setU3History(String prodId,String contentType);
            void sendClickEvent(ClickEventVO clickEventVO);
            void removeBookmark(String element,String prodType);
            void getBookmark(String element, String libraryId);
            void getTimeLineJson(String bundleVersion, String modelType, String productID);
        }
    }

    interface IModel {
        void saveStringToMMKV(String key, String value);
        Observable<String> setU3History(String prodId, String contentType);
        Observable<String> getTimeLineJson(String bundleVersion, String modelType, String productID);
        Observable<String> getPreviewPoster(String channelId);
        Observable<String> setU3ChannelHistory(String contentId);
        /**
         * In AminoDataManager this flag becomes the request's adult setting.
         */
        Observable<String> getMyCurrentPlaylist(boolean demoStatus);
        Observable<String> checkoutMovie(CheckoutMovieRequest checkoutMovieRequest);
        Observable<String> getPlayerUrl(ProgramDetail programDetail);
        Observable<String> sendClickEvent(ClickEventVO clickEventVO);
        /**
         * In AminoDataManager the type decides whether the request is marked npvr: both npvr and
         * npvrSeries map to npvr.
         */
        Observable<String> setBookmark(String id, String lastPosition, String productID, String libraryID, String type);
        Observable<String> removeBookmark(String element,String prodType);
        Observable<String> getBookmark(String element, String prodType);
    }
}

/*
 * Declares the two sides of the live player screen. IPresenter takes requests for the profile, KOL
 * room details, watch-list adds and removals, click tracking and EPG program detail. IView exposes
 * the methods that update the screen, such as showing a toast or refreshing program detail and
 * watch-list state. The presenter gets its view and a Context through attachView, and returns a
 * LifecycleObserver that the screen can register with its lifecycle.
 */
package com.obmemex.business_module_video_player;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.common.model.domain.RemoveEpgProgramFromWatchlistRequest;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.model.vo.ClickEventVO;
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels;

import java.util.List;

public interface LivePlayerContract {


    interface IView {
        void accessAdultContent(boolean isTeenMode, boolean isKids);
        void updateKOLRoomListData(BasicCheckoutModels.NPXGetKOLRoomDetailOutputModel outputModel);

        void setAminoPreviewOverData(String amnio_drm_token, String media_id);

        void showToastMessage(String msg);

        void updateEpgProgramDetail(EPGProgramDetailResponse.EpgProgramDTO epgProgram);

        void updateEpgProgramDetailForFastSwitch(EPGProgramDetailResponse.EpgProgramDTO epgProgram);

        void updateAminoPlayerWatchListState();
    }

    interface IPresenter {
        void attachView(Context context, IView v);

        LifecycleObserver getLifecycleObserver();

        void getProfile(boolean regenerateCookieToken);
        void getKOLRoomList(String channelId);

        void putEpgToWatchList(
                String epgId,
                String epgTitle);
        void putVodToWatchList(String vodId, String title, boolean isAminoPlayer);

        void removeVodFromWatchlist(List<RemoveVodFromWatchlistRequest.VodList> vodList);
        void removeEpgProgramFromWatchlist(List<RemoveEpgProgramFromWatchlistRequest.EpgProgramListDTO> normalizedEpgProgramList);
        void postTrackIdEvent(ClickEventVO clickEventVO);

        void getEPGProgramDetail(String programId, List<EntitledChannelListResponse.NameItem> nameItems, long time);

        /**
         * Takes a channel id where getEPGProgramDetail takes a program id. Both also take the name
         * items and a long time value.
         */
        void getEPGProgramDetailForFastSwitch(String channelId, List<EntitledChannelListResponse.NameItem> nameItems, long time);
    }

}

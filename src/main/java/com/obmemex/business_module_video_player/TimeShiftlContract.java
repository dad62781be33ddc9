/*
 * Declares a player screen's view and presenter. The presenter takes an ads id in init, fetches
 * timeline JSON for a channel, date and program, and changes channel by step or by id. The view
 * saves the timeline and switches channel, closing the activity when asked to.
 */
package com.obmemex.business_module_video_player;

import androidx.lifecycle.LifecycleObserver;

import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.TimeLineJson;

public interface TimeShiftlContract {
    interface IView {
        void saveTimeLineJson(TimeLineJson mTimelineJson);

        void changeChannelAndCloseActivity(String channelId, boolean closeActivity);

    }

    interface IPresenter {
        void attachView(IView v);

        LifecycleObserver getLifecycleObserver();

        void init(String nowAdsId);

        void getTimeLineJson(String channelID,String date,EPGProgramDetailResponse.EpgProgramDTO mEpgProgramDTO);

        void changeChannelByStep(int step);

        void changeChannelByChannelId(String channelId);
    }
}

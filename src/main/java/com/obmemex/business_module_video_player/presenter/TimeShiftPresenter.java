/*
 * Handles channel changes and timeline loading for the time-shift screen. init must run first: it
 * stores the numeric channel id and a sample list from ChannelListManager. Both channel-change
 * methods then search that list to choose an id for mView.changeChannelAndCloseActivity.
 * getTimeLineJson fetches one program's timeline JSON, parses it and hands it to the view.
 */
package com.obmemex.business_module_video_player.presenter;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.fastjson.JSON;
import com.obmemex.business_module_video_player.TimeShiftlContract;
import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.TimeLineJson;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.presenter.BasePresenter;
import com.obmemex.librarywidget.amino.ChannelListManager;
import com.obmemex.librarywidget.model.Sample;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.nowtv.restapi.exception.ErrorConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TimeShiftPresenter extends BasePresenter<TimeShiftlContract.IView> implements TimeShiftlContract.IPresenter {
    /**
     * Used only for the timeline request.
     */
    @Inject
    AminoContract.IModel mDataManager;
    /**
     * Holds the channel id parsed as an int, not a position in aminoMediaList. It stays null until
     * init runs.
     */
    private Integer currentChannelIndex = null;
    /**
     * Read by both channel-change methods, and null until init runs.
     */
    private List<Sample> aminoMediaList;

    @Inject
    TimeShiftPresenter() {
    }

    @Override
    public void init(String channelId) {
        // A non-numeric id throws NumberFormatException here, before the sample list is read.
        currentChannelIndex = Integer.parseInt(channelId);
        aminoMediaList = ChannelListManager.getInstance(true).getSamples();
    }

    @Override
    public void changeChannelByStep(int keyCode) {
        // Without init there is no current id to step from, so the key is ignored.
        if (currentChannelIndex == null) return;
        // Positive codes step up and negative codes step down; zero does nothing. With samples
        // 101, 105, 110 and current 105, stepping up picks 110 and stepping down picks 101. At
        // either end nothing matches and the view is not called.
        if (keyCode > 0) {
            // Takes the first sample in list order whose id is greater. That is the next higher
            // channel only when the samples are in ascending id order.
            for (Sample sample : aminoMediaList) {
                String channelId = sample.channelId;
                if (Integer.parseInt(channelId) > currentChannelIndex) {
                    mView.changeChannelAndCloseActivity(channelId, true);
                    break;
                }
            }

        } else if (keyCode < 0) {
            // Reversing a copy leaves the cached list's order intact while the search walks from
            // the end.
            List<Sample> arrayList = new ArrayList<>(aminoMediaList);
            Collections.reverse(arrayList);

            for (Sample sample : arrayList) {
                String channelId = sample.channelId;
                if (Integer.parseInt(channelId) < currentChannelIndex) {
                    mView.changeChannelAndCloseActivity(channelId, true);
                    break;
                }
            }

        }
    }

    @Override
    public void changeChannelByChannelId(String shiftToPage) {
        // Ids in sSpecialChannel are accepted without being looked up in the sample list.
        if (CommonConstant.sSpecialChannel.contains(shiftToPage)) {
            mView.changeChannelAndCloseActivity(shiftToPage, true);
            return;
        } else {
            int size = aminoMediaList.size();
            for (int i = 0; i < size; i++) {
                String channelId = aminoMediaList.get(i).channelId;
                // Matches the exact string, so an id written in a different form from the sample's
                // channelId is not found.
                if (shiftToPage.equals(channelId)) {
                    mView.changeChannelAndCloseActivity(aminoMediaList.get(i).channelId, true);

                    return;
                }
            }
        }
        // Reached only when no sample matched: the view gets a null id with false.
        mView.changeChannelAndCloseActivity(null, false);

    }

// ==========================Start===========================TimeShift JSON Function======================================================================

    @Override
    public void getTimeLineJson(String config, String channelId, EPGProgramDetailResponse.EpgProgramDTO program) {
        // Sends only the program id, as a string, with config and channelId passed through. Errors
        // are only logged, so on failure the view receives no timeline.
        addDisposable(mDataManager.getTimeLineJson(config, channelId, String.valueOf(program.getProgramId())).subscribe(string -> {
            TimeLineJson timeLineJson = JSON.parseObject(string, TimeLineJson.class);
            mView.saveTimeLineJson(timeLineJson);
        }, new ErrorConsumer() {
            @Override
            protected void error(ApiException e) {
                PccwLogger.e(e.toString());
            }
        }));
    }

// ==========================End===========================TimeShift JSON Function======================================================================

    @Override
    public LifecycleObserver getLifecycleObserver() {
        // Returns the presenter itself, which compiles only because its type hierarchy is a
        // LifecycleObserver.
        return this;
    }

}

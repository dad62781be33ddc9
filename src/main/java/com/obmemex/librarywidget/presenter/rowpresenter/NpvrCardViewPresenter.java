/*
 * Binds a MovieList.Item into a CardNpvrView. It works out a status line for the item, either a
 * not-available notice, a scheduled notice with channel and start time, or nothing. It then fills
 * in the text fields and poster, and adds action buttons when the item has any.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnNpvrActionClickListener;
import com.obmemex.librarywidget.presenter.view.CardNpvrView;

public class NpvrCardViewPresenter extends Presenter {
    private final OnNpvrActionClickListener onCardViewClickListener;

    public NpvrCardViewPresenter(OnNpvrActionClickListener onCardViewClickListener) {
        this.onCardViewClickListener = onCardViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        CardNpvrView nv = new CardNpvrView(parent.getContext());
        return new ViewHolder(nv);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        MovieList.Item data = (MovieList.Item) item;
        CardNpvrView nv = (CardNpvrView) viewHolder.view;

        // Stays empty unless a branch below sets a message, so items of any other root type show
        // no status line.
        String nPVRExpiratedMsg = "";

        // Build the availability / schedule message for npvr items
        long currentTimeMillis = System.currentTimeMillis();
        PccwLogger.d("nPVR top info : " + "nPVRStartTime : " + data.getNpvrStartTime() + "---" + "nPVREndTime : " + data.getNpvrEndTime() + "---" + "currentTimeMillis : " + currentTimeMillis + "---" + "nPVRExpireTime : " + data.getExpireTime() + "---" + "isNPVRSeriesBroadcasting : " + data.isNPVRSeriesBroadcasting() + "---" + "nPVRType : " + data.getRootType());
        if ("npvr".equals(data.getRootType())) {
            // Within the recording window, strictly after start and before end, no message is
            // shown; the checks below apply only outside that window.
            if (currentTimeMillis <= data.getNpvrStartTime() || currentTimeMillis >= data.getNpvrEndTime()) {
                // A non-empty expiry, parsed as epoch milliseconds, makes the item not available
                // when PCCWDateUtils.dayDiff returns zero or less.
                if ((!TextUtils.isEmpty(data.getExpireTime())) && PCCWDateUtils.dayDiff(Long.parseLong(data.getExpireTime())) <= 0) {
                    nPVRExpiratedMsg = nv.getContext().getResources().getString(R.string.program_detail_not_available);
                } else if ((!data.isRecorded()) && currentTimeMillis > data.getNpvrEndTime()) {
                    nPVRExpiratedMsg = nv.getContext().getResources().getString(R.string.program_detail_not_available);
                } else {
                    // getStartTime must hold a numeric string, since Long.parseLong throws
                    // otherwise. Before that start the card shows the scheduled label, "CH", the
                    // channel and the formatted start time.
                    if (currentTimeMillis < Long.parseLong(data.getStartTime())) {
                        nPVRExpiratedMsg = nv.getContext().getResources().getString(R.string.program_detail_scheduled) + " " + "CH" + data.getEpgChannel() + " " + PCCWDateUtils.getTimeEHMma(data.getStartTime());
                    } else {
                        nPVRExpiratedMsg = "";
                    }
                }
            } else {
                nPVRExpiratedMsg = "";
            }
        } else if ("npvrSeries".equals(data.getRootType())) {
            // A series shows no message while it is broadcasting.
            if (!data.isNPVRSeriesBroadcasting()) {
                // For a series, expiry makes it not available only when it has no episodes; one
                // with episodes falls through to the recorded and start-time checks.
                if (data.getNpvrEpisodeSize() == 0 && (!TextUtils.isEmpty(data.getExpireTime())) && PCCWDateUtils.dayDiff(Long.parseLong(data.getExpireTime())) <= 0) {
                    nPVRExpiratedMsg = nv.getContext().getResources().getString(R.string.program_detail_not_available);
                } else if ((!data.isRecorded()) && currentTimeMillis > data.getNpvrEndTime()) {
                    nPVRExpiratedMsg = nv.getContext().getResources().getString(R.string.program_detail_not_available);
                } else {
                    if (currentTimeMillis < Long.parseLong(data.getStartTime())) {
                        nPVRExpiratedMsg = nv.getContext().getResources().getString(R.string.program_detail_scheduled) + " " + "CH" + data.getEpgChannel() + " " + PCCWDateUtils.getTimeEHMma(data.getStartTime());
                    } else {
                        nPVRExpiratedMsg = "";
                    }
                }
            } else {
                nPVRExpiratedMsg = "";
            }
        } else {
            nPVRExpiratedMsg = "";
        }
        nv.setInfo(nPVRExpiratedMsg, data.getSponsor(), data.getDisPlayTitleName(), data.getSynopsis(), data.getEdition(), data.getDuration(), data.getSubTitleLanguage(), data.getAudioLanguage());
        nv.setPoster(data.getImageUrl());
        // Buttons are added only for a non-empty watch button list, so an empty or null list
        // leaves the card without actions.
        if (data.getWatchBtnList() != null && data.getWatchBtnList().size() > 0) {
            nv.addActionButton(data, onCardViewClickListener);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}

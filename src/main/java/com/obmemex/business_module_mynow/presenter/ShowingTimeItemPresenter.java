/*
 * Leanback presenter that turns ShowingTimeInfoVO items into show-time rows. Each row shows the
 * time on the left, the channel name and id on the right, and a channel preview image. Header rows
 * also show a day line and a date line, with today or tomorrow replacing the weekday for shows
 * less than two days after the reference time. Views are looked up on every bind.
 */
package com.obmemex.business_module_mynow.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obmemex.business_module_mynow.R;
import com.obmemex.business_module_mynow.model.http.vo.ShowingTimeInfoVO;
import com.obmemex.common.util.DateTimeUtils;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.components.ActionButtonBothView;
import com.obmemex.librarywidget.utils.SignatureLongKey;

public class ShowingTimeItemPresenter extends Presenter {
    private static final String TAG = "ShowingTimeListRowPresenter";


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_show_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The cast throws ClassCastException for any other item type, so the row's adapter must
        // hold only ShowingTimeInfoVO values.
        final ShowingTimeInfoVO showInfo = (ShowingTimeInfoVO) item;
        ActionButtonBothView itemView = viewHolder.view.findViewById(R.id.abbv_item);
        TextView tvDay = viewHolder.view.findViewById(R.id.tv_day);
        TextView tvDatetime = viewHolder.view.findViewById(R.id.tv_datetime);
        long showtime = showInfo.getShowtime();
        String showingtime = PCCWDateUtils.getTimeHMA(showtime);
        // Header example: a show 30 hours from the getCurrentZero reference is under two days
        // away, so the day text reads tomorrow and the date text becomes weekday plus day and
        // month. At 50 hours, the weekday and date stay as they are. A time before the reference
        // also keeps the weekday and date as they are.
        if (showInfo.isHeader()) {
            String dayInfo = PCCWDateUtils.getWeekDay(showtime);
            String dateInfo = PCCWDateUtils.getDayMonth(showtime);
            long dayDiff = showtime - PCCWDateUtils.getCurrentZero();
            long diff = dayDiff;
            // The window runs from 0 up to just under two days. A show 5 hours after the reference
            // is under one day and reads today.
            if (diff >= 0 && diff < DateTimeUtils.ONE_DAY_TIME_MILLIS * 2) {
                String todayTomorrow = diff < DateTimeUtils.ONE_DAY_TIME_MILLIS ? viewHolder.view.getContext().getString(R.string.today) : viewHolder.view.getContext().getString(R.string.tomorrow);
                // dateInfo is built from the weekday before dayInfo is overwritten. Swapping these
                // two lines would put the today or tomorrow text into the date line.
                dateInfo = dayInfo + " " + dateInfo;
                dayInfo = todayTomorrow;
            }
            tvDay.setText(dayInfo);
            tvDatetime.setText(dateInfo);
            tvDay.setVisibility(View.VISIBLE);
            tvDatetime.setVisibility(View.VISIBLE);
        } else {
            // Non-header rows hide both lines with GONE so they take no space. Because views are
            // reused, visibility is set on every bind in both branches.
            tvDay.setVisibility(View.GONE);
            tvDatetime.setVisibility(View.GONE);
        }

        itemView.setLeftText(showingtime);
        itemView.setRightText(showInfo.getChannelName() + " " + showInfo.getChannelId());
        itemView.getIvIconRight().setVisibility(View.VISIBLE);
        // The image address is built from the channel id. The load turns off disk caching and
        // applies a SignatureLongKey signature.
        String url = "https://images.media.example/shares/channelPreview/img/en_us/color/ch"
                + showInfo.getChannelId()
                + "_335_241";
        Glide.with(viewHolder.view.getContext())
                .load(url)
                .signature(new SignatureLongKey())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(itemView.getIvIconRight());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        //if need remove some resources, do it here
    }
}

/*
 * Groups schedule entries under per-day headers for a grouped list and reports taps on an entry to
 * a caller-supplied listener. The caller passes a list of day groups, each carrying a day name, a
 * date label and a list of details. The count methods size the list from that shared list. Each
 * header then shows its day's labels, and each child row fills a SoccerScheduleDetailItemView from
 * one detail. Clicks are routed back through OnItemClickListener with the tapped view and its
 * detail.
 */
package com.obmemex.business_module_landing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obmemex.business_module_landing.R;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailList;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailResponse;
import com.obmemex.librarybase.utils.PCCWDateUtils;
import com.obmemex.librarywidget.adapter.AbsGroupAdapter;
import com.obmemex.librarywidget.adapter.GroupViewHolder;
import com.obmemex.librarywidget.components.SoccerScheduleDetailItemView;

import java.util.ArrayList;
import java.util.List;

public class SoccerScheduleAdapter extends AbsGroupAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so any change the caller makes to this list shows up in the
     * next count or bind; every group position below indexes into it.
     */
    private List<SoccerScheduleDetailList> mGroups;
    private OnItemClickListener mOnItemClickListener;

    public SoccerScheduleAdapter(Context context, List<SoccerScheduleDetailList> groups, OnItemClickListener listener) {
        super(context);
        mContext = context;
        mGroups = groups;
        mOnItemClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups, so nothing is drawn.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (mGroups != null) {
            ArrayList<SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail> showDetailData = mGroups.get(groupPosition).getShowDetailData();
            if (showDetailData == null) {
                count = 0;
            } else {
                count = showDetailData.size();
            }
        }
        return count;
    }


    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_soccer_schedule_right_top;
    }


    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_schedule_detail_listitem;
    }

    @Override
    public void onBindHeaderViewHolder(GroupViewHolder holder, int groupPosition) {
        SoccerScheduleDetailList soccerScheduleDetailList = mGroups.get(groupPosition);
        TextView week_text = holder.get(R.id.week_day);
        TextView date_text = holder.get(R.id.date_day);
        // The comma and space are appended here so the day and date views read as one label, e.g.
        // a day name of "Mon" is shown as "Mon, ".
        week_text.setText(soccerScheduleDetailList.getDayName() + ", ");
        date_text.setText(soccerScheduleDetailList.getDateDetailName());
    }


    @Override
    public void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition) {

        // Reads the same detail list that getChildrenCount sized, so childPosition stays within
        // its bounds.
        SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail entity = mGroups.get(groupPosition).getShowDetailData().get(childPosition);
        SoccerScheduleDetailItemView itemView = holder.get(R.id.item_schedule_detail_view);
        // The actual start time is formatted by PCCWDateUtils.getTimeHMA, and the numeric channel
        // id is turned into text with String.valueOf before both go into the item view.
        String time_text = PCCWDateUtils.getTimeHMA(entity.getActualStartTime());
        itemView.setAllText(mContext, time_text, String.valueOf(entity.getChannelId()), entity.getTitle(), entity.getImage());
        // A new listener is set on every bind and replaces the one from the view's earlier
        // binding, so a reused item view always reports the entity it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClicked(itemView, entity);
            }
        });
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has a header and no footer, so each day's block is its header followed only
        // by its detail rows.
        return true;
    }

    public interface OnItemClickListener {
        void onItemClicked(SoccerScheduleDetailItemView itemView, SoccerScheduleDetailResponse.ScheduleData.ScheduleDetail item);
    }
}

package com.obmemex.business_module_ondemand.model.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obmemex.business_module_ondemand.R;
import com.obmemex.business_module_ondemand.model.domain.SVodDetailList;
import com.obmemex.business_module_ondemand.view.SvodListItemView;
import com.obmemex.librarywidget.adapter.AbsGroupAdapter;
import com.obmemex.librarywidget.adapter.GroupViewHolder;
import com.obmemex.librarywidget.model.MovieList;

import java.util.ArrayList;
import java.util.List;

/**
 * SvodAdapter to extends AbsGroupAdapter
 */

public class SvodAdapter extends AbsGroupAdapter {
    /**
     * The caller's list itself is kept, not a copy. Groups and their child lists are read from it
     * each time counts or bindings are requested.
     */
    private List<SVodDetailList> mGroups;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        public void onItemSelected(MovieList.Item item);
    }

    public interface OnItemClickListener {
        void onItemClick(MovieList.Item channel, SvodListItemView itemView);
    }

    /**
     * SvodAdapter constructor
     *
     * @param context             Context
     * @param pGroups             List
     * @param onItemClickListener OnItemClickListener
     */
    public SvodAdapter(Context context, List<SVodDetailList> pGroups, OnItemClickListener onItemClickListener) {
        super(context);
        this.mContext = context;
        this.mGroups = pGroups;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * method to count size of group
     * @return group size, 0 when there are no groups
     */
    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    /**
     * get the count of child
     *
     * @param groupPosition int
     * @return int
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (mGroups != null) {
            // A null child list counts as zero children. groupPosition must still be a valid index
            // into mGroups.
            ArrayList<MovieList.Item> list = mGroups.get(groupPosition).getsVodList();
            if (list != null) {
                count = list.size();
            }
        }
        return count;
    }

    /**
     * get the header layout
     *
     * @param groupPosition int
     * @return int
     */
    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_svod_title;
    }

    /**
     * get the child layout
     *
     * @param groupPosition int
     * @return int
     */
    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_svod_listitem;
    }

    /**
     * bind the header view holder
     *
     * @param holder   GroupViewHolder
     * @param position int
     */
    @Override
    public void onBindHeaderViewHolder(GroupViewHolder holder, int position) {
        SVodDetailList group = mGroups.get(position);
        TextView tvTitle = holder.get(R.id.svod_title);
        tvTitle.setText(group.getTitleName());
    }

    /**
     * bind the child view holder
     *
     * @param holder        GroupViewHolder
     * @param groupPosition int
     * @param childPosition int
     */
    @Override
    public void onBindChildViewHolder(GroupViewHolder holder, int groupPosition,
                                      int childPosition) {
        // Expects a non-null child list here. getChildrenCount reports 0 for a null list.
        MovieList.Item entity = mGroups.get(groupPosition).getsVodList().get(childPosition);
        SvodListItemView itemView = (SvodListItemView) holder.get(R.id.item_svod_view);
        itemView.setAllText(entity);
        // A new listener is attached on every bind, replacing the one from the row's earlier item.
        // Clicks therefore report the entity bound now. This listener is called without a null
        // check, so the one passed to the constructor must be non-null.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(entity, itemView);
            }
        });
        // mOnItemSelectedListener is read when the event fires, so a listener set after binding
        // still applies. Until one is set, events are dropped.
        itemView.setOnItemSelectedListener(() -> {
            if (null != mOnItemSelectedListener) {
                mOnItemSelectedListener.onItemSelected(entity);
            }
        });
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header titled by getTitleName, and no group gets a footer.
        return true;
    }

    /**
     * set listener on Item selected
     *
     * @param onItemSelectedListener
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }
}

/*
 * Maps each flat adapter position to a group and to its header, child or footer slot. To do this,
 * it walks the groups from the start and sums countGroupItem, so each lookup takes time linear in
 * the group count. It queries the subclass's counts again on every call, so they must match what
 * the RecyclerView was last told. getItemViewType returns a layout id, which onCreateViewHolder
 * inflates directly. onBindViewHolder hands each slot to the matching subclass binder and attaches
 * any click listener that has been set.
 */
package com.obmemex.librarywidget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over groups: each group shows an optional header, its children and an
 * optional footer, in that order. Subclasses give the counts, layouts and bindings.
 */
public abstract class AbsGroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {
    /**
     * These codes are only used by judgeType; the RecyclerView view type is a layout id instead.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_FOOTER = 4;

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnFooterClickListener mOnFooterClickListener;
    private OnChildClickListener mOnChildClickListener;

    public AbsGroupAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(GroupViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition);

    /**
     * Only called for groups whose hasFooter is true.
     */
    public int getFooterLayout(int groupPosition) {
        // 0 is not a layout id, so a subclass whose hasFooter returns true must override this or
        // inflation fails.
        return 0;
    }

    public void onBindFooterViewHolder(GroupViewHolder holder, int groupPosition) {
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnFooterClickListener(OnFooterClickListener listener) {
        mOnFooterClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Number of adapter positions that a group takes: header, children and footer.
     */
    public int countGroupItem(int groupPosition) {
        // Example: a group with 3 children, a header and a footer takes 5 positions.
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) count++;
        if (hasFooter(groupPosition)) count++;
        return count;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The total is recomputed from every group on each call; nothing is cached.
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    /**
     * The group that the adapter position falls in, or -1 past the end.
     */
    public int getGroupPositionForPosition(int position) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
            // Example: with groups of sizes 5 and 2, positions 0 to 4 give group 0 and 5 to 6 give
            // group 1. Position 7 falls through to -1.
            if (position < count) return i;
        }
        return -1;
    }

    /**
     * The child index within the group for an adapter position, or -1 for its header or footer.
     */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += countGroupItem(i);
        }
        // Example: a second group that starts at position 5 and has a header. Position 6 gives
        // child 0, and position 5 (the header) gives -1.
        int child = position - start - (hasHeader(groupPosition) ? 1 : 0);
        return child >= 0 && child < getChildrenCount(groupPosition) ? child : -1;
    }

    /**
     * TYPE_HEADER, TYPE_CHILD or TYPE_FOOTER for an adapter position, or 0 past the end.
     */
    public int judgeType(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            int size = countGroupItem(i);
            if (position < start + size) {
                // The header is tested before the footer. A group with both and no children has
                // size 2, so it yields the header and then the footer.
                if (hasHeader(i) && position == start) return TYPE_HEADER;
                if (hasFooter(i) && position == start + size - 1) return TYPE_FOOTER;
                return TYPE_CHILD;
            }
            start += size;
        }
        // 0 matches no TYPE_ constant, so getItemViewType falls through to getChildLayout with
        // group -1.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int type = judgeType(position);
        // The layout id itself becomes the view type, so all items that share a layout share
        // recycled holders.
        if (type == TYPE_HEADER) return getHeaderLayout(groupPosition);
        if (type == TYPE_FOOTER) return getFooterLayout(groupPosition);
        return getChildLayout(groupPosition);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the item's layout id.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int type = judgeType(position);
        if (type == TYPE_HEADER) {
            if (mOnHeaderClickListener != null) {
                // The click handler reports the holder and the group index taken at bind time.
                holder.itemView.setOnClickListener(v -> mOnHeaderClickListener.onHeaderClick(this, holder, groupPosition));
            }
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            if (mOnFooterClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnFooterClickListener.onFooterClick(this, holder, groupPosition));
            }
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            // The child index is computed once and shared by the click handler and the child
            // binder, so both see the same value.
            int childPosition = getChildPositionForPosition(groupPosition, position);
            if (mOnChildClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnChildClickListener.onChildClick(this, holder, groupPosition, childPosition));
            }
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }
}

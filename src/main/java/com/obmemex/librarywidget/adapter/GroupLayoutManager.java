package com.obmemex.librarywidget.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose span sizes come from the group adapter. The lookup is fixed when it is constructed.
 */
public class GroupLayoutManager extends GridLayoutManager {

    private AbsGroupAdapter mAdapter;

    public GroupLayoutManager(Context context, int spanCount, AbsGroupAdapter adapter) {
        super(context, spanCount);
        this.mAdapter = adapter;
        // This runs after mAdapter is assigned because the lookup reads it on every layout pass.
        setSpanSizeLookup();
    }

    /**
     * The span size lookup is fixed by this class; lookups set from outside are ignored.
     */
    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    }

    /**
     * Installs the lookup: item types 2 and 3 take the span from getChildSpanSize,
     * every other item fills the whole row.
     */
    private void setSpanSizeLookup() {
        // This must call super, since this class's public setter discards every lookup.
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // By default the item fills the full row. That also applies while mAdapter is
                // null.
                int spanCount = getSpanCount();
                if (mAdapter != null) {
                    int type = mAdapter.judgeType(position);
                    if (type == 3 || type == 2) {
                        int groupPosition = mAdapter.getGroupPositionForPosition(position);
                        int childPosition = mAdapter.getChildPositionForPosition(groupPosition, position);
                        spanCount = getChildSpanSize(groupPosition, childPosition);
                    }
                }
                return spanCount;
            }
        });
    }

    /**
     * Span size of a child item; subclasses may override.
     *
     * @param groupPosition
     * @param childPosition
     * @return child span
     */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }

}

/*
 * Callback receiving the adapter, holder and group position for footers.
 */
package com.obmemex.librarywidget.adapter;

public interface OnFooterClickListener {
    void onFooterClick(AbsGroupAdapter adapter, GroupViewHolder holder, int
            groupPosition);
}

/*
 * Callback receiving the adapter, holder and group position for headers.
 */
package com.obmemex.librarywidget.adapter;

public interface OnHeaderClickListener {
    void onHeaderClick(AbsGroupAdapter adapter, GroupViewHolder holder, int
            groupPosition);
}

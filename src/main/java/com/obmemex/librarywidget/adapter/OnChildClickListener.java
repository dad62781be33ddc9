/*
 * Callback receiving the adapter, holder, group position and child position.
 */
package com.obmemex.librarywidget.adapter;

public interface OnChildClickListener {
    void onChildClick(AbsGroupAdapter adapter, GroupViewHolder holder, int
            groupPosition, int childPosition);
}

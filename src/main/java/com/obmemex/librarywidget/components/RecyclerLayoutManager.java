package com.obmemex.librarywidget.components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutManager extends LinearLayoutManager {
    public RecyclerLayoutManager(Context context) {
        super(context);
    }

    // Wraps the height to the items' total height while it fits in the available space
    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        // Every item is fetched and measured on each pass, so the cost grows with the item count.
        // With no items, the view measures 0x0.
        int itemCount = state.getItemCount();
        int recyclerViewHeight = View.MeasureSpec.getSize(heightSpec);
        int hSpace = 0;
        int width = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            if (view != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int vMargin = params.bottomMargin + params.topMargin;
                width = View.MeasureSpec.getSize(widthSpec);
                view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // A fixed params.height is used as given. WRAP_CONTENT and MATCH_PARENT items fall back to
                // their measured height plus decorations; vertical margins are always added.
                hSpace += (params.height >= 0 ? params.height : getDecoratedMeasuredHeight(view)) + vMargin;
            }
        }

        // If the content is taller than the offered height, the normal measuring is used so the
        // list can scroll.
        if (hSpace > recyclerViewHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            setMeasuredDimension(width, hSpace);
        }
    }
}

/*
 * Shows a focusable See all card. Its top and bottom highlight views switch to the highlight
 * drawable when focused and to transparent otherwise. Callers size the content area and the label
 * in dp through setViewDimension, which converts each value with the injected converter.
 */
package com.obmemex.librarywidget.presenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * See all card view
 */

@AndroidEntryPoint
public class SeeAllCardView extends Hilt_SeeAllCardView {
    private TextView tvSeeAll;
    private View rootView;

    @Inject
    DpCovertToPxUtils mDpUtils;

    public SeeAllCardView(Context context) {
        super(context, null, R.style.DefaultCardImageStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.n_item_see_all, this);
        this.setFocusable(true);
        tvSeeAll = findViewById(R.id.tv_see_all);
        rootView = findViewById(R.id.rail_view_main_content);
        // The highlight views are looked up again on every focus change rather than cached.
        setOnFocusChangeListener((v, hasFocus) -> {
            findViewById(R.id.see_all_top_highlight).setBackgroundResource(hasFocus ? R.drawable.n_highlight : R.color.transparent);
            findViewById(R.id.see_all_bottom_highlight).setBackgroundResource(hasFocus ? R.drawable.n_highlight : R.color.transparent);
        });
    }

    /**
     * All four values are treated as dp and converted to px. Unlike
     * RailCardView.setMainContentDimensions, zero or negative values are not skipped and are
     * converted like any other value.
     */
    public void setViewDimension(int viewWidthDp, int viewHeightDp, int seeAllWidthDp, int seeAllHeightDp) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = mDpUtils.convertDpToPixel(viewWidthDp);
        layoutParams.height = mDpUtils.convertDpToPixel(viewHeightDp);

        rootView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams tvParams = tvSeeAll.getLayoutParams();
        tvParams.width = mDpUtils.convertDpToPixel(seeAllWidthDp);
        tvParams.height = mDpUtils.convertDpToPixel(seeAllHeightDp);

        tvSeeAll.setLayoutParams(tvParams);
    }

    /**
     * Binding has no effect; the card looks the same for any item.
     */
    public void updateUi(MovieList.Item item) {
    }
}

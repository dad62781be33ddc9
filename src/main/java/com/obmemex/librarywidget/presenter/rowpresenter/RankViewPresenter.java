/*
 * Presents rank cards in a row: it creates a RankCardView, binds a movie item to it at the width
 * and height fixed at construction, and forwards clicks to an optional listener. Each bind
 * installs a focus listener that enlarges the card's right_view and records the focused item in
 * the WatchListUtils singleton.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.view.RankCardView;
import com.obmemex.librarywidget.utils.WatchListUtils;

public class RankViewPresenter extends  AbstractCardPresenter <RankCardView>{
    private int mWidth;
    private int mHeight;

    /**
     * Null when built with the three-argument constructor, in which case clicks are dropped.
     */
    private OnCardViewClickListener<RankCardView> mOnCarViewClickListener;

    public RankViewPresenter(Context context, int width, int height){
        super(context);
        this.mWidth = width;
        this.mHeight = height;
    }

    public RankViewPresenter(Context context, int width, int height, OnCardViewClickListener listener){
        this(context, width, height);
        this.mOnCarViewClickListener = listener;
    }

    @Override
    protected RankCardView onCreateView() {
        return new RankCardView(getContext());
    }


    @Override
    public void onBindViewHolder(MovieList.Item item, RankCardView cardView) {
        ConstraintLayout rightView = cardView.findViewById(R.id.right_view);
        // The lambda captures this bind's item and rightView; on focus, only items with item info
        // and a non-null id become the current focus item.
        cardView.setOnViewFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (item.getItemInfo()!=null && item.getItemInfo().getId()!=null){
                    WatchListUtils.getInstance().setCurrentFocusMovieItem(item);
                }
                // A scale of 1.12 over 200 ms shows a 100 px wide right view at 112 px; losing
                // focus animates it back to 1.
                rightView.animate().scaleX(1.12f).scaleY(1.12f).setDuration(200).start();
            } else {
                rightView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        });

        cardView.updateUi(item, mWidth, mHeight);
    }

    @Override
    public void onRowItemClick(MovieList.Item item, RankCardView cardView){
        if (this.mOnCarViewClickListener!=null){
            this.mOnCarViewClickListener.onCardViewClick(item, cardView);
        }
    }
}

/*
 * Specializes ImageViewPresenter for trailer cards themed with DefaultCardTheme. It adds a focus
 * listener that redraws the trailer UI for the bound item. Image sizing, the base binding and
 * click handling come from the parent class.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.view.RailCardView;

public class ProgramDetailTrailersCardViewPresenter extends ImageViewPresenter {
    public ProgramDetailTrailersCardViewPresenter(Context context, int imgWidth, int imgHeight, OnCardViewClickListener<BaseCardView> onCardViewClickListener) {
        super(new ContextThemeWrapper(context, R.style.DefaultCardTheme), imgWidth, imgHeight, onCardViewClickListener);
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, RailCardView cardView) {
        super.onBindViewHolder(item, cardView);
        // The view that changed focus is updated when it is a RailCardView. Otherwise the card
        // captured at bind time is updated, so each focus change refreshes one card for this item.
        cardView.setOnViewFocusChangeListener((View view, boolean hasFocus) -> {
            if(view instanceof RailCardView){
                ((RailCardView) view).updateTrailerUi(item,hasFocus);
            }else {
                cardView.updateTrailerUi(item,hasFocus);
            }
        });
    }

    @Override
    public void onRowItemClick(MovieList.Item item, RailCardView cardView) {
        // Delegates to ImageViewPresenter, which received the click listener from the constructor.
        super.onRowItemClick(item, cardView);
    }
}

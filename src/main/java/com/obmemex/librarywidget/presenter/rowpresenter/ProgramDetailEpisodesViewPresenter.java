/*
 * Binds episode items into RailCardView cards themed with DefaultCardTheme and passes clicks to
 * the OnCardViewClickListener given to the constructor. The card size depends on the item: 536 x
 * 302 with pictures, or a shorter text-only height without them. Focus changes update the card's
 * play icon.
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

public class ProgramDetailEpisodesViewPresenter extends AbstractCardPresenter<RailCardView> {

    private OnCardViewClickListener<BaseCardView> mOnCardViewClickListener;

    public ProgramDetailEpisodesViewPresenter(Context context,  OnCardViewClickListener<BaseCardView> mOnCardViewClickListener) {
        super(new ContextThemeWrapper(context, R.style.DefaultCardTheme));
        this.mOnCardViewClickListener = mOnCardViewClickListener;
    }

    @Override
    protected RailCardView onCreateView() {

        return new RailCardView(getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, RailCardView cardView) {

        // Example: an item without pictures gets 536 x 130 when the left tag is visible and 536 x
        // 88 when it is not. The tag is read after updateEpisodeUi has run for this item.
        if(!item.isAllnullPic()){
            cardView.updateEpisodeUi(item, true, 536, 302);
            cardView.setMainContentDimensions(536, 302);
        }else {
            cardView.updateEpisodeUi(item, false, 0, 0);
            if (cardView.getLeftTagView().getVisibility() == View.VISIBLE) {
                cardView.setMainContentDimensions(536, 130);
            }else{
                cardView.setMainContentDimensions(536, 88);
            }
        }
        cardView.setOnViewFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener captures the item of this bind, so the play icon follows that item
                // on each focus change.
                cardView.updatePlayIcon(item,hasFocus);
            }
        });
    }

    @Override
    public void onRowItemClick(MovieList.Item item, RailCardView cardView) {
        // The click is passed straight through with the card. No navigation happens in this class.
        mOnCardViewClickListener.onCardViewClick(item, cardView);
    }
}

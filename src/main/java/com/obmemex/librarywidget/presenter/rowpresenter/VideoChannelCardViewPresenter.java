/*
 * Presents video channel cards sized to the width and height given at construction. On focus a
 * card marks its item as focused, restyles itself from both its own focus and the parent-selected
 * flag, and scales up. Clicks tag the card with the video channel rail type before passing it to
 * an optional listener.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarybase.utils.AnimationUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.view.VideoChannelCardView;

public class VideoChannelCardViewPresenter extends AbstractCardPresenter<VideoChannelCardView> {

    /**
     * Using the same factor on both axes keeps the card's aspect ratio while it grows on focus.
     */
    private static final float FOCUS_RATE_W = 1.1590909F;
    private static final float FOCUS_RATE_H = 1.1590909F;

    private int mWidth;
    private int mHeight;
    private OnCardViewClickListener<BaseCardView> mOnCarViewClickListener;

    /**
     * Set through setParentSelected and read when focus changes, not at bind, so the latest value
     * applies to later focus events.
     */
    private boolean isParentSelected;

    public VideoChannelCardViewPresenter(Context context, int width, int height){
        super(context);
        this.mWidth = width;
        this.mHeight = height;
    }

    public VideoChannelCardViewPresenter(Context context, int width, int height, OnCardViewClickListener<BaseCardView> listener){
        this(context, width, height);
        this.mOnCarViewClickListener = listener;
    }

    @Override
    protected VideoChannelCardView onCreateView() {
        return new VideoChannelCardView(getContext());
    }

    @Override
    public void onRowItemClick(MovieList.Item item, VideoChannelCardView cardView){
        if (this.mOnCarViewClickListener!=null){
            // The tag is set only when a listener exists, just before the click is forwarded with
            // the card.
            cardView.setTag(RailType.video_channel);
            this.mOnCarViewClickListener.onCardViewClick(item, cardView);
        }
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, VideoChannelCardView cardView) {
        cardView.setOnViewFocusChangeListener((view, hasFocus) -> {
            if (item!=null){
                item.setFocus(hasFocus);
            }
            if (view instanceof VideoChannelCardView) {
                updateCardViewSelectedStyle((VideoChannelCardView) view, hasFocus);
            }
        });
        // The main content gets its dimensions before updateUi renders the item at the same size.
        cardView.setMainContentDimensions(mWidth, mHeight);
        cardView.updateUi(item, mWidth, mHeight);
    }

    public void setParentSelected(boolean selected) {
        this.isParentSelected = selected;
    }

    private void updateCardViewSelectedStyle(VideoChannelCardView baseCardView, boolean hasFocus) {
        baseCardView.updateCardViewSelectedStyle(isParentSelected, hasFocus);
        AnimationUtils.scaleViewAnimation(baseCardView, hasFocus, FOCUS_RATE_W, FOCUS_RATE_H);
    }
}

/*
 * Builds RailCardView cards at a fixed width and height and wires up optional click, long-click
 * and focus listeners that the constructors supply in different combinations. onCreateView passes
 * the no-filter-colour flag to each new card, so that flag only affects views created after it is
 * set. Each bind replaces the card's focus listener: on focus gain the item is recorded in the
 * WatchListUtils singleton as the focused movie, provided it has item info with an id. The
 * selected listener is told about both focus gain and loss. onRowItemClick forwards to the click
 * listener when one exists.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewLongClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewSelectedListener;
import com.obmemex.librarywidget.presenter.view.RailCardView;
import com.obmemex.librarywidget.utils.WatchListUtils;

public class ImageViewPresenter extends AbstractCardPresenter<RailCardView> {
    /**
     * Applied on every bind, both as the card's main content dimensions and as the size given to
     * updateUi.
     */
    private int mWidth, mHeight;
    private OnCardViewLongClickListener<BaseCardView> mOnCardViewLongClickListener;
    private OnCardViewClickListener<BaseCardView> mOnCarViewClickListener;
    private OnCardViewSelectedListener mOnCardViewSelectedListener;
    /**
     * Stays false for constructors that do not take the flag.
     */
    private boolean mIsNoFilterColor;

    public ImageViewPresenter(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
    }

    public ImageViewPresenter(Context context, int width, int height, OnCardViewClickListener onCardViewClickListener) {
        this(context, width, height);
        mOnCarViewClickListener = onCardViewClickListener;
    }

    /**
     * Unlike the selected-listener constructors, this one sets the click listener directly instead
     * of chaining through the four-argument constructor.
     */
    public ImageViewPresenter(Context context, int width, int height, OnCardViewClickListener onCardViewClickListener, boolean isNoFilterColor) {
        this(context, width, height);
        mOnCarViewClickListener = onCardViewClickListener;
        mIsNoFilterColor = isNoFilterColor;
    }

    public ImageViewPresenter(Context context, int width, int height, OnCardViewClickListener onCardViewClickListener, OnCardViewLongClickListener onCardViewLongClickListener, boolean isNoFilterColor) {
        this(context, width, height);
        mOnCarViewClickListener = onCardViewClickListener;
        mOnCardViewLongClickListener = onCardViewLongClickListener;
        mIsNoFilterColor = isNoFilterColor;
    }

    /**
     * Chains through the four-argument constructor to set the click listener, then adds the
     * selected listener.
     */
    public ImageViewPresenter(Context context, int width, int height, OnCardViewClickListener onCardViewClickListener, OnCardViewSelectedListener onCardViewSelectedListener) {
        this(context, width, height, onCardViewClickListener);
        mOnCardViewSelectedListener = onCardViewSelectedListener;
    }

    public ImageViewPresenter(Context context, int width, int height, OnCardViewClickListener onCardViewClickListener, OnCardViewSelectedListener onCardViewSelectedListener, boolean isNoFilterColor) {
        this(context, width, height, onCardViewClickListener, onCardViewSelectedListener);
        mIsNoFilterColor = isNoFilterColor;
    }

    @Override
    protected RailCardView onCreateView() {
        return new RailCardView(getContext(), mIsNoFilterColor);
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, RailCardView railCardView) {
        // Replaced on each bind so focus events refer to the item currently shown by the recycled
        // card.
        railCardView.setOnViewFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // An item without info or id leaves the previously recorded focus item in place,
                // but the selected listener below is still notified.
                if (item.getItemInfo() != null && item.getItemInfo().getId() != null) {
                    WatchListUtils.getInstance().setCurrentFocusMovieItem(item);
                }
            }
            if (mOnCardViewSelectedListener != null) {
                mOnCardViewSelectedListener.onCardViewSelect(hasFocus, item);
            }
        });
        // Dimensions are set before updateUi, which receives the same width and height.
        railCardView.setMainContentDimensions(mWidth, mHeight);
        railCardView.updateUi(item, mWidth, mHeight);
        if (mOnCardViewLongClickListener != null) {
            railCardView.setOnLongClickListener(itemView -> {
                mOnCardViewLongClickListener.onCardViewLongClick(item, railCardView);
                // Returning true consumes the long press.
                return true;
            });
        }
    }

    @Override
    public void onRowItemClick(MovieList.Item item, RailCardView view) {
        if (mOnCarViewClickListener != null) {
            mOnCarViewClickListener.onCardViewClick(item, view);
        }
    }
}

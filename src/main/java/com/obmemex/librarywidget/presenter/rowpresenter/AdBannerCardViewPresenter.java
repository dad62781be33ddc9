package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.view.RailCardView;

public class AdBannerCardViewPresenter extends AbstractCardPresenter<RailCardView> {
    private Context mContext;
    private OnCardViewClickListener mOnShowErrorBgListener;

    public AdBannerCardViewPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    public AdBannerCardViewPresenter(Context context, OnCardViewClickListener onShowErrorBgListener) {
        super(context);
        this.mContext = context;
        this.mOnShowErrorBgListener = onShowErrorBgListener;
    }

    @Override
    protected RailCardView onCreateView() {
        return new RailCardView(this.getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item card, RailCardView cardView) {
        // height
        int h = card.getRootType().startsWith("ad_hoc_banner") ? 563 : 264;

        // Width is always 1688. Height is 563 for root types starting with "ad_hoc_banner",
        // otherwise 264.
        cardView.setMainContentDimensions(1688, h);
        // Clipping is off so the enlarged card can draw past its own bounds.
        cardView.setClipChildren(false);
        cardView.setClipToPadding(false);
        cardView.updateUi(card, 1688, h);
        // Worked numbers: 1688 × 1.02369… ≈ 1728 px wide. 563 × 1.02309… ≈ 576 px high, or about
        // 270 px for the 264 height.
        final float scaleRateW = Double.valueOf(1.0236966824644549).floatValue();
        final float scaleRateH = Double.valueOf(1.0230905861456483).floatValue();
        cardView.setOnViewFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ScaleAnimation scaleAnimation;
                // The type pivotX attribute (com.obmemex.librarywidget.R.styleable#Animation_pivotX) can
                // be one of three values. If the type is ABSOLUTE then the animation’s pivot is set
                // to a pixel value relative to the top or left edge of the element. If the type is
                // RELATIVE_TO_SELF then the animation’s pivot is set to a percentage of the element’s
                // size. If the type is RELATIVE_TO_PARENT then the animation’s pivot is set to a
                // percentage of the parent element’s size;
                // 0.5 mean the original width/height * 0.5
                if (hasFocus) {
                    // On focus the card grows from its centre. On losing focus it shrinks back to
                    // 1.0 from the same centre.
                    scaleAnimation = new ScaleAnimation(1.0f, scaleRateW, 1.0f, scaleRateH, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    scaleAnimation = new ScaleAnimation(scaleRateW, 1.0f, scaleRateH, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }
                scaleAnimation.setDuration(100);
                // Without fill-after the card would jump back to its unscaled size once the 100 ms
                // animation ends.
                scaleAnimation.setFillAfter(true);
                cardView.startAnimation(scaleAnimation);
            }
        });
    }

    @Override
    public void onRowItemClick(MovieList.Item item, RailCardView view) {
        // Only the two-argument constructor sets this listener.
        if (mOnShowErrorBgListener != null) {
            mOnShowErrorBgListener.onCardViewClick(item, view);
        }
    }

}

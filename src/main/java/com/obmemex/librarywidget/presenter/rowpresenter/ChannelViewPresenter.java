/*
 * Binds channel-style cards. Each bind sets the logo margins and scale type, the main content size
 * and an optional long-click handler on a ChannelCardView, and clicks are forwarded to the card
 * click listener. The width given at construction also acts as a mode switch: at 207 the presenter
 * uses tighter logo margins and scales the card up on focus. Some item types that ask for a
 * resized image get a height derived from the width instead of the configured one.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewLongClickListener;
import com.obmemex.librarywidget.presenter.view.ChannelCardView;

public class ChannelViewPresenter extends AbstractCardPresenter<ChannelCardView> {

    /**
     * On focus both axes grow to 1.2 times their size, scaled around the card's centre.
     */
    private static final float W_SCALE = 1.2f;

    private int mWidth;
    private int mHeight;
    private OnCardViewClickListener<BaseCardView> mOnCarViewClickListener;
    private OnCardViewLongClickListener<BaseCardView> mOnCardViewLongClickListener;

    public ChannelViewPresenter(Context context, int width, int height) {
        super(context);
        this.mWidth = width;
        this.mHeight = height;
    }

    public ChannelViewPresenter(Context context, int width, int height, OnCardViewClickListener<BaseCardView> onCardViewClickListener) {
        this(context, width, height);
        this.mOnCarViewClickListener = onCardViewClickListener;
    }

    public ChannelViewPresenter(Context context, int width, int height, OnCardViewClickListener<BaseCardView> onCardViewClickListener,
                                OnCardViewLongClickListener<BaseCardView> onCardViewLongClickListener) {
        this(context, width, height);
        this.mOnCarViewClickListener = onCardViewClickListener;
        this.mOnCardViewLongClickListener = onCardViewLongClickListener;
    }

    @Override
    protected ChannelCardView onCreateView() {
        return new ChannelCardView(getContext());
    }

    @Override
    public void onRowItemClick(final MovieList.Item item, final ChannelCardView view) {
        // Clicks are dropped when no click listener was given, as with the three-argument
        // constructor.
        if (mOnCarViewClickListener != null) {
            mOnCarViewClickListener.onCardViewClick(item, view);
        }
    }

    @Override
    public void onBindViewHolder(final MovieList.Item item, final ChannelCardView view) {
        // A full logo uses the item's own left and right margins, has no vertical margin, and
        // stretches to fill with FIT_XY.
        if (item.isFullLogo()){
            view.setLogoMargin(item.getLogoMarginLeft(),0,item.getLogoMarginRight(),0);
            view.setLogoScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // The layout's fitCenter again, as a recycled card may have shown a full logo.
            view.setLogoScaleType(ImageView.ScaleType.FIT_CENTER);
            if (mWidth == 207) { //adjust channel logo picture of fast switcher
                view.setLogoMargin(15, 10, 15, 10);
            } else {
                view.setLogoMargin(44, 32, 44, 32);
            }
        }
        // Each bind sets a new focus listener, replacing the previous one. Only width-207
        // fast-switch cards animate.
        view.setOnViewFocusChangeListener((view1, hasFocus) -> {
            if (mWidth == 207 && (view1 instanceof ChannelCardView)) {
                doFocusAnimation(view1, hasFocus);
            }
        });
        view.setMainContentDimensions(mWidth, mHeight);
        // Resizing applies only to the npvr, npvrSeries, epgSeries, epg and channel item types,
        // and only when the item asks for it. The height becomes width*189/335 in integer
        // arithmetic, multiplied first. Width 176 gives 33264/335 = 99, and width 207 gives 116.
        if (("npvr".equals(item.getType()) || "npvrSeries".equals(item.getType())
            || "epgSeries".equals(item.getType()) || "epg".equals(item.getType()) || "channel".equals(item.getType()))
            && item.isNeedResizeImage()){
            view.updateUi(item,mWidth,mWidth *189/335);
            view.setLogoAdjust(true);
        }else{
            view.updateUi(item, mWidth,mHeight);
            view.setLogoAdjust(false);
        }
        // The handler returns true to consume the long click. Without a listener, no handler is
        // set here.
        if (mOnCardViewLongClickListener != null)
        {
            view.setOnLongClickListener(v -> {
                mOnCardViewLongClickListener.onCardViewLongClick(item, view);
                return true;
            });
        }
    }

    public void doFocusAnimation(View view, boolean hasFocus) {
        Animation animation;
        if (hasFocus) {
            animation = new ScaleAnimation(1, W_SCALE, 1, W_SCALE, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new ScaleAnimation(W_SCALE, 1, W_SCALE, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        // Over 100 ms, fillAfter keeps the card at its end scale, so a focused card stays enlarged
        // until the reverse animation runs on focus loss. The z adjustment of -1 equals
        // Animation.ZORDER_BOTTOM.
        animation.setDuration(100);
        animation.setFillAfter(true);
        animation.setZAdjustment(-1);
        view.startAnimation(animation);
    }
}

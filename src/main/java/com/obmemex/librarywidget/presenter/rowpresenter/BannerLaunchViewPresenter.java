/*
 * Binds MovieList.Item data into BannerLaunchCardView cards and forwards clicks to an optional
 * listener. All cards from one presenter share the fixed width and height given at construction.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;

import androidx.leanback.widget.BaseCardView;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.view.BannerLaunchCardView;

public class BannerLaunchViewPresenter extends AbstractCardPresenter<BannerLaunchCardView> {
    private OnCardViewClickListener<BaseCardView> mOnCarViewClickListener;
    private int mWidth;
    private int mHeight;

    public BannerLaunchViewPresenter(Context context, int width, int height) {
        super(context);
        this.mWidth = width;
        this.mHeight = height;
    }

    public BannerLaunchViewPresenter(Context context, int width, int height, OnCardViewClickListener<BaseCardView> carViewClickListener) {
        // Delegates to the three-argument constructor so the size is set the same way; without a
        // listener, clicks do nothing.
        this(context, width, height);
        mOnCarViewClickListener = carViewClickListener;
    }

    @Override
    protected BannerLaunchCardView onCreateView() {
        return new BannerLaunchCardView(this.getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item item, BannerLaunchCardView bannerCardView) {
        // An empty focus-change listener is passed on every bind, so this presenter adds no focus
        // behaviour.
        bannerCardView.setOnViewFocusChangeListener((view, isFocused) -> {

        });
        // The same width and height go to both the content size and updateUi, so the card's frame
        // and its content use one size.
        bannerCardView.setMainContentDimensions(this.mWidth, this.mHeight);
        bannerCardView.updateUi(item, mWidth, mHeight);
    }

    @Override
    public void onRowItemClick(MovieList.Item item, BannerLaunchCardView view) {
        if (null != mOnCarViewClickListener) {
            mOnCarViewClickListener.onCardViewClick(item, view);
        }
    }

}

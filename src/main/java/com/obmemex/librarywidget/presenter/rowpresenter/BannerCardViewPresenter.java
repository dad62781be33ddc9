/*
 * Binds MovieList.Item banners into RailCardView cards whose width depends on whether the banner
 * is centred, and forwards clicks to an optional listener. Banners at the fake centre or fake left
 * positions cannot take focus and ignore clicks.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;

import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;
import com.obmemex.librarywidget.presenter.view.RailCardView;

public class BannerCardViewPresenter extends AbstractCardPresenter<RailCardView> {
    private Context mContext;
    private OnCardViewClickListener mOnShowErrorBgListener;

    public BannerCardViewPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    public BannerCardViewPresenter(Context context, OnCardViewClickListener onCarViewClickListener) {
        super(context);
        this.mContext = context;
        mOnShowErrorBgListener = onCarViewClickListener;
    }

    @Override
    protected RailCardView onCreateView() {
        return new RailCardView(this.getContext());
    }

    @Override
    public void onBindViewHolder(MovieList.Item card, RailCardView cardView) {
        // Centre banners are 823 wide and all others 341 + 50 = 391; the height is 235 in both
        // cases.
        int w = card.isCenter() ? 823 : 341 + 50;
        int h = 235;
        cardView.setMainContentDimensions(w, h);
        cardView.updateUi(card, w, h);
        // Fake positions are made unfocusable so the remote cannot land on them; onRowItemClick
        // checks the same two positions.
        if (RailType.banner_center_fake == card.getBannerPos() || RailType.banner_left_fake == card.getBannerPos()) {
            cardView.disableFocusable();
        }
    }

    @Override
    public void onRowItemClick(MovieList.Item item, RailCardView view) {
        // fake banners are placeholders and ignore clicks
        if (mOnShowErrorBgListener != null && RailType.banner_center_fake != item.getBannerPos() && RailType.banner_left_fake != item.getBannerPos()) {
            mOnShowErrorBgListener.onCardViewClick(item, view);
        }
    }

}

/*
 * Presents one like/dislike rating button in a horizontal grid. Each bind wraps the inflated item
 * view in a ProgramDetailCircleRateIconButtonView built from the item's rate state, wires the
 * like/dislike listener, and sets the icon, label and visibility. The context is captured when a
 * view holder is created and used at bind time for label strings, so binding depends on
 * onCreateViewHolder having run. The wrapper from the latest bind is kept and returned by
 * getCurrentIconButtonView.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ProgramDetailCircleIconButtonView;
import com.obmemex.librarywidget.components.ProgramDetailCircleRateIconButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RateActionType;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnLikeAndDisLikeClickListener;

public class CircleLikeViewHoriGridPresenter extends Presenter {

    private static final String TAG = "CircleViewHoriGridPresenter";
    private Context mContext;

    private final OnLikeAndDisLikeClickListener mOnLikeAndDisLikeClickListener;
    /**
     * The wrapper created by the most recent bind. It is null until the first bind and replaced on
     * each bind, so with several items only the last one can be reached.
     */
    private ProgramDetailCircleRateIconButtonView view;

    public CircleLikeViewHoriGridPresenter(OnLikeAndDisLikeClickListener mOnLikeAndDisLikeClickListener) {
        this.mOnLikeAndDisLikeClickListener = mOnLikeAndDisLikeClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        mContext = viewGroup.getContext();
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        // The item view itself is made non-focusable.
        View view = LayoutInflater.from(mContext).inflate(R.layout.n_item_circle_rate_view_btn_hori_grid, null);
        view.setFocusable(false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        // Null items are skipped, and any type other than MovieList.WatchBtnEntity fails the cast
        // with ClassCastException.
        if (item != null) {
            MovieList.WatchBtnEntity watchBtnEntity = (MovieList.WatchBtnEntity) item;
            RateActionType rateActionType = watchBtnEntity.getRateActionType();
            view = new ProgramDetailCircleRateIconButtonView(holder.view, rateActionType);
            if (null != mOnLikeAndDisLikeClickListener) {
                view.setOnLikeAndDisLikeClickListener(mOnLikeAndDisLikeClickListener);
            }
            ProgramDetailCircleIconButtonView iconButtonView = view.getIconButtonView();
            // The entity title is the default label. The toggle-on rate states below overwrite it
            // with the liked or disliked string, while none keeps it and shows the outline like
            // icon.
            iconButtonView.setText(watchBtnEntity.getTitle());
            // Only the rate action type is handled, and visibility is set from isShow only there.
            // For other action types no icon or visibility is set here.
            switch (watchBtnEntity.getActionType()) {
                case rate:
                    switch (rateActionType) {
                        case like_toggle_on:
                            view.setIconRes(R.drawable.ic_like_solid);
                            iconButtonView.setText(mContext.getString(R.string.desc_liked));
                            break;
                        case dislike_toggle_on:
                            view.setIconRes(R.drawable.ic_dislike_solid);
                            iconButtonView.setText(mContext.getString(R.string.desc_disliked));
                            break;
                        case none:
                            view.setIconRes(R.drawable.ic_like);
                            break;
                    }
                    if (watchBtnEntity.isShow()) {
                        view.setIconButtonViewVisible(View.VISIBLE);
                    } else {
                        view.setIconButtonViewVisible(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Nothing is released on unbind, so the wrapper and its listener stay attached to the view.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    public ProgramDetailCircleRateIconButtonView getCurrentIconButtonView() {
        return view;
    }
}

/*
 * Binds one action button of a program detail screen, given as a MovieList.WatchBtnEntity, into a
 * circular icon button in a horizontal grid cell. onBindViewHolder sets the title and picks an
 * icon from the action type. For most types it takes visibility from the entity's show flag
 * through getMShowStatus. The watchlist types and any unlisted type always stay visible. Clicks go
 * to the listener given to the constructor, together with the movie item given there, so every
 * button this presenter binds reports that same item.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ProgramDetailCircleIconButtonView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnNpvrActionClickListener;

public class NpvrCircleViewHoriGridPresenter extends Presenter {

    private static final String TAG = "CircleViewHoriGridPresenter";
    @SuppressWarnings("CanBeFinal")
    private OnNpvrActionClickListener mOnLikeAndDisLikeClickListener;
    @SuppressWarnings("CanBeFinal")
    private MovieList.Item mMovieItem;

    private Context mContext;

    public NpvrCircleViewHoriGridPresenter() {
    }

    public NpvrCircleViewHoriGridPresenter(MovieList.Item item, OnNpvrActionClickListener onLikeAndDisLikeClickListener) {
        mOnLikeAndDisLikeClickListener = onLikeAndDisLikeClickListener;
        mMovieItem = item;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The view is inflated without a parent, so the layout root's layout_ attributes are not
        // applied.
        View view = inflater.inflate(R.layout.n_item_npvr_circle_view_btn_hori_grid, null);
        // The cell root does not take focus itself, so focus can only land on views inside it that
        // are focusable.
        view.setFocusable(false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // A null item leaves the holder exactly as an earlier bind left it.
        if (item != null) {
            try {
                // An item that is not a WatchBtnEntity throws here. The exception is caught below,
                // where the button is hidden and its click listener cleared.
                MovieList.WatchBtnEntity actionBtn = (MovieList.WatchBtnEntity) item;

                ProgramDetailCircleIconButtonView circleIconButtonView = viewHolder.view.findViewById(R.id.item_btn_full_view);

                // The button is made visible first because a reused holder may have been hidden by
                // getMShowStatus or by the catch block of an earlier bind. The watchlist cases
                // rely on this, since they never set visibility.
                circleIconButtonView.setVisibility(View.VISIBLE);
                circleIconButtonView.setText(actionBtn.getTitle());
                // Example: a watch_resume button gets the play-earliest icon and shows only if
                // isShow() is true. An add_watchlist button with isWatchListIn() true gets the
                // on-watchlist icon and stays visible whatever isShow() returns. Any other type
                // keeps its title, gets no icon call and stays visible.
                switch (actionBtn.getActionType()) {
                    case watch_trailer:
                        circleIconButtonView.setIconRes(R.drawable.ic_trailer);
                        getMShowStatus(circleIconButtonView, actionBtn);
                        break;
                    case watch_free_episode:
                    case watch_earliest_episode:
                    case watch_resume:
                        circleIconButtonView.setIconRes(R.drawable.ic_playearliest);
                        getMShowStatus(circleIconButtonView, actionBtn);
                        break;
                    case watch_latest_episode:
                        circleIconButtonView.setIconRes(R.drawable.ic_playlatest);
                        getMShowStatus(circleIconButtonView, actionBtn);
                        break;
                    case subscribe:
                        circleIconButtonView.setIconRes(R.drawable.ic_subscribe);
                        getMShowStatus(circleIconButtonView, actionBtn);
                        break;
                    case pay_charges:
                        circleIconButtonView.setIconRes(R.drawable.ic_rent);
                        getMShowStatus(circleIconButtonView, actionBtn);
                        break;
                    case add_watchlist:
                        if (!actionBtn.isWatchListIn()) {
                            circleIconButtonView.setIconRes(R.drawable.ic_addtowatchlist);
                        } else {
                            circleIconButtonView.setIconRes(R.drawable.ic_onwatchlist);
                        }
                        break;
                    case exist_watchlist:
                        circleIconButtonView.setIconRes(R.drawable.ic_onwatchlist);
                        break;
                    default:
                        break;
                }

                if (mOnLikeAndDisLikeClickListener != null) {
                    // The lambda captures actionBtn from this bind, so a click reports the entity
                    // most recently bound to that view, along with mMovieItem.
                    circleIconButtonView.setOnClickListener(v -> mOnLikeAndDisLikeClickListener.onClick(v, actionBtn, mMovieItem));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The view is looked up again because the cast can fail before the try block's
                // lookup runs. Clearing its listener stops a reused holder from sending clicks for
                // the entity of an earlier bind.
                View failedBtnView = viewHolder.view.findViewById(R.id.item_btn_full_view);
                if (failedBtnView != null) {
                    failedBtnView.setOnClickListener(null);
                    failedBtnView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets visibility from isShow(): VISIBLE when true, GONE when false, so a hidden entity takes
     * no space in the grid. Only the trailer, play, subscribe and payment cases call it.
     */
    private void getMShowStatus(ProgramDetailCircleIconButtonView circleIconButtonView, MovieList.WatchBtnEntity actionBtn) {
        if (actionBtn.isShow()) {
            circleIconButtonView.setVisibility(View.VISIBLE);
        } else {
            circleIconButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is released here. Listeners and visibility stay on the view until a later bind
     * changes them.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}

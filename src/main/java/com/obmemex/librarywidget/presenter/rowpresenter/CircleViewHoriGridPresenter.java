/*
 * Renders a horizontal grid of circular icon buttons, one per MovieList.WatchBtnEntity, and
 * forwards each click along with the MovieList.Item given at construction. onCreateViewHolder
 * inflates the button layout and stores the parent's context, which handleOTTUserButton later
 * needs for string lookup, so binding relies on a holder first created by this presenter.
 * onBindViewHolder picks the icon from the entity's action type and mostly shows or hides the
 * button from its show flag. For OTT or guest users, a subscribe button is relabelled rather than
 * hidden. A click handler is attached only when a listener was supplied.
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

public class CircleViewHoriGridPresenter extends Presenter {
    private static final String TAG = "CircleViewHoriGridPresenter";
    /**
     * Set from the parent on every onCreateViewHolder and read by handleOTTUserButton, so it stays
     * null until a view holder has been created.
     */
    private Context mContext;
    /**
     * Null when the no-argument constructor is used, in which case bound buttons get no click
     * handler from this presenter.
     */
    private OnNpvrActionClickListener mOnLikeAndDisLikeClickListener;
    /**
     * The same movie item is handed to the listener for every button this presenter binds,
     * whichever entity was clicked.
     */
    private MovieList.Item mMovieItem;

    /**
     * Leaves both the listener and the movie item null.
     */
    public CircleViewHoriGridPresenter() {

    }

    public CircleViewHoriGridPresenter(MovieList.Item movieItem,OnNpvrActionClickListener onLikeAndDisLikeClickListener) {
        mOnLikeAndDisLikeClickListener = onLikeAndDisLikeClickListener;
        this.mMovieItem = movieItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        // Inflating with a null root means the layout's root layout_ attributes are not applied
        // against the parent by the inflater.
        View view = LayoutInflater.from(mContext).inflate(R.layout.n_item_circle_view_btn_hori_grid, null);
        view.setFocusable(false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        if (item == null) {
            return;
        }
        // Any exception, such as a ClassCastException when the item is not a WatchBtnEntity, is
        // printed, and binding stops wherever it failed.
        try {
            MovieList.WatchBtnEntity entity = (MovieList.WatchBtnEntity) item;
            ProgramDetailCircleIconButtonView itemView = viewHolder.view.findViewById(R.id.item_btn_full_view);
            // Visibility is reset first because a recycled holder may still be GONE from an
            // earlier bind; the watchlist cases and the default branch never hide it again.
            itemView.setVisibility(View.VISIBLE);
            itemView.setText(entity.getTitle());

            switch (entity.getActionType()) {
                case exist_watchlist:
                    itemView.setIconRes(R.drawable.ic_onwatchlist);
                    break;
                case add_watchlist:
                    // Already being on the watchlist gives the same icon as exist_watchlist, so
                    // only the not-in-list case shows the add icon.
                    if (!entity.isWatchListIn()) {
                        itemView.setIconRes(R.drawable.ic_addtowatchlist);
                    } else {
                        itemView.setIconRes(R.drawable.ic_onwatchlist);
                    }
                    break;
                case subscribe:
                    itemView.setIconRes(R.drawable.ic_subscribe);
                    // OTT and guest users keep the subscribe icon, but the title is replaced by
                    // the how-to-watch text and the button stays visible whatever isShow says.
                    if (entity.isOTTUser() || entity.isGuestMode()) {
                        handleOTTUserButton(itemView);
                    } else {
                        if (entity.isShow()) {
                            itemView.setVisibility(View.VISIBLE);
                        } else {
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Resume, earliest and free episode all share the play-earliest icon and follow
                // isShow.
                case watch_resume:
                case watch_earliest_episode:
                case watch_free_episode:
                    itemView.setIconRes(R.drawable.ic_playearliest);
                    if (entity.isShow()) {
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                    break;
                case watch_latest_episode:
                    itemView.setIconRes(R.drawable.ic_playlatest);
                    if (entity.isShow()) {
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                    break;
                case watch_trailer:
                    itemView.setIconRes(R.drawable.ic_trailer);
                    if (entity.isShow()) {
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                    break;
                case pay_charges:
                    itemView.setIconRes(R.drawable.ic_rent);
                    if (entity.isShow()) {
                        itemView.setVisibility(View.VISIBLE);
                    } else {
                        itemView.setVisibility(View.GONE);
                    }
                    break;
                // Other action types keep the title and visibility set above and whatever icon the
                // view already had.
                default:
                    break;
            }

            if (mOnLikeAndDisLikeClickListener != null) {
                itemView.setOnClickListener(v -> {
                    // Passes the clicked view, this bound entity and the constructor's movie item.
                    mOnLikeAndDisLikeClickListener.onClick(v, entity,mMovieItem);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on mContext having been set by onCreateViewHolder.
     */
    private void handleOTTUserButton(ProgramDetailCircleIconButtonView view) {
        view.setText(mContext.getString(R.string.btn_how_to_watch));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}

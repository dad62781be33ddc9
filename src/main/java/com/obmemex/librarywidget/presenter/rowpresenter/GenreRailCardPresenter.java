/*
 * Shows each MovieList.Item of a genre rail as an ActionButtonItemView labelled with the item's
 * display title. A click on the button goes through onRowItemClick, which logs the row title and
 * passes the item to the listener given at construction. The inflated layout and the context come
 * from the parent in onCreateViewHolder.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.components.ActionButtonItemView;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnGenreRailViewClickListener;

public class GenreRailCardPresenter extends Presenter {
    private Context mContext;
    /**
     * May be null; clicks are then only logged.
     */
    private OnGenreRailViewClickListener mOnGenreRailViewClickListener;

    public GenreRailCardPresenter(OnGenreRailViewClickListener onGenreRailViewClickListener) {
        mOnGenreRailViewClickListener = onGenreRailViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.n_item_genre_rail_view, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The item must be a non-null MovieList.Item; unlike the action-button presenters, there
        // is no null check or catch here.
        MovieList.Item movieItem = (MovieList.Item) item;
        ActionButtonItemView itemView = viewHolder.view.findViewById(R.id.item_btn_genre_view);
        // The click handler is replaced on every bind, so a recycled view reports the item it
        // currently shows.
        itemView.setOnClickListener(v -> {
            onRowItemClick(movieItem);
        });
        itemView.setText(movieItem.getDisPlayTitleName());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Public, so it can also be called directly with an item; it logs first and then forwards only
     * if a listener exists.
     */
    public void onRowItemClick(MovieList.Item item) {
        Log.d("GenreRailCardPresenter", "GenreRailCardPresenter_" + item.getRowTitle());
        if (mOnGenreRailViewClickListener != null) {
            mOnGenreRailViewClickListener.onGenreRailViewClick(item);
        }
    }
}

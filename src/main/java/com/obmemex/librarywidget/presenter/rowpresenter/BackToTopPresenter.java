/*
 * Presents a back-to-top row whose abv_back_to_top view forwards clicks to the listener given at
 * construction. The bound item is passed as a MovieList.Item, with no card view.
 */
package com.obmemex.librarywidget.presenter.rowpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener;

public class BackToTopPresenter extends Presenter {
    private OnCardViewClickListener<BaseCardView> onCardViewClickListener;

    public BackToTopPresenter(OnCardViewClickListener listener) {
        this.onCardViewClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null parent the root layout parameters from the XML are not applied, and the
        // layout's root must be a ViewGroup for this cast.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.n_item_back_to_top, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        View actionBtmTabView = viewHolder.view.findViewById(R.id.abv_back_to_top);
        // Without a listener nothing is attached; with one, the cast to MovieList.Item happens
        // only when the button is clicked.
        if (null != onCardViewClickListener) {
            actionBtmTabView.setOnClickListener(view -> {
                onCardViewClickListener.onCardViewClick((MovieList.Item) item, null);
            });
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}

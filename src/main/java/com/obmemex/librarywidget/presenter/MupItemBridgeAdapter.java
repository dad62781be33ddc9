package com.obmemex.librarywidget.presenter;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

/**
 * An ItemBridgeAdapter that reports item clicks and item focus changes to the listeners that
 * subclasses return. The getters are asked at each event, so a subclass may build a new listener
 * each time; a null listener drops the event.
 */
public class MupItemBridgeAdapter extends ItemBridgeAdapter {

    public interface OnItemViewClickedListener {
        void onItemClicked(View itemView, Presenter.ViewHolder itemViewHolder, Object item);
    }

    public interface OnItemFocusChangedListener {
        void onItemFocusChanged(View view, Presenter.ViewHolder holder, Object item, boolean hasFocus, int position);
    }

    public MupItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return null;
    }

    public OnItemFocusChangedListener getOnItemFocusChangedListener() {
        return null;
    }

    @Override
    protected void onCreate(ViewHolder viewHolder) {
        super.onCreate(viewHolder);
        View view = viewHolder.getViewHolder().view;
        view.setOnClickListener(v -> {
            OnItemViewClickedListener listener = getOnItemViewClickedListener();
            if (listener != null) {
                listener.onItemClicked(v, viewHolder.getViewHolder(), viewHolder.getItem());
            }
        });
        // ItemBridgeAdapter chains this listener behind its own focus handling.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            OnItemFocusChangedListener listener = getOnItemFocusChangedListener();
            if (listener != null) {
                listener.onItemFocusChanged(v, viewHolder.getViewHolder(), viewHolder.getItem(), hasFocus,
                        viewHolder.getAdapterPosition());
            }
        });
    }
}

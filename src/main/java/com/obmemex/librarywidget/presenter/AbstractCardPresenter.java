/*
 * Base Leanback presenter for card views. Subclasses build the card in onCreateView and fill it in
 * onBindViewHolder(item, card). Each bind also attaches a click listener that reports the item and
 * card to onRowItemClick.
 */
package com.obmemex.librarywidget.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.Presenter;

public abstract class AbstractCardPresenter<T extends BaseCardView> extends Presenter {

    private final Context mContext;

    public AbstractCardPresenter(Context context) {
        mContext = context;
    }

    protected abstract T onCreateView();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // onCreateView gets no parent, so subclasses build the card from getContext().
        T cardView = onCreateView();

        return new ViewHolder(cardView);
    }

    /**
     * Unbinding does nothing, so the click listener from the last bind remains until the view is
     * bound again.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The unchecked cast requires the holder's view to be the T created by onCreateView.
        onBindViewHolder(item, (T) viewHolder.view);
        // Setting the listener on every bind makes a recycled card report the item it is currently
        // showing.
        setOnClickListener(viewHolder, v -> {
            onRowItemClick(item, (T) viewHolder.view);
        });
    }

    public abstract void onRowItemClick(Object item, T cardView);

    public abstract void onBindViewHolder(Object item, T cardView);

    protected Context getContext() {
        return mContext;
    }
}

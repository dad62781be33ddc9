/*
 * Supplies the presenter for top-up plan items and hands each one the same context and click
 * listener.
 */
package com.obmemex.business_module_rental_flow.presenter;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

public class TopUpPlansPresenterSelector extends PresenterSelector {

    public Context getContext() {
        return mContext;
    }

    private final Context mContext;
    public TopUpPlansPresenter.OnItemClickListener mOnItemClickListener;

    public TopUpPlansPresenterSelector(Context context, TopUpPlansPresenter.OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Ignores the item and builds a new TopUpPlansPresenter on every call, each wired to the
        // stored context and listener.
        return new TopUpPlansPresenter(getContext(), mOnItemClickListener);
    }
}

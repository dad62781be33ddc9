package com.obmemex.librarywidget.presenter;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.jakewharton.rxbinding4.view.RxView;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that wires click, long-click and focus callbacks to each row's full-view button. Call
 * disposeContainer() when the adapter is done.
 */
public abstract class FullViewBtnListAdapter extends ItemBridgeAdapter {
    private final static String TAG = FullViewBtnListAdapter.class.getSimpleName();
    private final CompositeDisposable mDisposableContainer = new CompositeDisposable();
    private final Map<ItemBridgeAdapter.ViewHolder, CompositeDisposable> mRowDisposables = new HashMap<>();

    protected FullViewBtnListAdapter(ObjectAdapter adapter) {
        // A null presenter selector makes ItemBridgeAdapter use the ObjectAdapter's own selector.
        super(adapter, null);
    }

    /**
     * Once disposed, the CompositeDisposable also disposes anything added later, so rows bound
     * after this call get no click or long-click callbacks.
     */
    public void disposeContainer() {
        if (mDisposableContainer != null) {
            mDisposableContainer.dispose();
        }
    }

    public interface OnItemViewClickedListener {
        /**
         * Callback invoked when the full view button of an item has been clicked.
         *
         * @param view        The clicked view.
         * @param presenter   The presenter of the item.
         * @param viewHolder  The ViewHolder for the clicked item.
         * @param item        The item being clicked.
         */
        void onItemClicked(View view, Presenter presenter, Presenter.ViewHolder viewHolder,
                           Object item);
    }

    /**
     * Returns the listener that will be notified when an item is clicked.
     */
    public abstract OnItemViewClickedListener getOnItemViewClickedListener();

    /**
     * Callback interface that notifies a change of item focus.
     */
    public interface OnItemFocusChangedListener {
        /**
         * Called when the focus of an item view has changed.
         *
         * @param view The view whose focus is changed.
         * @param itemViewHolder The ViewHolder for the item.
         * @param isHasFocus If this view has focus or not.
         * @param pos The adapter position of this item.
         */
        void onItemFocusChanged(View view, Presenter.ViewHolder itemViewHolder, Object item, boolean isHasFocus, int pos);
    }

    /**
     * Returns the listener that will be notified when an item's focus changes.
     */
    public OnItemFocusChangedListener getOnItemFocusChangedListener() {
        return null;
    }

    public interface OnItemViewLongClickedListener {
        /**
         * Callback invoked when the full view button of an item has been long clicked.
         *
         * @param view              The clicked view.
         * @param itemViewHolder    The ViewHolder for the clicked item.
         * @param item              The item being clicked.
         */
        boolean onItemLongClicked(View view, Presenter.ViewHolder itemViewHolder,
                                  Object item);
    }

    /**
     * Returns the listener that will be notified when an item is long clicked.
     */
    public OnItemViewLongClickedListener getOnItemViewLongClickedListener() {
        return null;
    }

    @Override
    protected void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
        // Every item layout must contain item_btn_full_view, because the click streams below
        // attach to that button.
        View view = viewHolder.itemView.findViewById(R.id.item_btn_full_view);
        PccwLogger.ii(TAG, "FullViewBtnListAdapter onBind_1 "+viewHolder.getViewHolder().view);
        CompositeDisposable rowDisposables = new CompositeDisposable();
        CompositeDisposable previousRowDisposables = mRowDisposables.put(viewHolder, rowDisposables);
        if (previousRowDisposables != null) {
            mDisposableContainer.remove(previousRowDisposables);
        }
        mDisposableContainer.add(rowDisposables);

        // Only the first click in each 1500 ms window gets through; a second tap within 1.5 s is
        // dropped. The listener is looked up again at each click, not when the row is bound.
        if (getOnItemViewClickedListener() != null) {
            rowDisposables.add(RxView.clicks(view).throttleFirst(1500, TimeUnit.MILLISECONDS) .subscribe(unit -> {
                PccwLogger.ii(TAG, "FullViewBtnListAdapter setOnClickListener");
                getOnItemViewClickedListener().onItemClicked(view, viewHolder.getPresenter(),
                        viewHolder.getViewHolder(), viewHolder.getItem());
            }));
        }

        if (getOnItemViewLongClickedListener() != null) {
            rowDisposables.add(RxView.longClicks(view).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(unit -> {
                PccwLogger.ii(TAG, "FullViewBtnListAdapter setOnLongClickListener");
                getOnItemViewLongClickedListener()
                        .onItemLongClicked(view, viewHolder.getViewHolder(), viewHolder.getItem());
            }));
        }

        if (getOnItemFocusChangedListener() != null) {
            PccwLogger.ii(TAG, "FullViewBtnListAdapter setOnFocusChangeListener");
            // The position is read when focus changes, not at bind time, so it follows later moves
            // in the adapter.
            viewHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> getOnItemFocusChangedListener()
                    .onItemFocusChanged(v, viewHolder.getViewHolder(), viewHolder.getItem(), hasFocus, viewHolder.getAdapterPosition()));
        }
        super.onBind(viewHolder);
    }

    @Override
    protected void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
        super.onUnbind(viewHolder);
        CompositeDisposable rowDisposables = mRowDisposables.remove(viewHolder);
        if (rowDisposables != null) {
            mDisposableContainer.remove(rowDisposables);
        }
        // Clear the item view listeners.
        viewHolder.itemView.setOnClickListener(null);
        // Cleared only when a focus listener exists, which matches the condition under which
        // onBind installed it.
        if (getOnItemFocusChangedListener() != null) {
            viewHolder.itemView.setOnFocusChangeListener(null);
        }
    }
}

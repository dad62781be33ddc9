package com.obmemex.librarywidget.model;

import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Leanback adapter that can present its items as an endless rail. size() then reports
 * Integer.MAX_VALUE and get() wraps positions onto the real list, while change notifications use
 * real list indices.
 */
public class LoopArrayObjectAdapter extends ObjectAdapter {

    private static final String TAG = "ArrayObjectAdapter";

    public static final String SPORT_COMINGUP = "sport_comingup";

    private final List<Object> mItems = new ArrayList<Object>();
    private List mUnmodifiableItems;

    //loop sliding
    private boolean loop = false;

    /**
     * -1 means nothing selected. It is only stored here for callers.
     */
    private int selectedPosition = -1;

    private boolean isFold = false;//折叠

    /**
     * Constructs an adapter that uses the given PresenterSelector to
     * determine the Presenter for each item in the array.
     *
     * @param presenterSelector The mapping from Object to Presenter.
     */
    public LoopArrayObjectAdapter(PresenterSelector presenterSelector) {
        super(presenterSelector);
    }

    /**
     * Returns the number of items in the adapter, or Integer.MAX_VALUE when the rail loops.
     */
    @Override
    public int size() {
        // An empty adapter reports 0 and returns before the loop flag is touched, so the flag
        // keeps its previous value.
        if (mItems.size() == 0) {
            return 0;
        }
        // The first item decides looping for the whole rail, so it must be a MovieList.Item with a
        // non-null rail type or this throws.
        RailType type = ((MovieList.Item) mItems.get(0)).getRailType();

        String mainRootType = ((MovieList.Item) mItems.get(0)).getRootType();

        // A rail loops only when it holds more items than the limit for its type. For example, up4
        // with 5 items loops and with 4 it does not. poster_tile1 loops from 2 items, and on_tv
        // loops only when the first item's root type is SPORT_COMINGUP.
        if ((type.equals(RailType.up4) && mItems.size() > 4) ||
                (type.equals(RailType.up5) && mItems.size() > 5) ||
                    (type.equals(RailType.up5_ondemand) && mItems.size() > 5) ||
                (type.equals(RailType.up6) && mItems.size() > 6) ||
                (type.equals(RailType.up8) && mItems.size() > 8) ||
                (type.equals(RailType.poster_4up_gridview) && mItems.size() > 4) ||
                (type.equals(RailType.npvr) && mItems.size() > 8) ||
                (type.equals(RailType.npvrSeries) && mItems.size() > 8) ||
                (type.equals(RailType.epg) && mItems.size() > 8) ||
                (type.equals(RailType.epgSeries) && mItems.size() > 8) ||
                (type.equals(RailType.poster_gridview) && mItems.size() > 8) ||
                (type.equals(RailType.poster_gridview_top20) && mItems.size() > 6) ||
                (type.equals(RailType.pack_page_gridview) && mItems.size() > 4) ||
                (type.equals(RailType.pack_page_rail) && mItems.size() > 4) ||
                (type.equals(RailType.channel) && mItems.size() > 4) ||
                (type.equals(RailType.on_tv) && SPORT_COMINGUP.equals(mainRootType) && mItems.size() > 4) ||
                (type.equals(RailType.episodes) && mItems.size() > 4) ||
                (type.equals(RailType.episodes_description) && mItems.size() > 4) ||
                (type.equals(RailType.pack_subscription) && mItems.size() > 4) ||
                (type.equals(RailType.last_tuned_channel) && mItems.size() > 8) ||
                (type.equals(RailType.poster_tile1) && mItems.size() >= 2) ||
                (type.equals(RailType.video_channel) && mItems.size() > 8) ||
                (type.equals(RailType.fast_switch_channel) && mItems.size() > 7) ||
                (type.equals(RailType.fast_switch_channel_tab) && mItems.size() > 7)
        )  {
            // Recomputed on every non-empty size() call, so isLoop() reflects the last such call.
            loop = true;
        } else {
            loop = false;
        }
        return loop ?  Integer.MAX_VALUE :  mItems.size();
    }

    public int getRealSize() {
        return mItems.size();
    }

    public List<Object> getItems() {
        return mItems;
    }

    public boolean isLoop() {
        return loop;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    /**
     * Start position near the middle of the looping range that lands on item 0. With 10 items:
     * 2147483647 / 10 / 2 * 10 = 1073741820, and 1073741820 % 10 == 0. Without looping, size()
     * equals the item count, so this gives 0.
     */
    public int getCenterPosition() {
        if (mItems.size() == 0) {
            return 0;
        }
        return size() / mItems.size() / 2 * mItems.size();
    }

    @Override
    public Object get(int position) {
        if (mItems.isEmpty()) return null;

        if (position == 0) {
            return mItems.get(0);
        }
        // Maps any virtual position onto the real list. For example, position 10 with 3 items
        // gives item 1.
        return mItems.get(position % mItems.size());
    }

    /**
     * Return the index of the item if it can be found. If not found, returns -1.
     */
    public int indexOf(Object item) {
        return mItems.indexOf(item);
    }

    /**
     * Notify that the contents of the item at the given position have changed.
     */
    public void notifyArrayItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
    }


    /**
     * Adds the specified object at the end of the array.
     */
    public void add(Object item) {
        add(mItems.size(), item);
    }

    /**
     * Adds the specified object at the given position.
     */
    public void add(int position, Object item) {
        mItems.add(position, item);
        notifyItemRangeInserted(position, 1);
    }

    /**
     * Adds the items from the Collection into this adapter at the given position.
     *
     * @param position Index in this adapter to insert the first object from items.
     * @param items    Collection containing items to add.
     */
    public void addAll(int position, Collection items) {
        final int itemCount = items.size();
        // An empty collection changes nothing and reports no zero-length insert.
        if (itemCount == 0) {
            return;
        }

        mItems.addAll(position, items);
        notifyItemRangeInserted(position, itemCount);
    }

    /**
     * Removes the specified object from the array.
     *
     * @param item The object to remove.
     * @return true if an object was removed, false otherwise.
     */
    public boolean remove(Object item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRangeRemoved(index, 1);
        }
        return index < 0 ? false : true;
    }

    /**
     * Move an item to a new position in the array.  ClassPresenterSelector related data
     * structures are not modified.
     *
     * @param fromPosition Start position.
     * @param toPosition   Target position.
     */
    public void move(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // Removing first shifts later items down, so toPosition is an index into the list without
        // the moved item.
        Object item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Replaces the item at <code>position</code> with <code>item</code>.
     */
    public void replace(int position, Object item) {
        mItems.set(position, item);
        notifyItemRangeChanged(position, 1);
    }

    /**
     * Removes specified number of items from the array, starting at the given
     * position.  ClassPresenterSelector related data structures are not modified.
     *
     * @param position Index of first item to remove.
     * @param count    Maximum number of items to remove.
     * @return The number of items actually removed.
     */
    public int removeItems(int position, int count) {
        // Clamps the count to what lies past position. For example, position 8 and count 5 with 10
        // items removes 2. A position at or past the end removes nothing and sends no
        // notification.
        int itemsRemoved = Math.min(count, mItems.size() - position);
        if (itemsRemoved <= 0) {
            return 0;
        }
        for (int i = 0; i < itemsRemoved; ++i) {
            // The same index is removed each time because the list shifts down after every
            // removal.
            mItems.remove(position);
        }
        notifyItemRangeRemoved(position, itemsRemoved);
        return itemsRemoved;
    }

    /**
     * Removes all items from the adapter.
     */
    public void clear() {
        final int itemCount = mItems.size();
        if (itemCount == 0) {
            return;
        }
        mItems.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Returns an unmodifiable view of the items in the adapter.
     *
     * @return The adapter items.
     */
    public <E> List<E> unmodifiableList() {
        // Created once and kept. As a view, it shows later changes to mItems.
        if (mUnmodifiableItems == null) {
            mUnmodifiableItems = Collections.unmodifiableList(mItems);
        }
        return (List<E>) mUnmodifiableItems;
    }

    /**
     * Replaces all items in the adapter with given items.
     * @param	itemList Items in a {@link List}
     * @param	callback Callback to compute diff update. Null for notifyChanged.
     */
    public void setItems(final List itemList, final DiffCallback callback) {
        // Without a callback, observers get a single full-change notification instead of
        // item-level events.
        if (callback == null) {
            mItems.clear();
            mItems.addAll(itemList);
            notifyChanged();
        } else {
            // Keep a copy of the old items for the diff
            mOldItems.clear();
            // The diff needs the old contents, so they are copied before mItems is replaced.
            mOldItems.addAll(mItems);
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                public int getOldListSize() {
                    return mOldItems.size();
                }

                public int getNewListSize() {
                    return itemList.size();
                }

                public boolean areItemsTheSame(final int oldItemPosition,
                                               final int newItemPosition) {
                    return callback.areItemsTheSame(mOldItems.get(oldItemPosition),
                            itemList.get(newItemPosition));
                }

                public boolean areContentsTheSame(final int oldItemPosition,
                                                  final int newItemPosition) {
                    return callback.areContentsTheSame(mOldItems.get(oldItemPosition),
                            itemList.get(newItemPosition));
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    return callback.getChangePayload(mOldItems.get(oldItemPosition),
                            itemList.get(newItemPosition));
                }
            });
            // mItems is replaced before dispatching, so observers that read the adapter during the
            // notifications see the new items.
            mItems.clear();
            mItems.addAll(itemList);
            // Created on the first diff and reused for later calls.
            if (mListUpdateCallback == null) {
                mListUpdateCallback = new ListUpdateCallback() {
                    public void onInserted(int position, int count) {
                        notifyItemRangeInserted(position, count);
                    }

                    public void onRemoved(int position, int count) {
                        notifyItemRangeRemoved(position, count);
                    }

                    public void onMoved(int fromPosition, int toPosition) {
                        notifyItemMoved(fromPosition, toPosition);
                    }

                    public void onChanged(int position, int count, Object payload) {
                        notifyItemRangeChanged(position, count, payload);
                    }
                };
            }
            diffResult.dispatchUpdatesTo(mListUpdateCallback);
            // Drops the snapshot so it does not hold old items between calls.
            mOldItems.clear();
        }
    }

    public void setItems(List items) {
        mItems.clear();
        mItems.addAll(items);
        notifyChanged();
    }

    @Override
    public boolean isImmediateNotifySupported() {
        // Each data change in this class is paired with its own notify call, so observers may
        // handle notifications immediately.
        return true;
    }

    final List<Object> mOldItems = new ArrayList<>();
    ListUpdateCallback mListUpdateCallback;
}

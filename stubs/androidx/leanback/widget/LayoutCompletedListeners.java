// Stand-in for leanback 1.1's grid layout-completed listeners (see the class comment and the README).
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for leanback 1.1's BaseGridView.addOnLayoutCompletedListener / removeOnLayoutCompletedListener, which the
 * served leanback 1.0.0 lacks (build/aar.groovy gives BaseGridView those two methods and hands them here). It hangs on
 * GridLayoutManager's layout-complete hook and tells every added listener when a layout pass has completed.
 */
final class LayoutCompletedListeners extends GridLayoutManager.OnLayoutCompleteListener {
    private final List<BaseGridView.OnLayoutCompletedListener> mListeners = new ArrayList<>();

    static void add(GridLayoutManager layoutManager, BaseGridView.OnLayoutCompletedListener listener) {
        if (!(layoutManager.mLayoutCompleteListener instanceof LayoutCompletedListeners)) {
            layoutManager.mLayoutCompleteListener = new LayoutCompletedListeners();
        }
        ((LayoutCompletedListeners) layoutManager.mLayoutCompleteListener).mListeners.add(listener);
    }

    static void remove(GridLayoutManager layoutManager, BaseGridView.OnLayoutCompletedListener listener) {
        if (layoutManager.mLayoutCompleteListener instanceof LayoutCompletedListeners) {
            ((LayoutCompletedListeners) layoutManager.mLayoutCompleteListener).mListeners.remove(listener);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        for (BaseGridView.OnLayoutCompletedListener listener : new ArrayList<>(mListeners)) {
            listener.onLayoutCompleted(state);
        }
    }
}

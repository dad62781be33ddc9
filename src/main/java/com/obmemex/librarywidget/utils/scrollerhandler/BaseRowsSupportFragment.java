/*
 * Turns D-pad key events and global focus changes on a Leanback rows list into scroll side
 * effects. These include the grid's window alignment offset, a gradient shade drawn by a
 * FadeRecyclerViewUtils helper, and poster, channel logo and see-all display through an
 * ActivityScrollDelegate supplied by the host. dispatchKeyEvent runs "before" hooks on arrow key
 * presses, throttling up and down to one accepted press per 350 ms, and runs the matching "after"
 * hooks on release, then checkSeeAll. A row counts as a poster rail or a video home rail when its
 * presenter passes a WidgetUtils offset check. mItem holds the last item stored by
 * isLandscapeCardList and steers the six-up sizes in setupDimHeight and getWindowAlignmentOffset.
 * EPG fetch requests are debounced before reaching the fetchEpgDetail hook, and lazyLoadingReload
 * retries fragmentLoadMoreRail a bounded number of times.
 */
package com.obmemex.librarywidget.utils.scrollerhandler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.blankj.utilcode.util.ViewUtils;
import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarywidget.R;
import com.obmemex.librarywidget.constant.WidgetUtils;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.notification.CleverTapInboxMsgUtil;
import com.obmemex.librarywidget.presenter.listrowpresenter.BaseListRowPresenter;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PackPageGridViewListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PackSubscribeListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.Poster4UpGridViewListRowView;
import com.obmemex.librarywidget.presenter.listrowpresenter.view.PosterGridViewListRowView;
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector;
import com.obmemex.librarywidget.utils.ListRowViewUtils;
import com.obmemex.librarywidget.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseRowsSupportFragment extends RowsSupportFragment implements FragmentScrollDelegate,
        FragmentDispatchKeyEvent {

    private final static String TAG = "BaseRowsSupportFragment";
    /**
     * Minimum gap in milliseconds between accepted DPAD up or down presses; presses that come
     * sooner are consumed without moving the selection.
     */
    private final static long actionDownPressingDelayTime = 350;
    /**
     * Only these key codes are processed on ACTION_DOWN; any other key returns false so default
     * handling applies.
     */
    private static final List<Integer> HANDLE_KEYCODE_LIST = new ArrayList<>();
    /**
     * Subset of the handled keys that is throttled by actionDownPressingDelayTime; left and right
     * are never throttled.
     */
    private static final List<Integer> HANDLE_DELAY_KEYCODE_LIST = new ArrayList<>();
    /**
     * Debounce window in milliseconds applied to epgProgramFetchSubject before fetchEpgDetail
     * runs.
     */
    private static final long TIMEOUT_EPG_DETAIL_FETCH = 1000;
    /**
     * Number of fragmentLoadMoreRail attempts lazyLoadingReload makes before it resets its counter
     * instead of loading.
     */
    private static final int MAX_RETRY = 2;

    static {
        HANDLE_KEYCODE_LIST.add(KeyEvent.KEYCODE_DPAD_UP);
        HANDLE_KEYCODE_LIST.add(KeyEvent.KEYCODE_DPAD_DOWN);
        HANDLE_KEYCODE_LIST.add(KeyEvent.KEYCODE_DPAD_LEFT);
        HANDLE_KEYCODE_LIST.add(KeyEvent.KEYCODE_DPAD_RIGHT);


        HANDLE_DELAY_KEYCODE_LIST.add(KeyEvent.KEYCODE_DPAD_UP);
        HANDLE_DELAY_KEYCODE_LIST.add(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    /**
     * Main-looper handler created in onCreate and nulled in onDestroy; while it is null,
     * dispatchKeyEvent calls dpadUpNextRail directly instead of posting it.
     */
    private Handler handler = null;
    /**
     * The runnable is created once and reused, so the single removeCallbacks in onDestroy can
     * cancel whichever post is still pending.
     */
    private Runnable upNextRailRunnable = null;

    /**
     * Set when DPAD_UP is released, and cleared when any other key is released or after
     * onVideoRailLoseFocus replays dpadUpNextRail.
     */
    private boolean isDpadUp = false;
    private final CompositeDisposable disposableContainer = new CompositeDisposable();
    /**
     * Callers push items here; only the last item of a burst reaches fetchEpgDetail, on the main
     * thread.
     */
    public final PublishSubject<MovieList.Item> epgProgramFetchSubject = PublishSubject.create();
    /**
     * Shade helper that subclasses assign; every use in this class checks it for null first.
     */
    protected FadeRecyclerViewUtils shadeHandler;
    private ActivityScrollDelegate activityScrollDelegate = null;
    /**
     * Overwritten by isLandscapeCardList with the selected item of whichever row it last
     * inspected, which is not necessarily the selected row.
     */
    private MovieList.Item mItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main looper is used so that a posted dpadUpNextRail runs on the UI thread after the
        // current key dispatch returns.
        handler = new Handler(Looper.getMainLooper());

        // Each new item restarts the 1000 ms timer; items pushed at 0, 400 and 900 ms produce one
        // fetch, for the third item, at about 1900 ms. Exceptions from the fetch are caught inside
        // the consumer so that one failing fetch does not end the subscription.
        disposableContainer.add(epgProgramFetchSubject
                .debounce(TIMEOUT_EPG_DETAIL_FETCH, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((item) -> {
                    PccwLogger.ii(TAG, "epgProgramFetchSubject real fetch epg detail");

                    try {
                        fetchEpgDetail(item);
                    } catch (Exception e) {
                        PccwLogger.w(TAG, "epgProgramFetchSubject Error logged: " + e);
                    }
                }));
    }

    public void setActivityScrollDelegate(final ActivityScrollDelegate activityScrollDelegate) {
        this.activityScrollDelegate = activityScrollDelegate;
    }

    /**
     * Time of the last accepted throttled press; starting at 0 means the first press is always
     * accepted.
     */
    long lastActionDownPressingDelayTime = 0;

    @Override
    public void onDestroy() {
        if (getVerticalGridView() != null) {
            // Shading is cleared from the grid before super.onDestroy tears the fragment down.
            FadeRecyclerViewUtils.clear(getVerticalGridView());
        }

        if (handler != null) {
            if (upNextRailRunnable != null) {
                // Cancels a pending dpadUpNextRail so it cannot run against a destroyed fragment.
                handler.removeCallbacks(upNextRailRunnable);
                upNextRailRunnable = null;
            }

            handler = null;
        }
        if (disposableContainer != null) {
            // Ends the debounce subscription, so later pushes to epgProgramFetchSubject reach no
            // fetch.
            disposableContainer.dispose();
        }

        super.onDestroy();
    }

    /**
     * Subclass hook that lazyLoadingReload calls; it does nothing here.
     */
    protected void fragmentLoadMoreRail() {
    }

    /**
     * Checks view holder of selected video rail see-all.
     */
    public void checkSeeAll() {
        // Called after every ACTION_UP that reaches the end of dispatchKeyEvent. The selected item
        // and holder are passed on only when the item is a MovieList.Item and the row's presenter
        // is a BaseListRowPresenter. Any exception is logged and swallowed.
        try {
            final RowPresenter.ViewHolder holder = getRowViewHolder(getSelectedPosition());
            if (holder == null) {
                return;
            }

            final Object selectedItem = holder.getSelectedItem();
            if (!(selectedItem instanceof MovieList.Item)) {
                return;
            }

            Log.d("current item", "current item : " + ((MovieList.Item) selectedItem).getName());

            if (holder.getRow() != null && getAdapter() != null) {
                Presenter presenter = getAdapter().getPresenter(holder.getRow());
                if (presenter instanceof BaseListRowPresenter) {
                    final BaseListRowPresenter listRowPresenter = (BaseListRowPresenter) presenter;
                    listRowPresenter.scrollStateIdle(holder, (MovieList.Item) selectedItem);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to check see-all status", e);
        }
    }

    public ViewTreeObserver.OnGlobalFocusChangeListener createGlobalFocusChangeListener() {
        // Same listener with nothing chained after it.
        return createGlobalFocusChangeListener(null);
    }

    public ViewTreeObserver.OnGlobalFocusChangeListener createGlobalFocusChangeListener(
            final ViewTreeObserver.OnGlobalFocusChangeListener listener) {
        // Each listener keeps its own previous row and card positions. Because previousRowPosition
        // starts at -1, the first focus on any row counts as a row change.
        return new ViewTreeObserver.OnGlobalFocusChangeListener() {

            private int previousRowPosition = -1;
            private int previousCardPosition = -1;
            private ScrollDirection direction = ScrollDirection.DEFAULT;

            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                Log.d(TAG, "oldFocus=" + oldFocus + " newFocus=" + newFocus);
                if (getAdapter() == null || activityScrollDelegate == null) {
                    return;
                }
                // While the inbox pop window shows, nothing is updated and the chained listener is
                // not called, so the next change is compared against the row that had focus before
                // the popup.
                if (CleverTapInboxMsgUtil.Companion.isPopWinShowing()) {
                    return;
                }
                final int currentRowPos = getSelectedPosition();

                // Equal positions leave the previously computed direction unchanged.
                if (currentRowPos > previousRowPosition) {
                    direction = ScrollDirection.DOWN;
                } else if (currentRowPos < previousRowPosition) {
                    direction = ScrollDirection.UP;
                }

                // Focus is outside the rows grid: the info view of every bound NormalListRowView
                // row is hidden, and rows without a holder are skipped. The gradient is dropped
                // only when the current row is not a poster rail.
                if (getVerticalGridView() == null || !getVerticalGridView().hasFocus()) {
                    final int size = getAdapter().size();
                    for (int i = 0; i < size; i++) {
                        RowPresenter.ViewHolder holder = findRowViewHolderByPosition(i);

                        if (holder != null && holder.view instanceof NormalListRowView) {
                            ((NormalListRowView) holder.view).setInfoViewVisibilityWithAnimation(View.GONE);
                        }
                    }

                    if (!isShowPosterRail() && shadeHandler != null) {
                        shadeHandler.disableDrawLinearGradient(
                                currentRowPos);
                        shadeHandler.hideShade();
                    }

                } else {

                    final RowPresenter.ViewHolder holder = findRowViewHolderByPosition(currentRowPos);
                    if (holder == null) {
                        return;
                    }
                    Log.d(TAG, "previousRowPosition=" + previousRowPosition
                          + " currentRowPos=" + currentRowPos);
                    final HorizontalGridView rowContentView = holder.view.findViewById(R.id.row_content);
                    // Card position is -1 when the row has no row_content grid.
                    final int currentCardPos =
                            (rowContentView != null) ? rowContentView.getSelectedPosition() : -1;

                    // Poster rail (offset 70). On entering the row, previousCardPosition is reset
                    // to -1 so the card check below passes and the poster refreshes. The second
                    // setPosterVisible argument is true when the previous row was not a poster
                    // rail; moving from normal row 2 to poster row 3 gives setPosterVisible(true,
                    // true).
                    if (WidgetUtils.isRail2Offset70(getAdapter().getPresenter(holder.getRow()))) {
                        if (previousRowPosition != currentRowPos) {
                            previousCardPosition = -1;
                            activityScrollDelegate.showChannelLogo(false);
                            activityScrollDelegate.setPosterVisible(true,
                                    !isShowPosterRail(previousRowPosition));
                        }

                        // Runs only when the card changes. A see-all item shows the see-all view,
                        // and any other item shows its background image, flagged with whether the
                        // row also changed.
                        if (previousCardPosition != currentCardPos) {
                            if (holder.getSelectedItem() != null
                                && holder.getSelectedItem() instanceof MovieList.Item) {

                                final MovieList.Item item = (MovieList.Item) holder.getSelectedItem();
                                if (WidgetUtils.isSeeAllButton(item.getRailType())) {
                                    activityScrollDelegate.showSeeAll();
                                } else {
                                    activityScrollDelegate
                                            .showPoster(item.getBackgroundImage(),
                                                    previousRowPosition != currentRowPos);
                                }
                            }
                        }
                    } else {
                        // Entering a non-poster row removes the gradient, shows the channel logo
                        // and hides the poster; card moves within such a row change nothing here.
                        if (previousRowPosition != currentRowPos) {
                            if (shadeHandler != null) {
                                shadeHandler.disableDrawLinearGradient(
                                        currentRowPos);
                                shadeHandler.hideShade();
                            }
                            previousCardPosition = -1;
                            activityScrollDelegate.showChannelLogo(true);
                            activityScrollDelegate.setPosterVisible(false,
                                    !isShowPosterRail(previousRowPosition));
                        }
                    }

                    // The card is recorded for both branches, so the next change compares against
                    // it.
                    previousCardPosition = currentCardPos;
                }

                // Updated even when focus is outside the grid, so returning to the same row is not
                // treated as a row change.
                previousRowPosition = currentRowPos;
                if (listener == null) {
                    return;
                }
                // The chained listener runs after this listener's own handling, and only when no
                // early return happened.
                listener.onGlobalFocusChanged(oldFocus, newFocus);
            }
        };
    }


    @Override
    public MovieList.Item getCurrentMovieItem() {
        // A negative selected position means no row is selected.
        if (getSelectedPosition() < 0) {
            return null;
        }
        final RowPresenter.ViewHolder holder = findRowViewHolderByPosition(getSelectedPosition());
        if (holder == null) {
            return null;
        }

        if (holder.getSelectedItem() != null
            && holder.getSelectedItem() instanceof MovieList.Item) {
            return (MovieList.Item) holder.getSelectedItem();
        }
        return null;

    }

    @Override
    public boolean isShowPosterRail() {
        return isShowPosterRail(getSelectedPosition());
    }

    @Override
    public boolean isShowPosterRail(int position) {

        // Out-of-range positions return false, which keeps the neighbour checks safe at the edges;
        // going up from row 0 asks about position -1 and gets false.
        if (position < 0 || getAdapter() == null || position >= getAdapter().size()) {
            return false;
        }
        final RowPresenter.ViewHolder holder = findRowViewHolderByPosition(position);
        if (holder == null) {
            return false;
        }

        // Check Offset== 70 => poster rail
        return WidgetUtils.isRail2Offset70(getAdapter().getPresenter(holder.getRow()));
    }

    /**
     * Check next rail of the item is poster item or not
     * @param isGoUp whether if is go up or go down
     * @return true if >>> next rail is poster rail
     */
    @Override
    public boolean isShowPosterNextRail(boolean isGoUp) {
        // Up checks the row above (-1) and down checks the row below (+1).
        return isShowPosterRail(getSelectedPosition() + (isGoUp ? -1 : 1));
    }

    /**
     * Adjust window alignment offset percent
     * @param offsetPercent offset
     */
    @Override
    public void adjustOffsetPercent(int offsetPercent) {
        // Sets where, as a percentage of the grid height, the selected row is aligned;
        // getWindowAlignmentOffset supplies 20, 49, 50, 67 or 70.
        if (getVerticalGridView() != null) {
            getVerticalGridView().setWindowAlignmentOffsetPercent(offsetPercent);
        }
    }

    @Override
    public boolean beforeDpadDownNextRail() {
        // While the row is still animating a horizontal scroll, nothing is prepared; returning
        // false still lets the key move the grid.
        if (ListRowViewUtils.isHorizontalGridViewAnimatingScrolling(getSelectedListRowItemView())) {
            PccwLogger.dd(TAG,
                    "currently selected HorizontalGridView is scrolling, skip beforeDpadDownNextRail() function of that time");
            return false;
        }

        boolean isShowPosterRail = isShowPosterNextRail(false);

        // Metadata and poster are cleared unless both the current row and the destination row are
        // poster rails.
        if (!isShowPosterRail || !isShowPosterRail()) {
            activityScrollDelegate.clearMetaDataAndPoster();
        }

        int currentPosition = getSelectedPosition();
        // Must run before the offset line: setupDimHeight, through isLandscapeCardList, stores the
        // destination row's item in mItem, which getWindowAlignmentOffset reads for its six-up
        // choice.
        setupDimHeight(currentPosition + 1);

        adjustOffsetPercent(getWindowAlignmentOffset(isShowPosterRail, isVideoHomeRail(true, false)));
        activityScrollDelegate.dimPoster();

        // Returning false lets dispatchKeyEvent pass the press on, so the grid performs the move.
        return false;
    }

    @Override
    public boolean dpadDownNextRail() {
        int currentPosition = getSelectedPosition();

        // Runs on key release and re-applies the offset for the row selected at that moment, then
        // draws the gradient downward for a poster rail or removes it otherwise.
        adjustOffsetPercent(getWindowAlignmentOffset(isShowPosterRail(), isVideoHomeRail(false, false)));

        if (shadeHandler == null) {
            return false;
        }
        if (isShowPosterRail()) {
            shadeHandler.enableDrawLinearGradient(ScrollDirection.DOWN,
                    currentPosition);
        } else {
            shadeHandler.disableDrawLinearGradient(
                    currentPosition);
        }

        return false;
    }

    @Override
    public boolean beforeDpadUpNextRail() {
        if (ListRowViewUtils.isHorizontalGridViewAnimatingScrolling(getSelectedListRowItemView())) {
            PccwLogger.dd(TAG,
                    "currently selected HorizontalGridView is scrolling, skip beforeDpadDownNextRail() function of that time");
            return false;
        }
        boolean isShowPosterRail = isShowPosterNextRail(true);

        if (!isShowPosterRail || !isShowPosterRail()) {
            activityScrollDelegate.clearMetaDataAndPoster();
        }

        int currentPosition = getSelectedPosition();
        setupDimHeight(currentPosition - 1);

        adjustOffsetPercent(getWindowAlignmentOffset(isShowPosterRail, isVideoHomeRail(true, true)));
        activityScrollDelegate.dimPoster();

        return false;
    }

    @Override
    public boolean dpadUpNextRail() {

        // Mirrors dpadDownNextRail with an upward gradient. It is posted from dispatchKeyEvent and
        // can be replayed by onVideoRailLoseFocus.
        adjustOffsetPercent(getWindowAlignmentOffset(isShowPosterRail(), isVideoHomeRail(false, true)));

        int currentPosition = getSelectedPosition();
        if (shadeHandler == null) {
            return false;
        }
        if (isShowPosterRail()) {
            shadeHandler.enableDrawLinearGradient(
                    ScrollDirection.UP,
                    currentPosition);
        } else {
            shadeHandler.disableDrawLinearGradient(
                    currentPosition);
        }

        return false;
    }

    @Override
    public boolean isLastRailBeforeDpadUpNextRail() {
        // Returning true here would make dispatchKeyEvent consume DPAD_UP before any preparation.
        return false;
    }

    @Override
    public boolean isLastRailBeforeDpadDownNextRail() {
        // Returning true here would make dispatchKeyEvent consume DPAD_DOWN before any
        // preparation.
        return false;
    }

    @Override
    public boolean isLastCardBeforeDpadLeft() {
        // True when the first card of the selected row is selected, which makes dispatchKeyEvent
        // consume DPAD_LEFT.
        final RowPresenter.ViewHolder holder = getRowViewHolder(getSelectedPosition());
        if (holder == null) {
            return false;
        }

        final HorizontalGridView rowContentView = holder.view.findViewById(R.id.row_content);
        if (rowContentView == null) {
            return false;
        }

        return rowContentView.getSelectedPosition() == 0;
    }

    @Override
    public boolean beforeDpadLeftToNextCard() {
        // The poster is dimmed before moving to the previous card; returning false lets the move
        // proceed.
        activityScrollDelegate.dimPoster();
        return false;
    }

    @Override
    public boolean dpadLeftToNextCard() {
        return false;
    }

    @Override
    public boolean isLastCardBeforeDpadRight() {
        // True when the last card is selected; with 8 cards that is index 7, and dispatchKeyEvent
        // then consumes DPAD_RIGHT.
        final RowPresenter.ViewHolder holder = getRowViewHolder(getSelectedPosition());
        if (holder == null) {
            return false;
        }

        final HorizontalGridView rowContentView = holder.view.findViewById(R.id.row_content);
        if (rowContentView == null || rowContentView.getAdapter() == null) {
            return false;
        }

        return rowContentView.getSelectedPosition() == (rowContentView.getAdapter().getItemCount() - 1);
    }

    @Override
    public boolean beforeDpadRightNextCard() {
        // The poster is dimmed before moving to the next card; returning false lets the move
        // proceed.
        activityScrollDelegate.dimPoster();
        return false;
    }

    @Override
    public boolean dpadRightNextCard() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        // Without a delegate, every key passes through untouched.
        if (activityScrollDelegate == null) {
            return false;
        }

        final int keyCode = event.getKeyCode();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!handleKeyEvent(keyCode)) {
                return false;
            }

            // add press delay for allowing user up or down to new section
            if (handleDelayKeyEvent(keyCode)) {
                // A press at 1300 ms after one accepted at 1000 ms (300 ≤ 350) is consumed without
                // updating the timestamp, while a press at 1400 ms is accepted and becomes the new
                // timestamp. A held key therefore gets through roughly every 350 ms.
                final long currentTime = System.currentTimeMillis();
                if ((currentTime - lastActionDownPressingDelayTime) <= actionDownPressingDelayTime) {
                    return true;
                } else {
                    lastActionDownPressingDelayTime = currentTime;
                }
            }

            // For each key the edge check runs first and then the before hook; a true from either
            // consumes the event, while a break reaches the final false and the framework moves
            // focus.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isLastRailBeforeDpadUpNextRail()) {
                        return true;
                    }

                    if (beforeDpadUpNextRail()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isLastRailBeforeDpadDownNextRail()) {
                        return true;
                    }

                    if (beforeDpadDownNextRail()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right are handled only for the row view types listed in
                    // isHandleRailDpadLastLeftRight; other rows get default handling with no
                    // hooks.
                    if (!isHandleRailDpadLastLeftRight()) {
                        return false;
                    }
                    if (isLastCardBeforeDpadLeft()) {
                        return true;
                    }

                    if (beforeDpadLeftToNextCard()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!isHandleRailDpadLastLeftRight()) {
                        return false;
                    }
                    if (isLastCardBeforeDpadRight()) {
                        return true;
                    }

                    if (beforeDpadRightNextCard()) {
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {

            // Releasing any key other than up clears the flag; a DPAD_UP release sets it again
            // below.
            if (KeyEvent.KEYCODE_DPAD_UP != keyCode) {
                // cancel dpad up flag
                setIsDpadUp(false);
            }

            // Releases are not throttled, so the after hooks run even for presses the throttle
            // consumed. Keys other than the four arrows return false here.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:

                    if (dpadDownNextRail()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The flag lets onVideoRailLoseFocus repeat the upward adjustment later.
                    setIsDpadUp(true);

                    if (handler != null) {
                        if (upNextRailRunnable == null) {
                            upNextRailRunnable = this::dpadUpNextRail;
                        }

                        // dpadUpNextRail is posted so it runs after this dispatch completes; its
                        // return value is then ignored and the event is not consumed.
                        handler.post(upNextRailRunnable);
                    } else {
                        if (dpadUpNextRail()) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:

                    if (dpadLeftToNextCard()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (dpadRightNextCard()) {
                        return true;
                    }
                    break;
                default:
                    return false;
            }

            // Reached only when an arrow-release case breaks out of the switch.
            checkSeeAll();
        }
        return false;
    }

    public boolean isHandleRailDpadLastLeftRight() {
        final RowPresenter.ViewHolder holder = getRowViewHolder(getSelectedPosition());
        if (holder == null) {
            return false;
        }

        // Only these row view classes take part in left and right handling; a missing holder
        // returns false.
        return holder.view instanceof NormalListRowView
                || holder.view instanceof PackPageGridViewListRowView
                || holder.view instanceof PackSubscribeListRowView
                || holder.view instanceof PosterGridViewListRowView
                || holder.view instanceof Poster4UpGridViewListRowView;
    }

    public void reviseVerticalAlignmentOffsetPercent() {
        // Realigns to the default 49 percent only when the selected row is a video home rail.
        if (isVideoHomeRail()) {
            adjustOffsetPercent(49);
        }
    }

    private boolean handleKeyEvent(int keyCode) {
        return HANDLE_KEYCODE_LIST.contains(keyCode);
    }

    private boolean handleDelayKeyEvent(int keyCode) {
        return HANDLE_DELAY_KEYCODE_LIST.contains(keyCode);
    }

    /**
     * The poster rail case wins over video home: 50 on 576P, otherwise 67 when mItem is six-up and
     * not ranked, else 70. A video home rail gets 20, and any other row gets 49. In the before
     * hooks, mItem is the destination row's item because setupDimHeight ran just before.
     */
    private int getWindowAlignmentOffset(boolean isShowPosterRail, boolean isVideoHome) {
        Log.i(TAG, "--- getWindowAlignmentOffset --- isVideoHomeRail: " + isVideoHome);
        if (isShowPosterRail) {
            Log.i(TAG, "--- getWindowAlignmentOffset --- 50/70");
            if (Utils.is576P()) {
                return 50;
            } else {
                // six-up, non-ranked rails use a slightly smaller offset
                return (mItem != null
                        && mItem.isSixUp()
                        && !mItem.isRanked()) ?
                        67 : 70;
            }
        }
        else if (isVideoHome) {
            Log.i(TAG, "--- getWindowAlignmentOffset --- 20");
            return 20;
        } else {
            Log.i(TAG, "--- getWindowAlignmentOffset --- 49");
            return 49;
        }
    }

    private void setIsDpadUp(boolean isDpadUp) {
        this.isDpadUp = isDpadUp;
    }

    public void onVideoRailLoseFocus() {
        // Replays dpadUpNextRail only if the last key release was DPAD_UP, then clears the flag so
        // a repeated call does nothing.
        Log.i(TAG, "--- onVideoRailLoseFocus --- isDpadUp: " + isDpadUp);
        if (isDpadUp) {
            dpadUpNextRail();
            setIsDpadUp(false);
        }
    }

    public boolean isVideoHomeRail() {
        return isVideoHomeRail(false, false);
    }

    public boolean isVideoHomeRail(boolean getNextItem, boolean isGoUp) {
        int currentPosition = getSelectedPosition();
        // With getNextItem false the selected row is checked; with true it is the row above
        // (isGoUp) or below.
        int position = getNextItem ? (getSelectedPosition() + (isGoUp ? -1 : 1)) : currentPosition;
        return isVideoHomeRail(position);
    }

    public boolean isVideoHomeRail(int position) {
        // A null presenter, from an out-of-range position, a missing adapter or an unbound row,
        // counts as not a video home rail.
        Presenter presenter = getListRowPresenter(position);
        if (presenter == null) {
            return false;
        }
        // Check Offset== 20 => video home rail
        return WidgetUtils.isRail2Offset20(presenter);
    }

    public Presenter getListRowPresenter(int position) {
        final ObjectAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }

        // Bounds are checked before lookup, so bad positions yield null instead of an exception.
        if (position < 0 || position >= adapter.size()) {
            return null;
        }

        final RowPresenter.ViewHolder holder = findRowViewHolderByPosition(position);
        if (holder == null) {
            return null;
        }
        return adapter.getPresenter(holder.getRow());
    }

    public Presenter getSelectedListRowPresenter() {
        int currentPosition = getSelectedPosition();
        final ObjectAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }

        if (currentPosition < 0 || currentPosition >= adapter.size()) {
            return null;
        }

        final RowPresenter.ViewHolder holder = findRowViewHolderByPosition(currentPosition);
        // Same lookup as getListRowPresenter for the selected row, but a holder without a row also
        // yields null.
        if (holder == null || holder.getRow() == null) {
            return null;
        }
        return adapter.getPresenter(holder.getRow());
    }

    /**
     * The before hooks use this row view to detect a running horizontal scroll.
     */
    public View getSelectedListRowItemView() {
        int currentPosition = getSelectedPosition();
        final ObjectAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }

        if (currentPosition < 0 || currentPosition >= adapter.size()) {
            return null;
        }

        final RowPresenter.ViewHolder holder = findRowViewHolderByPosition(currentPosition);
        if (holder == null || holder.getRow() == null) {
            return null;
        }

        return holder.view;
    }

    public void resetIn() {
        if (shadeHandler == null) {
            return;
        }

        // Passes the reset to the shade helper when one is set.
        shadeHandler.resetIn();
    }

    /**
     * Each call schedules one check 500 ms later on the UI thread. The first two calls load and
     * raise the count to 1 and then 2; a third call finds 2, resets to 0 without loading, and a
     * fourth call loads again.
     */
    private int lazyLoadCount = 0;
    public void lazyLoadingReload() {
        // retry loading more rails after a short delay, up to MAX_RETRY times
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (lazyLoadCount < MAX_RETRY) {
                    fragmentLoadMoreRail();
                    lazyLoadCount++;
                    PccwLogger.d("NowOTT-LandingFragment",
                            "lazyLoadingReload - attempt: " + lazyLoadCount);
                } else {
                    resetLazyLoadCount();
                    PccwLogger.d("NowOTT-LandingFragment",
                            "lazyLoadingReload - max attempts reached");
                }
            }
        }, 500);
    }

    public void resetLazyLoadCount() {
        lazyLoadCount = 0;
    }

    /**
     * Subclass hook reached only through the debounced subject; it does nothing here.
     */
    public void fetchEpgDetail(MovieList.Item item) {
    }

    @Override
    public void setupDimHeight(int pozition) {
        // Mark the default dimHeight using the row height

        boolean isLandCard = isLandscapeCardList(pozition);

        if (shadeHandler == null) {
            return;
        }

        // Landscape cards use the land height; otherwise a six-up, non-ranked item uses the
        // portrait maximum, and anything else uses the portrait height.
        if (isLandCard) {
            shadeHandler.setGradientHeight(shadeHandler.getLandHeight(), pozition);
        } else if (mItem != null && mItem.isSixUp() && ! mItem.isRanked()) {
            shadeHandler.setGradientHeight(shadeHandler.getPortraitMaxHeight(),
                    pozition);
        } else {
            shadeHandler.setGradientHeight(shadeHandler.getPortraitHeight(), pozition);
        }

        // The item decoration is added only for rows whose selected item has one of the four
        // poster grid rail types.
        if (isPosterRail(pozition)) {
            shadeHandler.addItemDecoration();
        } else {
            shadeHandler.removeItemDecoration();
        }
    }

    /**
     * Decided by the selected item's rail type, whereas isShowPosterRail decides by the
     * presenter's offset check; the two can differ for the same row.
     */
    private boolean isPosterRail(int pozition) {
        boolean isPosterRail = false;

        final RowPresenter.ViewHolder holder = getRowViewHolder(pozition);
        if (holder != null) {
            final Object selectedItem = holder.getSelectedItem();
            if (selectedItem instanceof MovieList.Item) {
                final MovieList.Item item = (MovieList.Item) selectedItem;
                if (RailType.poster_gridview == item.getRailType()
                    || RailType.poster_gridview_top20 == item.getRailType()
                    || RailType.poster_4up_gridview == item.getRailType()
                    || RailType.seeall_poster_gridview_up8 == item.getRailType()) {

                    isPosterRail = true;
                }
            }
        }

        return isPosterRail;
    }

    @Override
    public boolean isLandscapeCardList(int positionRailItem) {

        boolean isLandscape = false;

        // Side effect: stores the row's selected item in mItem. When the holder is missing or the
        // item is not a MovieList.Item, mItem keeps its previous value and the method returns
        // false.
        final RowPresenter.ViewHolder holder = getRowViewHolder(positionRailItem);
        if (holder != null) {
            final Object selectedItem = holder.getSelectedItem();
            if (selectedItem instanceof MovieList.Item) {
                mItem = (MovieList.Item) selectedItem;

                // By cards
                isLandscape = CardPresenterSelector
                        .isLandscapeCardList(mItem.getRailType(), mItem.getTemplate());
            }
        }
        return isLandscape;
    }
}

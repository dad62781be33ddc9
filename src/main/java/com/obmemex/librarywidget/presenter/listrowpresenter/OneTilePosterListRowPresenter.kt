/*
 * Presents a leanback row of poster cards whose LoopArrayObjectAdapter positions are reduced
 * modulo its real item count. On the first bind it sizes a page indicator to that count, selects
 * the adapter's center position, and installs a selection listener. The listener maps positions to
 * real indices, highlights only the selected card, animates its neighbours and restarts
 * auto-rolling. Left and right keys are intercepted and throttled, and each accepted press moves
 * the selection by one item. The auto-roll task reaches the grid through getHorizontalGridView,
 * which returns the grid of the most recently bound row.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView

import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.utils.AnimationUtils
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.presenter.listrowpresenter.view.NormalListRowView
import com.obmemex.librarywidget.presenter.task.HorizontalGridViewAutoRollTask
import com.obmemex.librarywidget.presenter.view.RailCardView
import com.obmemex.librarywidget.utils.Utils

class OneTilePosterListRowPresenter(focusZoomFactor: Int) : ListRowPresenter(focusZoomFactor),
    HorizontalGridViewAutoRollTask.ComponentFinder {
    /**
     * Receives the row view holder and item for each non-null item selection, and is set only by
     * the secondary constructor.
     */
    private var onChildRowItemSelectedListener: OnChildRowItemSelectedListener? = null
    /**
     * Time in milliseconds of the last accepted DPAD down, used to drop presses that come within
     * KEY_INTERCEPT_DELAY_MILLISECONDS.
     */
    private var lastActionDownPressingDelayTime: Long = 0
    /**
     * Overwritten on every bind, so with several rows it holds the grid of the last one bound.
     */
    private var mHorizontalGridView: HorizontalGridView? = null
    /**
     * Real item count from adapter.realSize, used as the indicator modulus; it stays 0 until a
     * LoopArrayObjectAdapter row is bound.
     */
    internal var mRealSize: Int = 0
    /**
     * Previous adapter position, compared with the new one to tell the direction of movement.
     */
    internal var lastSelectedPosition: Int = 0
    /**
     * Stays null when built through the primary constructor, so auto-scroll calls do nothing then.
     */
    private var mAutoRollTask: HorizontalGridViewAutoRollTask? = null

    /**
     * Runs for both constructors; with leanback's shadow and select dim off, cards are styled only
     * by setHighlight and the in/out animation.
     */
    init {
        setShadowEnabled(false)
        setSelectEffectEnabled(false)
    }

    /**
     * Uses zoom factor 0 and gives the auto-roll task this presenter as its ComponentFinder.
     */
    constructor(onChildRowItemSelectedListener: OnChildRowItemSelectedListener?) : this(0) {
        this.onChildRowItemSelectedListener = onChildRowItemSelectedListener
        this.mAutoRollTask = HorizontalGridViewAutoRollTask(this)
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val rowView = NormalListRowView(parent.context)
        rowView.setLongPressKeyIntercept()
        rowView.setInfoViewVisibilityWithAnimation(View.GONE)
        // Turning clipping off lets animated cards draw past the row's bounds.
        rowView.clipChildren = false
        rowView.clipToPadding = false
        val viewHolder = ViewHolder(rowView, rowView.gridView, this)
        // The same layout and key interception are reapplied on bind and on selection.
        resetNormalListRowView(rowView)
        return viewHolder
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        val rowView = holder.view as NormalListRowView
        this.mHorizontalGridView = rowView.gridView
        this.mHorizontalGridView?.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        (item as? ListRow)?.let {
            val adapter = it.adapter
            if (adapter is LoopArrayObjectAdapter && null != mHorizontalGridView) {
                // Runs only while nothing or position 0 is selected, so a rebind after the
                // selection has moved adds no second listener or indicator.
                if (mHorizontalGridView!!.selectedPosition <= 0) {
                    mRealSize = adapter.realSize
                    rowView.createIndicator(mRealSize)
                    mHorizontalGridView!!.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
                        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder, position: Int, subposition: Int) {
                            // updateIndicator
                            val realPos: Int = position % mRealSize
                            rowView.updateIndicatorPosition(realPos)
                            (parent.layoutManager)?.let { layoutManager ->
                                val preView = (layoutManager.findViewByPosition(position - 1) as RailCardView?)
                                val curView = child.itemView as RailCardView
                                val nextView = (layoutManager.findViewByPosition(position + 1) as RailCardView?)
                                // only the selected poster is highlighted
                                preView?.setHighlight(false)
                                curView.setHighlight(true)
                                nextView?.setHighlight(false)
                                // For example, moving from 50 to 51 gives true; because the field
                                // starts at 0, the first selection at the center also counts as
                                // rightward.
                                val isPressRight = position > lastSelectedPosition
                                startPosterInOutAnimation(isPressRight, curView, preView, nextView)
                                lastSelectedPosition = position
                                startPosterAutoScroll()
                            }
                        }
                    })
                    // Starting at the center leaves room to move in both directions.
                    val startPosition = adapter.centerPosition
                    mHorizontalGridView!!.selectedPosition = startPosition
                }
            }
        }
        resetNormalListRowView(rowView)
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        // Replaced on each selection change; items are assumed to be MovieList.Item.
        holder.setOnItemViewSelectedListener { _, item, rowViewHolder, _ ->
            if (item != null) {
                onChildRowItemSelectedListener?.onChildRowItemSelected(
                    rowViewHolder as ListRowPresenter.ViewHolder,
                    item as MovieList.Item
                )
            }
        }
        super.onRowViewSelected(holder, selected)
        val rowView = holder.view as NormalListRowView
        resetNormalListRowView(rowView)
        dispatchItemSelectedListener(holder, false)
    }


    override fun onRowViewAttachedToWindow(vh: RowPresenter.ViewHolder) {
        // Auto-roll is started before super, and the detach override does not stop it.
        startPosterAutoScroll()
        super.onRowViewAttachedToWindow(vh)
    }

    override fun onRowViewDetachedFromWindow(vh: RowPresenter.ViewHolder) {
        super.onRowViewDetachedFromWindow(vh)
    }

    internal fun startPosterAutoScroll() {
        // With zero or one real item there is nothing to roll to.
        if (mRealSize > 1) {
            mAutoRollTask?.start()
        }
    }

    private fun stopPosterAutoScroll() {
        mAutoRollTask?.stop()
    }

    private fun resetNormalListRowView(normalListRowView: NormalListRowView) {
        val gridView = normalListRowView.gridView
        // Puts the selected card's alignment point 4 percent in from the start edge, after 116dp
        // of left padding and 40dp gaps between cards.
        gridView.windowAlignmentOffsetPercent = 4f
        gridView.setGravity(Gravity.CENTER_VERTICAL)
        gridView.setPadding(Utils.convertDpToPxWithoutCtx(116), 0, 0, 0)
        gridView.horizontalSpacing = Utils.convertDpToPxWithoutCtx(40)
        // throttle left/right key presses and move the selection by one item
        gridView.setOnKeyInterceptListener {
            if (KeyEvent.KEYCODE_DPAD_LEFT == it.keyCode || KeyEvent.KEYCODE_DPAD_RIGHT == it.keyCode) {
                val millis = System.currentTimeMillis()
                if (it.action == KeyEvent.ACTION_DOWN && millis - lastActionDownPressingDelayTime > CommonConstant.KEY_INTERCEPT_DELAY_MILLISECONDS) {
                    lastActionDownPressingDelayTime = millis
                    var pos = gridView.selectedPosition
                    if (KeyEvent.KEYCODE_DPAD_LEFT == it.keyCode) {
                        pos -= 1
                    } else {
                        pos += 1
                    }
                    gridView.selectedPosition = pos
                    // Jumps straight to the new position instead of smooth-scrolling.
                    gridView.scrollToPosition(gridView.selectedPosition)
                }
                return@setOnKeyInterceptListener true
            }
            return@setOnKeyInterceptListener false
        }
    }

    /**
     * Gives HorizontalGridViewAutoRollTask the grid it rolls.
     */
    override fun getHorizontalGridView(): HorizontalGridView? {
        return this.mHorizontalGridView
    }

    /**
     * Passes 280dp and 120dp converted to pixels; the second conversion uses preView's context,
     * which is null when there is no previous card.
     */
    fun startPosterInOutAnimation(isPressRight: Boolean, curView: View, preView: View?, nextView: View?) {
        AnimationUtils.posterTileRailInOutAnimation(
            isPressRight, curView, preView, nextView, Utils.convertDpToPixel(
                curView.context, 280
            ).toFloat(), Utils.convertDpToPixel(preView?.context, 120).toFloat()
        )
    }
}

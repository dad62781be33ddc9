/*
 * Builds a vertical message list with its own adapter and turns adapter events into selectVOAction
 * calls that carry a position. tryFetchMsgPosition records the latest focused or moved-to
 * position. enableFetch is cleared by onActionDown and set again by onActionUp, which blocks
 * focus-driven callbacks in between. onActionUp then reports the pending position once.
 * moveToNextItem and moveToUpItem only record the position and scroll, so the callback comes later
 * from onActionUp or a click.
 */
package com.obmemex.business_module_mynow.view.messagebox

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmemex.business_module_mynow.vo.MessageVO

class MessageListRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {


    companion object {

        private const val TAG = "MessageListRecyclerView"

    }


    var selectVOAction: ((selectPosition: Int) -> Unit)? = null

    /**
     * A click reports this stored position, not the position of the row that was clicked.
     */
    private var tryFetchMsgPosition = 0
    private var enableFetch = true

    init {
        val manager = LinearLayoutManager(context)
        layoutManager = manager
        adapter = MessageListAdapter(clickAction = ::onMessageItemClick, focusAction = ::onFocusPosition)
        isNestedScrollingEnabled = false
    }

    fun setData(list: List<MessageVO>) {
        (adapter as MessageListAdapter).setData(list)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onFocusPosition(curPosition: Int) {
        // The position is stored even while fetching is off, so onActionUp can report it later.
        tryFetchMsgPosition = curPosition
        if (enableFetch) {
            selectVOAction?.invoke(curPosition)
        }
    }

    internal fun onMessageItemClick(position: Int) {
        selectVOAction?.invoke(tryFetchMsgPosition)
    }

    fun moveToNextItem() {
        (adapter as MessageListAdapter).moveSelectOffset(1, action = ::onPositionSelected)
    }

    fun moveToUpItem() {
        (adapter as MessageListAdapter).moveSelectOffset(-1, action = ::onPositionSelected)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun onPositionSelected(position: Int) {
        tryFetchMsgPosition = position
        smoothScrollToPosition(position)
    }

    fun onActionDown() {
        enableFetch = false
    }

    fun onActionUp() {
        enableFetch = true
        selectVOAction?.invoke(tryFetchMsgPosition)
    }

    fun reUpdateSelectedUI(focused: Boolean = true) {
        (adapter as MessageListAdapter).reUpdateUI(focused)
    }
}

/*
 * Remembers the last scroll delta, state and target position; each isPendingScroll call compares
 * against them, then overwrites all three.
 */
package com.obmemex.librarywidget.utils.scrollerhandler

class ScrollStatusCache {
    /**
     * These starting values make the first call return false.
     */
    private var dy: Int = Int.MIN_VALUE
    private var scrollState = -1
    private var scrollToPosition = -1

    /**
     * True only when dy, scroll state and target position all repeat their previous values.
     */
    fun isPendingScroll(inY: Int, inState: Int, inPosition: Int): Boolean {
        var pendingScroll = false
        pendingScroll = (this.dy == 0 && this.dy == inY) or pendingScroll
        this.dy = inY

        pendingScroll = (this.scrollState == 0 && this.scrollState == inState) and pendingScroll
        this.scrollState = inState

        // Example: calling (0, 0, 5) twice gives true the second time, while position 0 never
        // does.
        pendingScroll =
            (this.scrollToPosition > 0 && this.scrollToPosition == inPosition) and pendingScroll
        this.scrollToPosition = inPosition

        return pendingScroll
    }
}

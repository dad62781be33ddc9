/*
 * Lists named scroll states for portrait and landscape layouts; the values carry no data.
 */
package com.obmemex.librarywidget.utils.scrollerhandler

enum class ScrollStatus {
    DEFAULT,
    LANDSCAPE_TO_PORTRAIT_1_1,
    PORTRAIT_0_1,
    LANDSCAPE_0_1,
    PORTRAIT_TO_LANDSCAPE_1_1,
    PORTRAIT_TO_PORTRAIT_1_1
}

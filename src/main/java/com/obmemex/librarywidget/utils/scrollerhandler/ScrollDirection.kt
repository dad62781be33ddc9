/*
 * Lists scroll directions, DOWN and UP plus DEFAULT; the values carry no data or behaviour.
 */
package com.obmemex.librarywidget.utils.scrollerhandler

enum class ScrollDirection {
    DEFAULT,
    DOWN,
    UP
}

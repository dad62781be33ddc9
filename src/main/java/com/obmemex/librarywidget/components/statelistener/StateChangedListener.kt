/*
 * Callback that receives the view which has just gained focus.
 */
package com.obmemex.librarywidget.components.statelistener

import android.view.View

interface StateChangedListener {
    fun onFocused(v: View)
}

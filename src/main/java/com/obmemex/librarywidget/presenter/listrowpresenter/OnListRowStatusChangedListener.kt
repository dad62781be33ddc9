/*
 * Callback pair reporting when a list row view attaches or detaches.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter

import android.view.View

interface OnListRowStatusChangedListener {

    fun onListRowAttached(listRow: View)

    fun onListRowDetached(listRow: View)
}

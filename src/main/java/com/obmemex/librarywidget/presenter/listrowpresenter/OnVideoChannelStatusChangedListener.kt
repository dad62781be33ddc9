/*
 * Attach and detach callback pair like OnListRowStatusChangedListener, but typed to
 * VideoChannelListRowView instead of View.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter

import com.obmemex.librarywidget.presenter.listrowpresenter.view.VideoChannelListRowView

interface OnVideoChannelStatusChangedListener {
    fun onListRowAttached(listRow: VideoChannelListRowView)

    fun onListRowDetached(listRow: VideoChannelListRowView)
}

package com.obmemex.librarywidget.presenter.listrowpresenter.view

/**
 * Each callback passes the row view, so one listener can tell several video rows apart.
 */
interface OnVideoListRowPlayerInfoChangedListener {
    /**
     * 檢查對應的 ListRow 下的 View (VideoChannelListRowView) 是否開始播放 (play) video
     */
    fun onPlayerReadyForPlayback(listRow:VideoChannelListRowView)

    /**
     * 檢查對應的 ListRow 下的 View (VideoChannelListRowView) 是否 display 第一幀 (video first frame)
     */
    fun onFirstFrameDisplayed(listRow: VideoChannelListRowView)
}

/*
 * Single callback identifying the rail by its RailType.
 */
package com.obmemex.librarywidget.presenter.listrowpresenter

import com.obmemex.librarywidget.model.RailType

interface OnRowSelectionListener {
    /**
     * 通知列表已退出焦点
     */
    fun onRowUnselected(railType: RailType)
}

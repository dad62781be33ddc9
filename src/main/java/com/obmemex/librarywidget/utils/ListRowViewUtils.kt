/*
 * Stateless helpers for Leanback list rows. They work out a row's rail title from its header or
 * first item, style a CircularImageView2 border according to focus, and report whether a row's
 * horizontal grid is still settling after a scroll.
 */
package com.obmemex.librarywidget.utils

import android.text.TextUtils
import android.view.View

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow

import com.blankj.utilcode.util.ConvertUtils
import com.obmemex.librarywidget.components.CircularImageView2
import com.obmemex.librarywidget.constant.CircularBorderColor
import com.obmemex.librarywidget.model.DataIdHeaderItem
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.presenter.listrowpresenter.view.BaseListRowView

import androidx.leanback.widget.ObjectAdapter
import kotlin.jvm.JvmStatic

/**
 * ListRowView Widget's utils.
 */
object ListRowViewUtils {

    /**
     * 获取listRow的rail title
     * 1. 先取headerItem.name_en，为空则取name
     * 2. 仍没有，取adapter里的data的rowTitle
     * 3. rowTitle没有，取adapter里的data的railType
     */
    @JvmStatic
    fun getRailTitle(rowsAdapter: ObjectAdapter?, position: Int): String {
        // Stays empty when the adapter is not an ArrayObjectAdapter, the item is not a ListRow, or
        // no source below gives a name.
        var railTitle: String = ""
        if (rowsAdapter is ArrayObjectAdapter) {
            val listRow: Any? = rowsAdapter.get(position)
            if (listRow is ListRow) {
                val headerItem = listRow.headerItem
                if (headerItem is DataIdHeaderItem) {
                    // nameEn is used unless it is empty, in which case name is used.
                    railTitle = headerItem.nameEn.ifEmpty {
                        headerItem.name
                    }
                }
                if (railTitle.isEmpty()) {
                    val adapter = listRow.adapter
                    if (adapter != null) {
                        // Only the first item of the row's own adapter is read for a fallback
                        // title.
                        val data: Any? = adapter.get(0)
                        if (data is MovieList.Item) {
                            railTitle = data.rowTitle ?: ""
                            // railType's name is tried only after rowTitle turns out null or
                            // empty.
                            if (TextUtils.isEmpty(railTitle) && data.railType != null) {
                                railTitle = data.railType?.name ?: ""
                            }
                        }
                    }
                }
            }
        }
        return railTitle
    }

    /**
     * The focused look needs both flags; any other combination gives a plain border.
     */
    fun updateCircularImageViewBorder(circularImageView: CircularImageView2, isParentSelected:Boolean, hasFocus: Boolean) {
        // 1. 定义默认边框状态组
        val (startColor, centerColor, endColor) = if (isParentSelected && hasFocus) {
            Triple(
                CircularBorderColor.FocusedStartColor,
                CircularBorderColor.FocusedCenterColor,
                CircularBorderColor.FocusedEndColor
            )
        } else {
            Triple(
                CircularBorderColor.NormalColor,
                CircularBorderColor.NormalColor,
                CircularBorderColor.NormalColor
            )
        }

        // Focused: 3 dp outer border, 1.1 dp gap and 1 dp inner border. Otherwise the outer border
        // and gap are 0 and the inner border is 0.5 dp. All values are converted to pixels by
        // ConvertUtils.
        val borderWidth = if (isParentSelected && hasFocus) ConvertUtils.dp2px(3f).toFloat() else 0f
        val gapWidth = if (isParentSelected && hasFocus) ConvertUtils.dp2px(1.1f).toFloat() else 0f
        val innerBorderWidth = if (isParentSelected && hasFocus) ConvertUtils.dp2px(1f).toFloat() else ConvertUtils.dp2px(0.5f).toFloat()

        // 2. 应用颜色到 CircularImageView2
        circularImageView.setBorderColorStart(startColor.color) // 渐变起点
        circularImageView.setBorderColorCenter(centerColor.color)
        circularImageView.setBorderColorEnd(endColor.color)

        // 3. 动态设置边框宽度属性
        circularImageView.setBorderWidth(borderWidth)
        circularImageView.setBorderGapWidth(gapWidth)
        circularImageView.setInnerBorderWidth(innerBorderWidth)
    }

    /**
     * HorizontalGridView是否正在动画滚动中
     */
    @JvmStatic
    fun isHorizontalGridViewAnimatingScrolling(listRowView: View?): Boolean {
        // A null view, a view that is not a BaseListRowView, or a missing gridView gives -1, so
        // the result is false.
        val horizontalGridView = (listRowView as? BaseListRowView)?.gridView
        val scrollState = horizontalGridView?.scrollState ?: -1
        // Only SETTLING counts, so a drag in progress or an idle grid returns false.
        return (scrollState == HorizontalGridView.SCROLL_STATE_SETTLING)
    }

}

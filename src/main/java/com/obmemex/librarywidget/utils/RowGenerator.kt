/*
 * Builds the Leanback ListRows a page is laid out from: back-to-top, empty spacer, title and genre
 * rows. The single-item rows go through the presenter overload of generateRowRail. That overload
 * wraps one MovieList.Item, tagged with a RailType, in a fresh ArrayObjectAdapter. The genre row
 * fills its own adapter and passes it to the adapter overload. Both overloads set the header and
 * id only when one is given, so otherwise the ListRow keeps its defaults.
 */
package com.obmemex.librarywidget.utils

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.RailType
import com.obmemex.librarywidget.presenter.listrowpresenter.OnCardViewClickListener
import com.obmemex.librarywidget.presenter.listrowpresenter.OnGenreRailViewClickListener
import com.obmemex.librarywidget.presenter.rowpresenter.BackToTopPresenter
import com.obmemex.librarywidget.presenter.rowpresenter.GenreRailCardPresenter
import com.obmemex.librarywidget.presenter.rowpresenter.TextTitlePresenter

/**渲染View */
object RowGenerator {

  //横滑条
  @JvmStatic
  private fun generateRowRail(
    presenter: Presenter,
    contentItem: MovieList.Item,
    listRowId: Long? = null,
    header: HeaderItem? = null
  ): ListRow {
    // The row holds exactly one item. The presenter decides how it is drawn, and the item's
    // railType marks which kind of row it is.
    val gridRowAdapter = ArrayObjectAdapter(presenter)
    gridRowAdapter.add(contentItem)
    val row = ListRow(gridRowAdapter)
    header?.let { row.headerItem = it }
    listRowId?.let { row.id = it }
    return row
  }

  //横滑条
  @JvmStatic
  private fun generateRowRail(
    adapter: ArrayObjectAdapter,
    listRowId: Long? = null,
    header: HeaderItem? = null
  ): ListRow {
    val row = ListRow(adapter)
    header?.let { row.headerItem = it }
    listRowId?.let { row.id = it }
    return row
  }

  /**
   * 回到顶部button
   */
  @JvmStatic
  fun generateBack2TopRail(onCardViewClickListener: OnCardViewClickListener<BaseCardView>): ListRow {
    PccwLogger.ii("Generating back to top rail")
    val presenter = BackToTopPresenter(onCardViewClickListener)
    return generateRowRail(
      presenter,
      MovieList.Item().apply { railType = RailType.back_to_top },
      100003L
    )
  }

  /**
   * 空样式
   */
  @JvmStatic
  fun generateEmptyPlaceholderRail(height: Int = 10): ListRow {
    PccwLogger.ii("Generating empty placeholder rail")
    val presenter = TextTitlePresenter("")
    return generateRowRail(
      presenter,
      MovieList.Item().apply {
        // The spacer's height is carried on the item, using the default of 10 unless a caller
        // passes another value.
        setEmptyHeight(height)
        railType = RailType.empty_row
      }
    )
  }

  /**
   * 标题栏
   */
  @JvmStatic
  fun generateTitleRail(titleName: String?): ListRow {
    PccwLogger.ii("Generating title rail")
    // A null title becomes an empty string rather than failing.
    val presenter = TextTitlePresenter(titleName.orEmpty())
    return generateRowRail(
      presenter,
      MovieList.Item().apply { railType = RailType.title },
      header = HeaderItem(0L, "")
    )
  }

  /**
   * 类型按钮列表第一排
   */
  @JvmStatic
  fun generateGenreRail(
    onGenreRailViewClickListener: OnGenreRailViewClickListener,
    dataList: Map<HeaderItem, List<MovieList.Item>>?
  ): ListRow {
    PccwLogger.ii("Generating genre rail")
    val list = dataList ?: emptyMap()
    val adapter = ArrayObjectAdapter(GenreRailCardPresenter(onGenreRailViewClickListener))
    // 去掉ITEM nodeId =="201510160000007" and nodeId =="201510160000060"
    val tmpDataList = list.filter {
      (it.value.last().nodeId != "201510160000007" && it.value.last().nodeId != "201510160000060")
    }
    tmpDataList.forEach {
      // Only the nodeId, adult flag, itemInfo and display name are copied into a new item tagged
      // genre_rail. The map's HeaderItem keys are not used, and the order follows the map's
      // iteration order.
      val item = it.value.last()
      PccwLogger.ii("generateGenreRail : nodeId:${item.nodeId}, adult movie:${item.getIsAdultMovie()}, display name:${item.disPlayTitleName}")
      adapter.add(MovieList.Item().apply {
        railType = RailType.genre_rail
        nodeId = item.nodeId
        setIsAdultMovie(item.getIsAdultMovie())
        itemInfo = item.itemInfo
        setDisPlayTitleName(item.disPlayTitleName)
      })
    }
    // All genre buttons share one row with the header "Genre" and no fixed id.
    return generateRowRail(adapter, header = HeaderItem(0L, "Genre"))
  }

}

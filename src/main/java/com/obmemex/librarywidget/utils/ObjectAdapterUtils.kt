/*
 * Extension helpers that get a Leanback row's adapter and, when it is a LoopArrayObjectAdapter,
 * read or write its selected position and fold flag. A null adapter or one of another type is
 * skipped by the setters. For such an adapter the getters return defaults instead: null, -1 or
 * false. Callers can therefore pass any row or adapter without checking its type first.
 */
package com.obmemex.librarywidget.utils

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Row

import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.LoopArrayObjectAdapter
import com.obmemex.librarywidget.model.MovieList

import java.util.concurrent.atomic.AtomicInteger

/**
 * 1.ObjectAdapter拓展类
 */

fun Row?.castObjectAdapter(): ObjectAdapter? {
  // Only a ListRow carries an adapter here, so any other Row type, or null, gives null.
  return if (this is ListRow) this.adapter else null
}

fun ObjectAdapter?.isNotEmpty(): Boolean {
  // The first slot must also be non-null, so an adapter whose element 0 is null counts as empty.
  return this != null && this.size() > 0 && this[0] != null
}

fun ObjectAdapter?.findFirstOrNull(): MovieList.Item? {
  return if (this.isNotEmpty() && this?.get(0) is MovieList.Item) {
    this?.get(0) as MovieList.Item
  } else {
    null
  }
}

fun ObjectAdapter?.setItemSelectedPosition(itemPosition: Int) {
  val row = this as? LoopArrayObjectAdapter
  try {
    if (row != null && row.isLoop()) {
      // In loop mode the index is offset from centerPosition. For example, centerPosition 500 and
      // itemPosition 3 stores 503.
      row.selectedPosition = row.centerPosition + itemPosition
    } else if (row != null) {
      row.selectedPosition = itemPosition
    }
  } catch (e: Exception) {
    // On any failure the position drops to -1, the same value the getter reports for "no
    // selection".
    row?.selectedPosition = -1
    PccwLogger.ii("--- setItemSelectedPosition --- Failed to update selected position in row: $e")
  }
}

fun ObjectAdapter?.getItemSelectedPosition(): Int {
  val itemSelectedPosition = AtomicInteger(-1)
  return this?.let {
    try {
      // A negative stored position is treated like a non-loop adapter, so the result stays -1.
      val adapter = this@getItemSelectedPosition.takeIf { it is LoopArrayObjectAdapter && it.selectedPosition >= 0 }

      adapter?.let {
        itemSelectedPosition.set((it as LoopArrayObjectAdapter).selectedPosition)
      }
      itemSelectedPosition.get()
    } catch (e: Exception) {
      PccwLogger.ii("--- getItemSelectedPosition --- Failed to get selected position in row: $e")
      itemSelectedPosition.get()
    }
  } ?: itemSelectedPosition.get()
}

fun ObjectAdapter?.setFold(isFold: Boolean) {
  val row = this as? LoopArrayObjectAdapter
  try {
    row?.setFold(isFold)
  } catch (e: Exception) {
    // If updating fails, the adapter falls back to unfolded.
    row?.setFold(false)
    PccwLogger.ii("--- setFold --- Failed to update fold status in row: $e")
  }
}

fun ObjectAdapter?.isFold(): Boolean {
  return (this as? LoopArrayObjectAdapter)?.isFold() ?: false
}

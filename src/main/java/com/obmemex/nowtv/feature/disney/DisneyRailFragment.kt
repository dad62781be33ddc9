package com.obmemex.nowtv.feature.disney

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.lifecycleScope
import com.obmemex.common.model.vo.DisneyProgram
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector
import com.obmemex.librarywidget.presenter.rowpresenter.CardPresenterSelector
import com.obmemex.librarywidget.presenter.rowpresenter.DisneyProgramSummaryPresenter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

private const val TAG = "DisneyRailFragment"

/**
 * The rows of the partner-title detail overlay, placed by fragment_disney_program_detail: the
 * program summary with its open-app button first, then the "you may also like" rail. Both come
 * from the activity's DisneyProgramDetailViewModel, which DisneyProgramDetailFragment fills.
 */
@AndroidEntryPoint
class DisneyRailFragment : Hilt_DisneyRailFragment() {

    private val viewModel: DisneyProgramDetailViewModel by activityViewModels()
    private val rowPresenters = RailPresenterSelector()
    private val rowsAdapter = ArrayObjectAdapter(rowPresenters)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rowPresenters.railPresenters.setContext(requireContext())
        adapter = rowsAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.programData.collect { program -> showProgram(program) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.railData.collect { result ->
                result.onSuccess { rails ->
                    // The summary row stays first; the rails after it are replaced.
                    if (rowsAdapter.size() > 1) rowsAdapter.removeItems(1, rowsAdapter.size() - 1)
                    rails.forEach { (header, items) ->
                        rowsAdapter.add(ListRow(header, ArrayObjectAdapter(CardPresenterSelector(requireContext())).apply { addAll(0, items) }))
                    }
                }.onFailure { PccwLogger.w(TAG, "No rail to show: $it") }
            }
        }
    }

    private fun showProgram(program: DisneyProgram) {
        val summary = ListRow(ArrayObjectAdapter(DisneyProgramSummaryPresenter(program) { openApp(program) }).apply { add(program) })
        if (rowsAdapter.size() > 0 && isSummaryRow(rowsAdapter.get(0))) rowsAdapter.replace(0, summary) else rowsAdapter.add(0, summary)
    }

    /**
     * Opens the partner app at the program's deep link, or its store page when the link is blank.
     */
    private fun openApp(program: DisneyProgram) {
        val uri = if (program.deeplink.isNullOrBlank()) "market://details?id=${program.appPackageName}" else program.deeplink
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            PccwLogger.e(TAG, "Cannot open $uri", e)
        }
    }

    fun requestFocus() {
        verticalGridView?.requestFocus()
    }

    /**
     * True when the key would move focus past the edge of the rows: left on the first card, right
     * on the last card, up on the first row or down on the last row.
     */
    fun isFirstOrLastItem(keyCode: Int): Boolean {
        val rowPosition = selectedPosition
        if (rowPosition < 0 || rowPosition >= rowsAdapter.size()) return false
        val cardCount = (rowsAdapter.get(rowPosition) as? ListRow)?.adapter?.size() ?: 0
        val cardPosition = (getRowViewHolder(rowPosition) as? ListRowPresenter.ViewHolder)?.selectedPosition ?: 0
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> cardPosition <= 0
            KeyEvent.KEYCODE_DPAD_RIGHT -> cardPosition >= cardCount - 1
            KeyEvent.KEYCODE_DPAD_UP -> rowPosition == 0
            KeyEvent.KEYCODE_DPAD_DOWN -> rowPosition == rowsAdapter.size() - 1
            else -> false
        }
    }

    private fun isSummaryRow(row: Any?): Boolean =
        (row as? ListRow)?.adapter?.let { it.size() > 0 && it.get(0) is DisneyProgram } == true

    private inner class RailPresenterSelector : PresenterSelector() {
        private val summaryPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply { shadowEnabled = false; headerPresenter = null }
        // the rails after it by their cards' rail type, as the home's rows are presented
        val railPresenters = ListRowPresenterSelector()
        override fun getPresenter(item: Any?): Presenter = if (isSummaryRow(item)) summaryPresenter else railPresenters.getPresenter(item)
        override fun getPresenters(): Array<Presenter> = arrayOf(summaryPresenter)
    }
}

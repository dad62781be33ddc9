/*
 * Checks the search history kept by SearchHistoryRepository and shown by
 * SearchHistoryFragmentViewModel, with each test on its own database from DatabaseModule. The
 * terms are inserted and finished under runBlocking before the view model is built. The view model
 * is then asked for the history, and await polls its historySet LiveData until a value arrives;
 * the database is closed at the end.
 */
package com.obmemex.business_module_search

import android.app.Application
import android.os.Looper
import com.obmemex.business_module_search.data.SearchHistoryRepository
import com.obmemex.business_module_search.model.SearchDataManager
import com.obmemex.business_module_search.view.SearchHistoryFragmentViewModel
import com.obmemex.data.DatabaseModule
import com.obmemex.data.entities.SearchTerm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryTest {

    /**
     * Polls read for up to five seconds and returns the first non-null value. Before each read it
     * drains the main looper so posted LiveData updates are delivered, and it pauses 20 ms between
     * tries. A timeout fails the test with an AssertionError.
     */
    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun historyKeepsTheTenNewestTermsNewestFirstAndClearEmptiesIt() {
        val module = DatabaseModule()
        val db = module.provideAppDatabase(RuntimeEnvironment.getApplication())
        val repository = SearchHistoryRepository(module.provideSearchTermDao(db))
        runBlocking { for (i in 1..12) repository.insertTerm(SearchTerm(i.toLong(), i.toLong(), "term$i")) }
        val viewModel = SearchHistoryFragmentViewModel(repository, SearchDataManager())

        viewModel.getSearchHistory()
        // Twelve terms whose first and second values are equal leave the ten from term12 down to
        // term3, newest first. Turning the set into a list also checks its iteration order.
        assertEquals((12 downTo 3).map { "term$it" }, await { viewModel.historySet.value }.toList())

        viewModel.deleteSearchHistory()
        // The earlier non-empty set is still non-null, so without takeIf, await would return it at
        // once; this waits for the emptied set instead.
        assertEquals(emptySet<String>(), await { viewModel.historySet.value?.takeIf { it.isEmpty() } })
        db.close()
    }

    @Test
    fun historyKeepsATermUpdatedLatelyThoughItWasCreatedFirst() {
        val module = DatabaseModule()
        val db = module.provideAppDatabase(RuntimeEnvironment.getApplication())
        val repository = SearchHistoryRepository(module.provideSearchTermDao(db))
        runBlocking {
            repository.insertTerm(SearchTerm(0, 100, "updated"))
            for (i in 1..10) repository.insertTerm(SearchTerm(i.toLong(), i.toLong(), "term$i"))
        }
        val viewModel = SearchHistoryFragmentViewModel(repository, SearchDataManager())

        viewModel.getSearchHistory()
        // Term (0, 100) is kept over term1 (1, 1) because of its larger second value, yet it is
        // listed after term2, so the ten kept terms are not ordered by that second value.
        assertEquals((10 downTo 2).map { "term$it" } + "updated", await { viewModel.historySet.value }.toList())
        db.close()
    }
}

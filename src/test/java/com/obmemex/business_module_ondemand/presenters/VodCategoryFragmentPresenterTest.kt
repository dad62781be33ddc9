package com.obmemex.business_module_ondemand.presenters

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obmemex.business_module_ondemand.OnDemandContract.VodCategoryFragmentContract.IView
import com.obmemex.business_module_ondemand.model.http.ApiUrls
import com.obmemex.business_module_ondemand.model.http.OnDemandModuleDataManager
import com.obmemex.business_module_ondemand.transformer.filterProductList
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.AppDriver
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The VOD category screen's presenter against the backend stand-in: its tabs, then a tab's titles filtered and sorted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VodCategoryFragmentPresenterTest {

    /**
     * Shared by the proxy and await; each test gets a new instance, so each starts with an empty
     * log.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private fun presenter(): VodCategoryFragmentPresenter {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = standInOnDemandManager(context)
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IView::class.java)) { _, m, args ->
            calls += m.name to (args?.toList() ?: emptyList())
            // fetchResource is answered with the app's resources; every other view call returns
            // null.
            if (m.name == "fetchResource") context.resources else null
        } as IView
        return VodCategoryFragmentPresenter().apply {
            mDataManager = manager
            apiUrls = ApiUrls(context)
            mEnvironment = SmartTVEnvironment().apply { isGuestMode = true }
            attachView(context, view)
        }
    }

    /** The guest flag is kept in MMKV, which outlives the test: later tests run signed in again. */
    @After
    fun signIn() {
        // A new instance is enough, because the flag lives in MMKV and not in the object.
        SmartTVEnvironment().isGuestMode = false
    }

    private fun await(name: String): List<Any?> =
        AppDriver.await({ calls.firstOrNull { it.first == name }?.second }, { "$name not called; calls: ${calls.map { it.first }}" })!!

    @Suppress("UNCHECKED_CAST")
    @Test
    fun tabsOfTheNodeThenATabsTitlesSortedAToZ() {
        val presenter = presenter()
        presenter.getVodTabList("movies")
        val tabs = await("showTabList")
        assertEquals("Movies", tabs[0])
        // Each tab is an android.util.Pair of label and node id; here there is one tab, Movies for
        // node movies.
        assertEquals(listOf("Movies" to "movies"), (tabs[1] as List<android.util.Pair<String, String>>).map { it.first to it.second })

        presenter.getProductList(false, "Movies", "All", "A to Z", "movies")
        val rows = await("updateVodSeeAllList")
        // The first two arguments echo the category name and node id; the third maps the category
        // name to its titles.
        assertEquals(listOf("Movies", "movies"), rows.take(2))
        val names = (rows[2] as Map<String, List<MovieList.Item>>).getValue("Movies").map { it.name }
        // Sorted A to Z, Harbour Lights comes first, although the server lists Space Voyage first.
        assertEquals(listOf("Harbour Lights", "Mountain Road", "Space Voyage", "The Quiet Detective"), names)
    }

    @Test
    fun filterKeepsSubscribedTitlesOrALanguageOrTheOthersAndAnUnknownLabelKeepsNone() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        fun item(name: String, subscribed: String, audio: String) = MovieList.Item().apply {
            this.name = name; this.subscribed = subscribed; audioLanguage = audio; itemInfo = MovieList.ItemInfo()
        }
        // One item per filter case: A is subscribed, B has English audio and C has another
        // language.
        val list = arrayListOf(item("A", "Y", "Can"), item("B", "N", "Eng"), item("C", "N", "Fre"))
        fun names(filter: String) = filterProductList(context, filter, list).map { it.name }
        assertEquals(listOf("A", "B", "C"), names("All"))
        assertEquals(listOf("A"), names("Subscribed"))
        assertEquals(listOf("B"), names("English"))
        assertEquals(listOf("C"), names("Others"))
        // A label that matches no filter keeps nothing rather than everything.
        assertEquals(emptyList<String>(), names("No such filter"))
    }
}

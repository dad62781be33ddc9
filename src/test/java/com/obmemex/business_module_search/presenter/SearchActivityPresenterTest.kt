/*
 * Runs the presenter's keyword search over HTTP against StandInServer. The SearchDataManager's
 * API, domain and environment fields are set by hand through the injector helpers. A dynamic proxy
 * implements IView and records the first argument of updateSearchResult or showToastMessage. The
 * test then polls the main looper until something is recorded and reads that value as a map from
 * rail title to items.
 */
package com.obmemex.business_module_search.presenter

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obmemex.business_module_search.SearchContract.SearchActivityContract.IView
import com.obmemex.business_module_search.model.SearchDataManager
import com.obmemex.business_module_search.model.SearchDataManager_MembersInjector
import com.obmemex.business_module_search.model.http.SearchApiDomain
import com.obmemex.business_module_search.model.http.SearchApis
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import com.obmemex.nowtv.restapi.AppRetrofit
import com.obmemex.standin.StandInServer
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Auto-search against the backend stand-in: the keyword's results come back as titled rails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityPresenterTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aKeywordGivesTheOnDemandRailOfTheMatchingTitles() {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        val manager = SearchDataManager()
        SearchDataManager_MembersInjector.injectSearchApis(manager,
            AppRetrofit.create(context, "App-Test").create(SearchApis::class.java))
        SearchDataManager_MembersInjector.injectSearchApiDomain(manager, SearchApiDomain(context))
        SearchDataManager_MembersInjector.injectMEnvironment(manager, SmartTVEnvironment())
        val results = mutableListOf<Any?>()
        // Every IView call returns null. Recording the toast too means an error message also ends
        // the wait, so the test then fails at the cast or the assertion instead of running to the
        // timeout.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IView::class.java)) { _, m, args ->
            if (m.name == "updateSearchResult" || m.name == "showToastMessage") results += args[0]
            null
        } as IView
        val presenter = SearchActivityPresenter_Factory.newInstance()
        SearchActivityPresenter_MembersInjector.injectSearchDataManager(presenter, manager)
        presenter.attachView(context, view)

        presenter.searchKeyword("detective")
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds for the first recorded callback, idling the main looper so
        // results posted to it are delivered.
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() fails when nothing arrived in time or when more than one callback was recorded.
        // This unchecked cast is why the test suppresses that warning.
        val rails = results.single() as Map<String, List<MovieList.Item>>
        assertEquals(listOf("The Detective Files", "The Quiet Detective"), rails.getValue("On Demand").map { it.name })
    }
}

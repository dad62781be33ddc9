package com.obmemex.business_module_ondemand.presenters

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.leanback.widget.HeaderItem
import androidx.test.core.app.ApplicationProvider
import com.obmemex.business_module_ondemand.OnDemandContract.OnDemandFragmentContract.IView
import com.obmemex.business_module_ondemand.model.http.ApiUrls
import com.obmemex.business_module_ondemand.model.http.OnDemandApis
import com.obmemex.business_module_ondemand.model.http.OnDemandModuleDataManager
import com.obmemex.business_module_ondemand.model.http.OnDemandModuleDataManager_MembersInjector
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.DataIdHeaderItem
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

/** Starts the stand-in and gives an On Demand data manager what the app injects into it. */
internal fun standInOnDemandManager(context: Context): OnDemandModuleDataManager {
    StandInServer.start()
    MMKV.initialize(context)
    val manager = OnDemandModuleDataManager()
    OnDemandModuleDataManager_MembersInjector.injectMOnDemandApis(manager,
        AppRetrofit.create(context, "App-Test").create(OnDemandApis::class.java))
    OnDemandModuleDataManager_MembersInjector.injectApiUrls(manager, ApiUrls(context))
    return manager
}

/** The On Demand home's rails from the landing list of the backend stand-in, one rail a category, in server order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDemandFragmentPresenterTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun landingListBecomesOneRailPerCategoryInServerOrder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = standInOnDemandManager(context)
        val shown = mutableListOf<Any?>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IView::class.java)) { _, m, args ->
            if (m.name == "updateVodLandingList" || m.name == "showToastMessage") shown += args[0]
            // dispatchKeyEvent returns a boolean, and a proxy that returns null for a primitive
            // return type throws, so it answers false; every other call returns null.
            if (m.name == "dispatchKeyEvent") false else null
        } as IView
        val presenter = OnDemandFragmentPresenter()
        OnDemandFragmentPresenter_MembersInjector.injectMDataManager(presenter, manager)
        OnDemandFragmentPresenter_MembersInjector.injectApiUrls(presenter, ApiUrls(context))
        presenter.attachView(context, view)

        presenter.getVodLandingList()
        val end = System.currentTimeMillis() + 20_000
        // The presenter posts to the main looper, which Robolectric runs only when idled, so the
        // loop idles it on every pass and sleeps briefly to let network threads progress.
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also fails if both a rail map and a toast arrived; this cast is unchecked,
        // hence the suppression above.
        val rails = shown.single() as Map<HeaderItem, List<MovieList.Item>>
        assertEquals(listOf("movies", "series", "kids", "free", "adult"), rails.keys.map { (it as DataIdHeaderItem).dataId })
        assertEquals(listOf("Space Voyage", "The Quiet Detective", "Harbour Lights", "Mountain Road"),
            rails.values.first().map { it.name })
    }
}

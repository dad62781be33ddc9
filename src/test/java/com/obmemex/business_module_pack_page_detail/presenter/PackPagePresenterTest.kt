package com.obmemex.business_module_pack_page_detail.presenter

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obmemex.business_module_pack_page_detail.PackPageContract.IView
import com.obmemex.business_module_pack_page_detail.model.http.ApiUrls
import com.obmemex.business_module_pack_page_detail.model.http.PackPageApi
import com.obmemex.business_module_pack_page_detail.model.http.PackPageDataManager
import com.obmemex.business_module_pack_page_detail.model.http.PackPageDataManager_MembersInjector
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.nowtv.AppDriver
import com.obmemex.nowtv.restapi.AppRetrofit
import com.obmemex.standin.StandInServer
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The pack page against the backend stand-in: the pack's header with its price, then its rail of titles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackPagePresenterTest {

    /**
     * Each view call in the order made: the method name paired with its first argument, or null
     * when there are no arguments.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    /**
     * Returns the first recorded argument for name, retried by AppDriver.await until it is
     * non-null; on timeout the message lists every call name seen.
     */
    private fun await(name: String): Any? =
        AppDriver.await({ calls.firstOrNull { it.first == name }?.second }, { "$name not called; calls: ${calls.map { it.first }}" })

    @Test
    fun packHeaderWithItsPriceThenItsRailOfTitles() {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MMKV.initialize(context)
        CommonConstant.setDeviceIp("127.0.0.1") // the pack rail request carries it as a non-null field
        val model = PackPageDataManager()
        PackPageDataManager_MembersInjector.injectMApis(model, ApiUrls(context))
        PackPageDataManager_MembersInjector.injectMPackPageApi(model,
            AppRetrofit.create(context, "App-Test").create(PackPageApi::class.java))
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IView::class.java)) { _, m, args ->
            calls += m.name to args?.firstOrNull()
            // The getters the presenter reads get fixed answers; every other method, including the
            // show callbacks, gets null.
            when (m.name) { "getIsComingSoon" -> "N"; "getDataId", "getRailId", "getChannelName" -> ""; else -> null }
        } as IView
        val presenter = PackPagePresenter()
        PackPagePresenter_MembersInjector.injectMModel(presenter, model)
        presenter.attachView(context, view)

        presenter.getPackRailList(null, null, "PACK-movies")
        // The first showPackDetail argument holds the rows.
        val rows = (await("showPackDetail") as MovieList.Data).sub_categories
        assertEquals("Movies Pack", rows.first().items.single().name)
        assertEquals("68", rows.first().items.single().discPrice)
        assertEquals(listOf("Space Voyage", "The Quiet Detective", "Harbour Lights", "Mountain Road"),
            rows[2].items.map { it.name }) // after the header and the pack's channels
    }
}

package com.obmemex.nowtv.restapi

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.obmemex.business_module_tvguide.model.http.ApiUrls
import com.obmemex.business_module_tvguide.model.http.EPGApis
import com.obmemex.business_module_tvguide.model.http.EPGDataManager
import com.obmemex.business_module_tvguide.model.http.EPGDataManager_MembersInjector
import com.obmemex.common.model.domain.EPGDetailResponse
import com.obmemex.common.model.domain.EPGProgramDetailResponse
import com.obmemex.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import io.reactivex.rxjava3.core.Observable
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV guide's data against the stand-in server: a channel's programmes for a day, then one programme's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvGuideDataTest {

    @Test
    fun aDaysProgrammesLoadAndAFocusedProgrammeGetsItsDetail() {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = HttpModule()
        val client = module.provideProxyOkHttpClient(
            module.provideHttpCache(context), module.provideInterceptor("network-level"), module.provideHeaderInterceptor(), ""
        )
        val data = EPGDataManager()
        EPGDataManager_MembersInjector.injectMCatalogApis(data, module.provideRetrofit(client).create(EPGApis::class.java))
        EPGDataManager_MembersInjector.injectApiUrls(data, ApiUrls(context))

        val day = JSON.parseObject(data.getEPGDetailResponse(listOf("101"), 0).await(), EPGDetailResponse::class.java)
        val programmes = day.epgDetail.single { it.channelId.toInt() == 101 }.programs
        assertTrue(programmes.isNotEmpty())

        val id = programmes.first().vimProgramId
        val detail = JSON.parseObject(data.getEPGProgramDetailResponse(id.toString()).await(), EPGProgramDetailResponse::class.java)
        assertEquals(id, detail.epgProgram.programId)
    }

    /** The data manager delivers on the main thread: run the main looper until the answer arrives. */
    private fun <T : Any> Observable<T>.await(): T {
        var value: T? = null
        var error: Throwable? = null
        subscribe({ value = it }, { error = it })
        val deadline = System.currentTimeMillis() + 20_000
        while (value == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        error?.let { throw it }
        return value!!
    }
}

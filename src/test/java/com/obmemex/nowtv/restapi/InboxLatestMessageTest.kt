package com.obmemex.nowtv.restapi

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.obmemex.common.model.http.InboxMessageApis
import com.obmemex.common.repositories.InboxMessageRepository
import com.obmemex.common.util.ApiUrlBase
import com.obmemex.standin.StandInServer
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox pop-up's latest-message call goes to the configured inbox (OTL) server, like the list and detail calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxLatestMessageTest {

    @Test
    fun latestMessageIsAskedOfTheConfiguredServerAndNamesTheNewestUnread() {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = HttpModule()
        val seen = mutableListOf<Request>()
        val client = module.provideProxyOkHttpClient(
            module.provideHttpCache(context), module.provideInterceptor("network-level"), module.provideHeaderInterceptor(), ""
        ).newBuilder().addInterceptor { chain -> seen += chain.request(); chain.proceed(chain.request()) }.build()
        val api = module.provideRetrofit(client).create(InboxMessageApis::class.java)

        val body = InboxMessageRepository(api, ApiUrlBase(context), context).getU3LatestNewMessage().blockingFirst()

        assertEquals("127.0.0.1", seen.single().url.host)
        assertEquals("/TargetMessageNotification/searchMessage.do", seen.single().url.encodedPath)
        assertTrue(body, body.contains("\"messageId\""))
    }
}

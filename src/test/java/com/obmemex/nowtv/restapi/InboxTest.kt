package com.obmemex.nowtv.restapi

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obmemex.business_module_mynow.viewmodel.U3MessageInboxViewModel
import com.obmemex.business_module_mynow.vo.MessageVO
import com.obmemex.common.model.http.InboxMessageApis
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule
import com.obmemex.common.repositories.InboxMessageRepository
import com.obmemex.common.util.ApiUrlBase
import com.obmemex.standin.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The message inbox against the stand-in server: list, detail, read mark, and the pop-up's latest-message call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxTest {

    private val seen = mutableListOf<Request>()

    private fun repository(): InboxMessageRepository {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = HttpModule()
        val client = module.provideProxyOkHttpClient(
            module.provideHttpCache(context), module.provideInterceptor("network-level"), module.provideHeaderInterceptor(), ""
        ).newBuilder().addInterceptor { chain -> seen += chain.request(); chain.proceed(chain.request()) }.build()
        val api = module.provideRetrofit(client).create(InboxMessageApis::class.java)
        return InboxMessageRepository(api, ApiUrlBase(context), context)
    }

    @Test
    fun theInboxListsMessagesOpensOneWithItsDetailAndMarksItRead() = runBlocking {
        val vm = U3MessageInboxViewModel(repository())
        vm.inboxViewModule = MessageInboxViewModule(ApplicationProvider.getApplicationContext())
        val lists = mutableListOf<List<MessageVO>>()
        val details = mutableListOf<MessageVO>()
        vm.msgListLiveData.observeForever { lists += it }
        vm.fetchDetailMessage.observeForever { details += it }

        vm.fetchInboxMsgList().join()
        shadowOf(Looper.getMainLooper()).idle()
        val first = lists.last().first()
        assertTrue(first.title.isNotEmpty())

        vm.fetchInboxMsgDetail(first.messageId).join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first.messageId, details.single().messageId)
        assertTrue(details.single().isDetailInit)
        assertTrue(details.single().content.isNotEmpty())

        vm.markMessageRead(first.messageId)
        assertTrue(first.isRead)
    }

    @Test
    fun theLatestMessageIsAskedOfTheConfiguredServerAndNamesTheNewestUnread() {
        val body = repository().getU3LatestNewMessage().blockingFirst()

        assertEquals("127.0.0.1", seen.single().url.host)
        assertEquals("/TargetMessageNotification/searchMessage.do", seen.single().url.encodedPath)
        assertTrue(body, body.contains("\"messageId\""))
    }
}

package com.obmemex.business_module_mynow.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obmemex.business_module_mynow.vo.LinkActionType
import com.obmemex.business_module_mynow.vo.MessageVO
import com.obmemex.common.model.http.InboxMessageApis
import com.obmemex.common.mvvm.viewmodels.MessageInboxViewModule
import com.obmemex.common.repositories.InboxMessageRepository
import com.obmemex.common.util.ApiUrlBase
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.nowtv.restapi.AppRetrofit
import com.obmemex.standin.StandInServer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The message inbox against the stand-in: the list newest first, a message's detail with its link, and its read mark. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class U3MessageInboxViewModelTest {

    /**
     * Captured when the test instance is built, before inbox() overwrites them; JUnit builds a new
     * instance for each test, so these are the values the test began with.
     */
    private val signedOut = listOf(CommonConstant.getFSA(), CommonConstant.getDeviceId(), CommonConstant.getDeviceIp(),
        CommonConstant.getMupType(), CommonConstant.getSecureCookie(), CommonConstant.getMupId())

    /** The sign-in below stays in CommonConstant's statics for the JVM: put back the signed-out state. */
    @After
    fun signOut() {
        // Each setter restores the value at the matching index of signedOut, so the order of that
        // list and of these calls must stay the same.
        CommonConstant.setFSA(signedOut[0])
        CommonConstant.setDeviceId(signedOut[1])
        CommonConstant.setDeviceIp(signedOut[2])
        CommonConstant.setMupType(signedOut[3])
        CommonConstant.setSecureCookie(signedOut[4])
        CommonConstant.setMupId(signedOut[5])
    }

    private fun inbox(): U3MessageInboxViewModel {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // MMKV throws if it is used before initialize, so it is set up ahead of everything below
        // that might touch it.
        MMKV.initialize(context)
        // What the app's start and sign-in leave for every request.
        CommonConstant.setDeviceId("standin-device-0001")
        CommonConstant.setDeviceIp("127.0.0.1")
        CommonConstant.setFSA("standin-fsa")
        CommonConstant.setMupId("")
        CommonConstant.setMupType("ADULT")
        CommonConstant.setSecureCookie("")
        val api = AppRetrofit.create(context, "App-Test").create(InboxMessageApis::class.java)
        // The repository goes in through the constructor and the shared inbox status through the
        // property, so both are in place before any fetch.
        return U3MessageInboxViewModel(InboxMessageRepository(api, ApiUrlBase(context), context)).apply {
            inboxViewModule = MessageInboxViewModule(context as Application)
        }
    }

    @Test
    fun listsMessagesNewestFirstAndADetailCarriesItsLinkAndIsReadAfterwards() = runBlocking {
        val vm = inbox()
        val lists = mutableListOf<List<MessageVO>>()
        val details = mutableListOf<MessageVO>()
        // observeForever needs no lifecycle owner; every emission is appended, so the latest one
        // is always last.
        vm.msgListLiveData.observeForever { lists += it }
        vm.fetchDetailMessage.observeForever { details += it }

        // join waits for the fetch coroutine, but the value may still be posted to the main
        // thread, which is why the looper is idled next.
        vm.fetchInboxMsgList().join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Top-up reminder", "New on demand", "Welcome"), lists.last().map { it.title })

        vm.fetchInboxMsgDetail("M2").join()
        shadowOf(Looper.getMainLooper()).idle()
        // M2's detail should carry a VOD_DETAIL link to product E30001 and come back already
        // marked read.
        val opened = details.last()
        assertEquals(listOf("M2", LinkActionType.VOD_DETAIL, "E30001", true),
            listOf(opened.messageId, opened.actionType, opened.productId, opened.isRead))

        vm.fetchInboxMsgDetail("M3").join()
        shadowOf(Looper.getMainLooper()).idle()
        // M3 links to the billing summary instead; only its action type is checked, on the latest
        // detail.
        assertEquals(LinkActionType.BILLING_SUMMARY, details.last().actionType)

        // A fresh inbox (the screen opened again) shows the opened message as read.
        val again = inbox()
        // A separate list keeps the first model's emissions out of this assertion.
        val listedAgain = mutableListOf<List<MessageVO>>()
        again.msgListLiveData.observeForever { listedAgain += it }
        again.fetchInboxMsgList().join()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one listed message has id M2; that message's read flag must
        // then be true.
        assertEquals(true, listedAgain.last().single { it.messageId == "M2" }.isRead)
    }
}

package com.obmemex.nowtv.nmaf.nowID

import android.app.Application
import android.os.Looper
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule
import com.obmemex.standin.StandInNmaf
import com.obmemex.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** nowID password sign-in against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NMAFnowIDSignInTest {

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // On timeout await returns without failing, so it is the caller's following assertions
        // that fail.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login(user: String, password: String): Throwable? {
        var error: Throwable? = null
        var done = false
        // done is set separately because a successful login reports a null error, and a null error
        // alone cannot mark completion.
        NMAFnowID.getSharedInstance().login(user, password) { error = it; done = true }
        await { done }
        return error
    }

    private fun startNmaf() = StandInNmaf.start()

    @Test
    fun aWrongPasswordIsRefusedWith207AndTheRightOneOpensASession() {
        startNmaf()

        val refused = login("viewer@standin.test", "wrong") as NMAFBaseModule.NMAFException
        assertEquals("207", refused.errorCode)
        // A refused login leaves the secure cookie as an empty string rather than null.
        assertEquals("", NMAFnowID.getSharedInstance().secureCookie)

        assertNull(login("viewer@standin.test", "viewer-pass"))
        assertEquals("viewer@standin.test", NMAFnowID.getSharedInstance().nowId)
        assertFalse(NMAFnowID.getSharedInstance().secureCookie.isNullOrEmpty())
    }

    @Test
    fun aTvCodeKeepsPollingUntilItIsBoundToAnAccount() {
        startNmaf()
        val nowId = NMAFnowID.getSharedInstance()
        var code: String? = null
        nowId.getTvCode(callback { code = it })
        await { code != null }

        var polled: String? = null
        // Before the code is bound, the poll succeeds with an empty string; await checks only for
        // non-null, so the empty answer ends the wait.
        nowId.getTvLoginSession(code, callback { polled = it })
        await { polled != null }
        assertEquals("", polled)

        StandInServer.start().bindTvCode(code, "family@standin.test")
        // This reset makes the await below wait for the second poll, rather than pass at once on
        // the first poll's empty string.
        polled = null
        nowId.getTvLoginSession(code, callback { polled = it })
        await { polled != null }
        assertFalse(polled.isNullOrEmpty())
        assertEquals(polled, nowId.secureCookie)
    }

    @Test
    fun aRestoredSessionOfAViewerWithoutAServiceAccountKeepsNoFsa() {
        startNmaf()
        assertNull(login("guest@standin.test", "guest-pass"))
        val nowId = NMAFnowID.getSharedInstance()
        assertNull(nowId.fsa)

        var restored = false
        nowId.restoreSession { restored = true }
        await { restored }
        assertNull(nowId.fsa)
    }

    private fun callback(onSuccess: (String?) -> Unit) = object : NMAFnowID.NowIDGenericCallback() {
        override fun onSuccess(result: String?) = onSuccess(result)
        override fun onFailed(error: Throwable?) = throw AssertionError(error)
    }
}

/*
 * Session contract: synchronous getters for ids and account URLs, callback-based calls for the TV
 * code, TV login, app link and session refresh, and a LiveData stream of SessionState for
 * observers.
 */
package com.obmemex.nowtv.core.session

import android.content.Context
import androidx.lifecycle.LiveData

interface Session {
    fun getInitialized(): Boolean

    fun getAppUpdateUrl(): String?

    fun getCurrentNowId(): String?

    fun getCurrentNpId(): String?

    fun getForgotPasswordUrl(): String

    fun getForgotNowIdUrl(): String

    fun getCreateNowIdUrl(): String

    fun getItNowUrl(callable: ResultInterface<String>)

    fun getTvCode(callable: ResultInterface<Array<String>>)

    fun getTvLoginSession(callable: ResultInterface<Boolean>)

    fun init(context: Context)

    fun getLoginSuccessfully():Boolean

    val sessionState: LiveData<SessionState>

    fun updateSession(callable: ResultInterface<Boolean>)

    /**
     * This overload also takes a flag asking for the cash point balance to be returned. The
     * one-argument form leaves that choice to the implementation.
     */
    fun updateSession(callable: ResultInterface<Boolean>, returnCashPointBalance: Boolean)

    fun removeUpdateSessionCallback(callable: ResultInterface<Boolean>?)

    fun nmafNowIdLogin(username: String, password: String)

    fun nmafNowIdLogout()
}

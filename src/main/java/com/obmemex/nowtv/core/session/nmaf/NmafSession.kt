/*
 * Wraps the NMAF framework's nowID client as the app's session. init starts the framework and
 * tries to restore a stored login. The login, TV-code, session-refresh and logout calls then drive
 * the same client, and each outcome is published as a new SessionState on one LiveData; observers
 * branch on its event string and its response code or SessionException. Success copies the
 * client's now ID, FSA, secure cookie and user agent into CommonConstant, Environment and
 * Crashlytics through updateNowIdData, and failure clears them through clearNowIdData. getTvCode
 * has to succeed before getTvLoginSession, because it stores the code that the poll sends.
 */
package com.obmemex.nowtv.core.session.nmaf

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.nowtv.core.session.Environment
import com.obmemex.nowtv.core.session.ResultInterface
import com.obmemex.nowtv.core.session.Session
import com.obmemex.nowtv.core.session.SessionException
import com.obmemex.nowtv.core.session.SessionState
import com.obmemex.nowtv.core.session.events.LoggedInEvent
import com.obmemex.nowtv.core.session.events.LoggedOutEvent
import com.obmemex.nowtv.core.session.utils.USER_ACCOUNT
import com.obmemex.nowtv.core.session.utils.USER_PWD
import com.obmemex.nowtv.nmaf.appVersionData.NMAFAppVersionDataUtils
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule
import com.obmemex.nowtv.nmaf.core.NMAFFramework
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID
import com.obmemex.nowtv.nmaf.npx.NOWOTT
import com.obmemex.nowtv.nmaf.utilities.NMAFUUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

private const val TAG = "NmafSession"

/** The hosts that the NMAF client names, for the non-production domain replacement map. */
private val NMAF_HOSTS = listOf(
    "api.example", "id.now.com", "account.now.com", "accounts.example", "nowplayer.now.com",
    "catalog.streaming-provider.example", "catalogapi.nowtv.now.com", "catalog-api.example",
    "epg.streaming-provider.example", "contentqpa.api-host.example", "images.media-host.example",
    "images.example", "control-proxy.example", "drm-license.example", "adapi.example",
    "pixel-log.example", "datalog.example", "device.example", "www.report.example", "images.vendor.example",
    "videoscrub-images.example", "catalogapi.streaming.example", "watchparty.example"
)

/**
 * Injected as a singleton, so the fields below are process-wide session state shared by every
 * caller of Session.
 */
@Singleton
class NmafSession @Inject constructor(
    private val environment: Environment
) : Session {

    // Counts login attempts since the last success. nmafNowIdLogin increments it before each try,
    // and both a successful login and clearSessionState reset it to 0, so after three failed tries
    // in a row it reads 3.
    var loginCount = 0
    // Set by a successful getTvCode and read by getTvLoginSession; it stays null until the first
    // code arrives.
    private var tvCode: String? = null
    // Starts uninitialized and logged out, so the non-null assertion in init has a value to read
    // on the first call. Internal visibility lets other code in this module write it directly.
    internal val _sessionState = MutableLiveData(SessionState(initialized = false, loggedIn = false, message = null))
    override val sessionState: LiveData<SessionState> = _sessionState

    // True while one NMAF updateSession request is in flight; later updateSession calls only queue
    // their callback instead of starting another request.
    private var isUpdatingSession: Boolean = false
    // Callbacks waiting for the in-flight refresh. A copy-on-write list lets
    // removeUpdateSessionCallback run from inside a callback while the list is being iterated,
    // without a ConcurrentModificationException.
    private val updateSessionResultList = CopyOnWriteArrayList<ResultInterface<Boolean>>()

    override fun init(context: Context) {
        // The instance of Session is singleton, and prevents initialize twice.
        if (_sessionState.value?.initialized!!) {
            return
        }

        Log.i(TAG, "initialize NMAF...")

        NMAFFramework.getSharedInstance().apply {
            val initMap = mutableMapOf<String, String>().apply {
                // The domain_* resources are the one setting that names the backend. When they name
                // this machine (the stand-in backend), NMAF runs as a non-production build and every
                // host its client names goes to that address instead.
                val backend = Uri.parse(context.getString(com.obmemex.common.R.string.domain_npx))
                val isProduction = "productionrelease".equals("productionrelease", ignoreCase = true) &&
                    backend.host != "127.0.0.1"
                if (!isProduction) {
                    this[NMAFNetworking.NMAFNInitParam_DomainReplaceMap] =
                        JSONObject(NMAF_HOSTS.associateWith { "${backend.host}:${backend.port}" }).toString()
                }
                this["NMAFMPAInitParam_Youbora_AccountCode"] =
                    if (isProduction) "<youbora-account-code>" else "<youbora-dev-account-code>"
                this["NMAFInitParam_BuildType"] =
                    if (isProduction) "Production" else "SIT"
            }
            Log.i(TAG, "NMAF initialize parameters: $initMap")
            // The callback receives 0 on success. Any other code leaves the session uninitialized,
            // and code 10000 is reported to observers as a forced update rather than a generic
            // error.
            initializeFramework(context, initMap, arrayOf(NOWOTT::class.java)) { errorCode ->
                CommonConstant.setAppId(appId)
                if (errorCode == 0) {
                    Log.i(
                        TAG,
                        "initialize NMAF framework successfully. isRecommendUpdate: ${NMAFAppVersionDataUtils.isRecommendUpdate()}"
                    )

                    // The device UUID is only available once the framework is up, so it is stored
                    // on the success path.
                    CommonConstant.setDeviceId(NMAFUUID.getDeviceUUID())

                    NMAFnowID.getSharedInstance()?.apply {
                        // A restore counts as failed if it throws or if it leaves the secure
                        // cookie empty. Either way init still ends initialized, just logged out.
                        restoreSession { throwable ->
                            if (throwable != null || this@apply.secureCookie.isEmpty()) {
                                Log.w(TAG, "failed to restore session")
                                Log.d(TAG, "response recommendUpdate: ${NMAFAppVersionDataUtils.isRecommendUpdate()}")
                                _sessionState.value =
                                    SessionState(
                                        initialized = true,
                                        loggedIn = false,
                                        message = null,
                                        event = "event_init",
                                        responseCode =
                                        if (NMAFAppVersionDataUtils.isRecommendUpdate()) "response_code_recommend_update"
                                        else "response_code_default_success"
                                    )
                            } else {
                                Log.i(TAG, "restore session successfully")
                                // Global user data is filled before LoggedInEvent is posted and
                                // the state is published, so subscribers already see the restored
                                // FSA and cookie.
                                updateNowIdData(this@apply)
                                EventBus.getDefault().post(LoggedInEvent())
                                _sessionState.value =
                                    SessionState(
                                        initialized = true,
                                        loggedIn = true,
                                        message = null,
                                        event = "event_init",
                                        responseCode =
                                        if (NMAFAppVersionDataUtils.isRecommendUpdate()) "response_code_recommend_update"
                                        else "response_code_default_success"
                                    )
                            }
                        }
                    } ?: kotlin.run {
                        Log.w(TAG, "failed to call NMAFnowID::restoreSession")
                        Log.d(TAG, "response recommendUpdate: ${NMAFAppVersionDataUtils.isRecommendUpdate()}")
                        _sessionState.value =
                            SessionState(
                                initialized = true,
                                loggedIn = false,
                                message = null,
                                event = "event_init",
                                responseCode =
                                if (NMAFAppVersionDataUtils.isRecommendUpdate()) "response_code_recommend_update"
                                else "response_code_default_success"
                            )
                    }
                } else {
                    Log.e(TAG, "NMAF Initialization failure. errorCode: $errorCode")
                    _sessionState.value =
                        SessionState(
                            initialized = false,
                            loggedIn = false,
                            message = "NMAF Initialization failure. errorCode: $errorCode",
                            event = "event_init_error",
                            responseCode =
                            if (errorCode == 10000) "response_code_force_update"
                            else "response_code_default_error"
                        )
                }
            }
        }
    }

    override fun getInitialized(): Boolean {
        // Reads the last published state and treats a missing value as false.
        return sessionState.value?.initialized ?: false
    }

    override fun getLoginSuccessfully(): Boolean {
        return sessionState.value?.loggedIn ?: false
    }

    override fun nmafNowIdLogin(username: String, password: String) {
        // Counted before the client check, so attempts that end without an NMAFnowID instance are
        // counted too.
        loginCount++
        NMAFnowID.getSharedInstance()?.apply {
            Log.i(TAG, "BEGIN nmaf login...")
            login(username, password) { throwable ->
                if (throwable != null || this@apply.secureCookie.isEmpty()) {
                    Log.w(TAG, "Failed to login nmaf")
                    _sessionState.value =
                        SessionState(
                            initialized = true,
                            loggedIn = false,
                            message = "Failed to login now.",
                            event = "event_login_error",
                            sessionException =
                            if (throwable is NMAFBaseModule.NMAFException) {
                                SessionException(
                                    errorCode = throwable.errorCode,
                                    responseObject = throwable.responseObject
                                )
                            } else null
                        )
                } else {
                    updateNowIdData(this@apply)
                    loginCount = 0
                    Log.i(TAG, "NMAF login successfully")
                    // isJustLoggedIn lets subscribers tell an interactive login apart from the
                    // restore in init, which posts LoggedInEvent without it.
                    EventBus.getDefault().post(LoggedInEvent(isJustLoggedIn = true))
                    _sessionState.value =
                        SessionState(
                            initialized = true,
                            loggedIn = true,
                            message = null,
                            event = "event_login"
                        )
                }
            }
        } ?: kotlin.run {
            Log.e(TAG, "Failed to get NMAFnowID instance")
            _sessionState.value =
                SessionState(
                    initialized = true,
                    loggedIn = false,
                    message = "Failed to login now.",
                    event = "event_login_error",
                )
        }
    }

    override fun updateSession(callable: ResultInterface<Boolean>) {
        // Defaults to not asking for the cash point balance.
        updateSession(callable, false)
    }

    override fun updateSession(callable: ResultInterface<Boolean>, returnCashPointBalance: Boolean) {
        // Every caller is queued first, so a call made during an in-flight refresh still receives
        // that refresh's result.
        updateSessionResultList.add(callable)

        // Only the first caller starts a request. While it is pending, any number of further calls
        // just join the queue.
        if (isUpdatingSession) return

        isUpdatingSession = true

        NMAFnowID.getSharedInstance()?.apply {
            Log.i(TAG, "BEGIN update nmaf session...")
            updateSession(returnCashPointBalance) { throwable ->
                isUpdatingSession = false
                // The snapshot fixes who is told about this result. Callbacks added after it (for
                // example from inside a callback) stay queued for the next request.
                val notified = updateSessionResultList.toList()
                if (throwable == null) {
                    // A refresh that succeeds but yields no now ID counts as a failure, and the
                    // user's data is cleared.
                    if (!this.nowId.isNullOrBlank()) {
                        Log.i(
                            TAG,
                            "update nmaf session successfully. Callback size: ${updateSessionResultList.size}"
                        )
                        // The value each caller receives is whether FSA or user type changed, not
                        // whether the refresh succeeded.
                        val updateSessionResult = updateNowIdData(this)

                        if (updateSessionResultList.size > 0) {
                            notified.forEach {
                                it.onSuccess(updateSessionResult)
                            }
                        }
                    } else {
                        Log.w(
                            TAG,
                            "NMAF now id is empty. Failed to update session. Callback size: ${updateSessionResultList.size}"
                        )
                        // Clearing also republishes the session as uninitialized and logged out
                        // through clearSessionState.
                        clearNowIdData()
                        if (updateSessionResultList.size > 0) {
                            notified.forEach {
                                it.onError(Throwable("Now ID is empty."))
                            }
                        }
                    }
                } else {
                    Log.w(
                        TAG,
                        "failed to update nmaf session. Callback size: ${updateSessionResultList.size}",
                        throwable
                    )
                    // A failed refresh logs the user out locally in the same way as an empty now
                    // ID, but hands the original throwable to the callers.
                    clearNowIdData()
                    if (updateSessionResultList.size > 0) {
                        notified.forEach {
                            it.onError(throwable)
                        }
                    }
                }
                // Every queued callback has been notified once by this point. Removing them here
                // means the next request only reports to callers that registered after this one.
                notified.forEach { updateSessionResultList.remove(it) }
            }
        } ?: kotlin.run {
            Log.w(
                TAG,
                "failed to update nmaf session, NMAFnowID is null. Callback size: ${updateSessionResultList.size}"
            )
            // With no client at all, every queued callback fails at once and the queue is emptied.
            // No request is pending, so nothing else would ever answer them.
            clearNowIdData()
            isUpdatingSession = false
            if (updateSessionResultList.size > 0) {
                updateSessionResultList.forEach {
                    it.onError(Throwable("NMAFnowID is null."))
                }
            }
            updateSessionResultList.clear()
        }

    }

    // Lets a caller that no longer wants the result drop out of the queue; a null callback is
    // ignored. A callback already in a completion snapshot may still be notified.
    override fun removeUpdateSessionCallback(callable: ResultInterface<Boolean>?) {
        Log.i(TAG, "--- removeUpdateSessionCallback --- callback count : " + updateSessionResultList.size)

        if (callable != null) {
            updateSessionResultList.remove(callable)
        }
    }

    override fun nmafNowIdLogout() {
        // The stored account and password are cleared before the client logs out.
        USER_ACCOUNT = ""
        USER_PWD = ""

        NMAFnowID.getSharedInstance()?.apply {
            Log.i(TAG, "Logout session...")
            logout()
        }

        // Runs even with no client, so local data is always cleared and LoggedOutEvent always
        // posted.
        clearNowIdData()
        EventBus.getDefault().post(LoggedOutEvent())
    }

    // Copies the client's identity into global state and reports whether anything that depends on
    // the user changed. A null or blank FSA means guest mode.
    internal fun updateNowIdData(nowIdObj: NMAFnowID): Boolean {
        val fsa = nowIdObj.fsa
        environment.isGuestMode = fsa.isNullOrBlank()
        FirebaseCrashlytics.getInstance().setUserId(nowIdObj.nowId)
        FirebaseCrashlytics.getInstance().setCustomKey("fsa", fsa ?: "")
        CommonConstant.setSecureCookie(nowIdObj.secureCookie)
        val preFsa = CommonConstant.getFSA()
        CommonConstant.setFSA(fsa)
        // Compares what CommonConstant returns before and after storing the FSA. A change from "A"
        // to "B" gives true, while storing "A" again gives false unless the user type changes
        // below.
        var isUpdateSequence = CommonConstant.getFSA() != preFsa
        val preUserType = environment.userType
        setEnvironmentUserType(nowIdObj.fsaType ?: "")
        if (environment.userType != preUserType) {
            // Update sequence when userType changed
            isUpdateSequence = true
        }

        // The client's user agent is used if it has one; otherwise the networking default is
        // stored, so any user agent left over from a previous session is replaced.
        nowIdObj.userAgent?.let {
            CommonConstant.setUserAgent(it)
        } ?: run {
            CommonConstant.setUserAgent(NMAFNetworking.getDefaultUserAgent())
        }
        return isUpdateSequence
    }

    // Undoes updateNowIdData: empty user id, FSA, cookie and user type, with guest mode on. It
    // then resets the published state.
    private fun clearNowIdData() {
        FirebaseCrashlytics.getInstance().setUserId("")
        FirebaseCrashlytics.getInstance().setCustomKey("fsa", "")
        CommonConstant.setSecureCookie("")
        CommonConstant.setFSA("")
        setEnvironmentUserType("")
        environment.isGuestMode = true
        clearSessionState()
    }

    fun clearSessionState() {
        loginCount = 0
        // Publishes initialized = false as well as logged out, so init's guard no longer blocks a
        // later call.
        _sessionState.value = SessionState(
            initialized = false,
            loggedIn = false,
            message = "Logout",
            event = "event_logout"
        )
    }

    private fun setEnvironmentUserType(fsaType: String) {
        Log.i(TAG, "Update user type: $fsaType")
        environment.userType = fsaType
    }

    // On success the callback receives a two-element array: the code at index 0 and its URL at
    // index 1.
    override fun getTvCode(callable: ResultInterface<Array<String>>) {
        NMAFnowID.getSharedInstance()?.apply {
            getTvCode(object : NMAFnowID.NowIDGenericCallback() {
                override fun onSuccess(message: String) {
                    // Kept for the getTvLoginSession poll that follows.
                    tvCode = message
                    val strArray = arrayOf(
                            message, // tvCode
                            getTvCodeUrl(message) // url
                    )

                    Log.i(TAG, "getTvCode successfully, code: ${strArray[0]} url: ${strArray[1]}")
                    callable.onSuccess(strArray)
                }

                override fun onFailed(throwable: Throwable) {
                    callable.onError(throwable)
                    Log.e(TAG, "getTvCode failed", throwable)
                }
            })
        } ?: kotlin.run {
            callable.onError(Throwable("NMAFnowID is null."))
        }
    }

    override fun getTvLoginSession(callable: ResultInterface<Boolean>) {
        // Without a code from getTvCode there is nothing to poll with, so the caller gets an error
        // right away.
        tvCode ?: run {
            callable.onError(Throwable("tvCode is null"))
            return
        }
        NMAFnowID.getSharedInstance()?.apply {
            getTvLoginSession(tvCode, object : NMAFnowID.NowIDGenericCallback() {
                override fun onSuccess(message: String) {
                    // An empty message means the code has not been used to sign in yet. The caller
                    // gets an error named "Continue Polling" and is expected to call again.
                    if (TextUtils.isEmpty(message)) {
                        callable.onError(Throwable("Continue Polling"))
                        Log.i(TAG, "getTvLoginSession message null, continue polling")
                    } else {
                        Log.i(TAG, "getTvLoginSession successfully")
                        // Only a non-empty message logs the user in. The same update,
                        // LoggedInEvent and published state are used as for a password login.
                        updateNowIdData(this@apply)
                        EventBus.getDefault().post(LoggedInEvent(isJustLoggedIn = true))
                        _sessionState.value =
                            SessionState(
                                initialized = true,
                                loggedIn = true,
                                message = null,
                                event = "event_login",
                                responseCode =
                                if (NMAFAppVersionDataUtils.isRecommendUpdate()) "response_code_recommend_update"
                                else "response_code_default_success"
                            )
                        callable.onSuccess(true)
                    }
                }

                override fun onFailed(throwable: Throwable) {
                    Log.i(TAG, "getTvLoginSession fail: ${throwable.message}")
                    callable.onError(throwable)
                }

            })
        }
    }

    override fun getForgotPasswordUrl(): String {
        // Returns an empty string rather than null when there is no client.
        val result = NMAFnowID.getSharedInstance()?.getForgotPasswordUrl("successTag", "cancelTag") ?: ""
        Log.i(TAG, "getForgotPasswordUrl result: $result")
        return result
    }

    override fun getForgotNowIdUrl(): String {
        // Reads the same registrationUrl as getCreateNowIdUrl, so both methods return the same
        // value.
        val result = NMAFnowID.getSharedInstance()?.registrationUrl ?: ""
        Log.i(TAG, "getForgotNowIdUrl result: $result")
        return result
    }

    override fun getCreateNowIdUrl(): String {
        val result = NMAFnowID.getSharedInstance()?.registrationUrl ?: ""
        Log.i(TAG, "getCreateNowIdUrl result: $result")
        return result
    }

    override fun getItNowUrl(callable: ResultInterface<String>) {
        NMAFnowID.getSharedInstance()?.apply {
            // The URL arrives through the top-up URL callback type.
            getSubscriptionOffersUrl("", object : NMAFnowID.GetNowDollarTopUpUrlCallback() {

                override fun onGetNowDollarTopUpUrlSuccess(itNowUrl: String) {
                    // A success with an empty URL is passed on to the caller as an error.
                    if (!TextUtils.isEmpty(itNowUrl)) {
                        Log.i(TAG, "getItNowUrl successful, result: $itNowUrl")
                        callable.onSuccess(itNowUrl)
                    } else {
                        callable.onError(Throwable("getItNowUrl string return null"))
                    }
                }

                override fun onGetNowDollarTopUpUrlFailed(throwable: Throwable) {
                    Log.i(TAG, "getItNowUrl failed, throwable: $throwable")
                    callable.onError(throwable)
                }

            })
        } ?: kotlin.run {
            // With no client the caller still gets exactly one onError, so it never waits forever.
            Log.w(TAG, "--- getItNowUrl --- Failed to get NMAFnowID object")
            callable.onError(Throwable("Failed to get subscription offers URL"))
        }
    }

    override fun getCurrentNowId(): String? {
        // Read live from the client rather than from the values stored by updateNowIdData; null
        // when there is no client.
        return NMAFnowID.getSharedInstance()?.nowId
    }

    override fun getCurrentNpId(): String? {
        return NMAFnowID.getSharedInstance()?.npid
    }

    override fun getAppUpdateUrl(): String? {
        // Null when the version utilities, the app info or the URL is missing.
        return NMAFAppVersionDataUtils.getSharedInstance()?.appInfo?.updateURL
    }
}

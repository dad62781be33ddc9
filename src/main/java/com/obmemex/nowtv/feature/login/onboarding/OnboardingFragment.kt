/*
 * Shows the TV onboarding screen, where a loading view gives way to a welcome page with a QR code
 * and a TV code that a phone uses to sign this device in. Once the network is up, it observes the
 * session state and calls session.init. The observer then picks an update dialog, the network
 * error dialog, navigation to the source page, or a request for a TV code. A received code is
 * drawn as text and QR, then polled every five seconds until the session reports a login; failed
 * code requests are retried on a second Timer. onStop and onStart pause and resume that polling,
 * and the language toggle rewrites every visible string in the other locale.
 */
package com.obmemex.nowtv.feature.login.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.obmemex.common.logevent.DataLogging
import com.obmemex.common.util.StorageUtil
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.librarybase.utils.CommonUtils
import com.obmemex.librarywidget.components.ActionButtonView
import com.obmemex.librarywidget.components.QRcodeImageView
import com.obmemex.librarywidget.repositories.ItemCaptionRepository
import com.obmemex.nowotttv.route.navigation.LoginNavigation
import com.obmemex.nowtv.core.session.ResultInterface
import com.obmemex.nowtv.core.session.Session
import com.obmemex.nowtv.feature.login.R
import com.obmemex.nowtv.feature.login.view.GeneralDialogFragment
import com.obmemex.nowtv.network.NetworkConnectionManager
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils
import com.eldarix.easy.core.EasyRouter

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlin.system.exitProcess

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import com.obmemex.librarywidget.R as WidgetR

private const val TAG = "OnboardingFragment"

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {

    @Inject lateinit var session: Session
    @Inject lateinit var networkConnectionManager: NetworkConnectionManager
    @Inject lateinit var mCaptionRepo: ItemCaptionRepository
    @Inject lateinit var mLoginNavigation: LoginNavigation

    /**
     * Each view getter calls findViewById on every access and yields null once the view is gone,
     * so late callbacks that use these getters do nothing.
     */
    private val mWelcomePage: View?
        get() = view?.findViewById<View>(R.id.welcome_page)
    private val mLoadingView: View?
        get() = view?.findViewById<View>(WidgetR.id.loadingView)
    private val mQrCodeImage: QRcodeImageView?
        get() = view?.findViewById<QRcodeImageView>(R.id.qr_code)
    private val mLoginRemoteButton: ActionButtonView?
        get() = view?.findViewById<ActionButtonView>(R.id.login_remote)
    private val mEnterCode: TextView?
        get() = view?.findViewById<TextView>(R.id.and_enter_c)
    private val mToggleLanguageView: View?
        get() = view?.findViewById<View>(R.id.toggle_language)
    private val mScanText: TextView?
        get() = view?.findViewById<TextView>(R.id.scan_text)

    /**
     * Set only while the two-second fallback check is pending or has run; onDestroyView and onStop
     * use it to decide whether to clear the handler.
     */
    private var networkTask: NetworkTask? = null
    private val mHandler = EventHandler(Looper.getMainLooper())
    /**
     * Becomes true when NetworkTask runs, so the connectivity flow stops cancelling a task that
     * has already fired.
     */
    private var isNetworkTimerUp = false

    private var mCheckSessionTimer: Timer? = null
    private var mCheckSessionTimerTask: TimerTask? = null
    private var mQrCodeTimeoutTimer: Timer? = null
    private var mQrCodeTimeoutTimerTask: TimerTask? = null

    private var mRetryGetTvCodeTimer: Timer? = null
    private var mRetryGetTvCodeTimerTask: TimerTask? = null

    private var networkDialogResultListener: FragmentResultListener? = null

    private val googlePlay = "com.android.vending"
    private val packageName = "com.obmemex.nowotttv"
    private val goToLink = "login.example/tvlogin"
    /**
     * Used both as the poll period for the login session and as the delay and period of the TV
     * code retry.
     */
    private val CHECK_TV_LOGIN_SESSION_TIME = 5000L
    /**
     * 1000 × 60 × 15 = 900,000 ms, which is fifteen minutes.
     */
    private val CHECK_QRCODE_TIMEOUT = 1000L * 60 * 15

    /**
     * The TV code from the latest successful request; null until the first one, and onStart uses
     * it to decide between resuming the poll and asking again.
     */
    private var mCode: String? = null
    /**
     * Set on the first code request, so onStart asks again when a request was made but no code
     * arrived before the fragment stopped.
     */
    private var mTvCodeRequested = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until a session event or dialog calls hideLoading.
        showLoading()
        setOnClickListener()
        mLoginRemoteButton?.requestFocus()
        checkNetworkAvailability()
        // Caption data is cleared every time the onboarding view is built.
        mCaptionRepo.clearAllCaptionData()
    }

    override fun onDestroyView() {
        // The only posted message is NetworkTask, so clearing all callbacks with a null token
        // drops just that pending check.
        if (networkTask != null) {
            mHandler.removeCallbacksAndMessages(null)
            networkTask = null
        }
        if (this.networkDialogResultListener != null) {
            // The listener was registered with viewLifecycleOwner; clearing the key and nulling
            // the field lets the next view register a fresh one.
            childFragmentManager.clearFragmentResultListener("network_request_key")
            this.networkDialogResultListener = null
        }
        super.onDestroyView()
    }

    private fun setOnClickListener() {
        mLoginRemoteButton?.setOnClickListener {
            // Polling stops before leaving, so a login found in the background cannot also
            // navigate to the source page.
            stopTimerAndTask()
            DataLogging.logSelection(hashMapOf("scr" to "Login_01", "rcu" to "KEY_SELECT", "lbl" to "Login with remote"))
            val logEvents = hashMapOf("ref" to "Login_01", "scr" to "Login_01", "rcu" to "KEY_SELECT", "lbl" to "Login with remote")
            EasyRouter.getsInstance()
                .build("/login/LoginMain")
                .withString("key_fragment_tag", "nowIDFragment")
                .withSerializable("log_events", logEvents)
                .navigation()
        }
        mToggleLanguageView?.setOnClickListener { toggleLanguage() }
        // The view is cast to TextView, so the toggle must be a TextView in the layout; it turns
        // orange while focused and white otherwise.
        mToggleLanguageView?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) (view as TextView).setTextColor(
                resources.getColor(WidgetR.color.orange, null)
            ) else (view as TextView).setTextColor(resources.getColor(WidgetR.color.white, null))
        }
    }

    /**
     * There are three routes to initNmafFramework: directly when already online, from the first
     * connected value of the flow, or from NetworkTask after two seconds.
     */
    fun checkNetworkAvailability() {
        Log.i(TAG, "--- Start to check network availability ---")
        if (networkConnectionManager.isNetworkConnected()) {
            Log.i(TAG, "Network is connected.")
            initNmafFramework()
        } else {
            Log.w(TAG, "Network is not connected yet.")
            networkConnectionManager.startNetworkStateListener()
            // Local guard so repeated true values from the flow start initialisation once per call
            // of this method.
            var isInitStarted = false
            networkConnectionManager.isNetworkConnectedFlow()
                .onEach { connected ->
                    Log.d(TAG, "isNetworkConnectedFlow: $connected")
                    if (connected && !isInitStarted) {
                        isInitStarted = true
                        // If the flow reports a connection before the two seconds elapse, the
                        // pending NetworkTask is removed so it cannot show the unavailable dialog.
                        if (!isNetworkTimerUp && networkTask != null) {
                            mHandler.removeCallbacksAndMessages(null)
                        }
                        initNmafFramework()
                    }
                }
                .launchIn(lifecycleScope)
            networkTask = NetworkTask(this)
            isNetworkTimerUp = false
            // The fallback fires after 2 × 1000 = 2000 ms; if still offline then, NetworkTask
            // shows the network dialog.
            mHandler.postDelayed(networkTask!!, DateUtils.SECOND_IN_MILLIS * 2)
        }
    }

    private fun initNmafFramework() {
        Log.i(TAG, "--- Start to initialize NMAF framework ---")
        // App constants are set before session.init so later requests see them.
        initAppData()

        val sessionState = session.sessionState
        // The observer is attached before session.init below, so events produced by initialisation
        // are delivered here; it is tied to the view lifecycle.
        sessionState.observe(viewLifecycleOwner) { state ->
            Log.i(TAG, "SessionState event: ${state.event}")
            when (state.event) {
                "event_init_error" -> {
                    Log.i(TAG, "SessionState event INIT_ERROR in")
                    // A failed init that carries the force-update code still goes to the update
                    // dialog rather than the network dialog.
                    if (state.responseCode == "response_code_force_update") {
                        showForceUpdateDialog()
                    } else {
                        showNetworkUnavailabilityDialog(state.responseCode)
                    }
                }
                "event_login_error" -> {
                    Log.i(TAG, "SessionState event LOGIN_ERROR in")
                    // A login error still leaves the device logged out, so the screen continues to
                    // the QR code flow.
                    doAfterInitSuccess()
                    hideLoading()
                }
                "event_init" -> {
                    Log.i(TAG, "SessionState event INIT in")
                    // An init event without initialized set is ignored; loading stays visible
                    // until another event arrives.
                    if (state.initialized) {
                        Log.i(TAG, "state code: ${state.responseCode}")
                        initLanguage()
                        if ("response_code_force_update" == state.responseCode) {
                            showForceUpdateDialog()
                        } else if ("response_code_recommend_update" == state.responseCode) {
                            showLatestUpdateDialog()
                        } else {
                            if (state.loggedIn) {
                                // The user agent is stored before navigating so the next screen's
                                // requests carry it.
                                initUserAgent()
                                mLoginNavigation.navigateToSourcePage()
                            } else {
                                hideLoading()
                                doAfterInitSuccess()
                            }
                        }
                    }
                }
                "event_login" -> {
                    Log.i(TAG, "SessionState event LOGIN in")
                    initLanguage()
                    if (state.loggedIn) {
                        initUserAgent()
                        mLoginNavigation.navigateToSourcePage()
                    } else {
                        hideLoading()
                        doAfterInitSuccess()
                    }
                }
                "event_logout" -> {
                    Log.i(TAG, "SessionState event LOGIN_out")
                    // Only a flag is stored on logout; the screen itself does not change.
                    MmkvManager.saveBooleanToPrefs("key_new_open_app", true)
                }
            }
        }
        // Needs a context, so nothing is initialised if the fragment is already detached.
        context?.applicationContext?.let { session.init(it) }
    }

    private fun initAppData() {
        CommonConstant.setNowtvapiV("1.00")
        CommonConstant.setDeviceType("projecta")
        StorageUtil.setNeedToDisplayLiveTvRail(true)
    }

    private fun initLanguage() {
        val sharedInstance = NMAFLanguageUtils.getSharedInstance()
        // Falls back to the device's first configured locale when the language utility has no
        // shared instance.
        val language: String = if (sharedInstance == null) {
            resources.configuration.locales[0].language
        } else {
            sharedInstance.language!!
        }

        // After the locale switch, strings are re-read and the toggle label is set to match the
        // language in use.
        CommonUtils.switchLanguage(resources, language).subscribe { _ ->
            refreshView()
            updateToggleLanguageWording(language)
        }.dispose()
    }

    private fun updateToggleLanguageWording(lang: String) {
        // The toggle shows the other language: "zh" or "zh_tw" are prefixes of "zh_tw", so the
        // label reads English, while "en" is not a prefix and the label reads Chinese.
        val wording: String =
            if ("zh_tw".startsWith(lang)) resources.getString(WidgetR.string.tv_language_english) else resources.getString(
                WidgetR.string.tv_language_chinese
            )

        (mToggleLanguageView as? TextView)?.apply { text = wording }
    }

    private fun toggleLanguage() {
        // With null the utility picks the language itself; the label and texts are updated from
        // the language it reports.
        CommonUtils.switchLanguage(resources, null).subscribe { language ->
            updateToggleLanguageWording(language)
            refreshView()
        }.dispose()
    }

    /**
     * Each text is re-read from resources after a locale change; setCodeText rebuilds the spans,
     * because the translated strings have different lengths.
     */
    private fun refreshView() {
        view?.findViewById<TextView>(R.id.login_setup)?.text = resources.getString(R.string.login_or_setup)
        view?.findViewById<TextView>(R.id.and_enter_c)?.text = resources.getString(R.string.and_enter_c)
        view?.findViewById<TextView>(R.id.title)?.text = resources.getString(R.string.title)
        mLoginRemoteButton?.setText(resources.getString(R.string.login_remote))
        mLoginRemoteButton?.setTextGravity(Gravity.CENTER)
        setCodeText()
    }

    private fun doAfterInitSuccess() {
        Log.d(TAG, "doAfterInitSuccess, init qr code image and start timer task")
        // Set before the request, so a stop before the reply still makes onStart ask again.
        mTvCodeRequested = true

        session.getTvCode(object : ResultInterface<Array<String>> {
            override fun onSuccess(result: Array<String>) {
                // A success ends any retry loop started by an earlier failure.
                stopRetryTimerAndTask()
                // result[0] is the code shown as text and result[1] is the link encoded into the
                // QR image.
                mCode = result[0]
                val linkUrl = result[1]
                setCodeText()

                // QR drawn at 200 by 200 in black on white.
                mQrCodeImage?.setQrCodeLink(linkUrl, 200, 200, Color.BLACK, Color.WHITE)
                startCheckSessionTimer()
            }

            override fun onError(throwable: Throwable) {
                Log.e(TAG, "getTvCodeError: ", throwable)
                throwable.printStackTrace()
                // Failure schedules another attempt five seconds later, and the loop goes on until
                // a request succeeds or timers are stopped.
                startRetryTimerAndTask()
            }
        })
    }

    private fun startCheckSessionTimer() {
        // Cancels every running timer first, so two session polls never run at once and the retry
        // loop ends.
        stopTimerAndTask()

        mCheckSessionTimer = Timer()
        mCheckSessionTimerTask = object : TimerTask() {
            override fun run() {
                checkTvLoginSession()
            }
        }
        // Runs on the Timer's own thread, first immediately and then every 5000 ms.
        mCheckSessionTimer?.schedule(mCheckSessionTimerTask, 0, CHECK_TV_LOGIN_SESSION_TIME)
    }

    internal fun checkTvLoginSession() {
        session.getTvLoginSession(object : ResultInterface<Boolean> {
            override fun onSuccess(result: Boolean) {
                // A false result leaves the poll running for the next tick.
                if (result) {
                    stopTimerAndTask()
                    mLoginNavigation.navigateToSourcePage()
                }
            }

            override fun onError(throwable: Throwable) {
                Log.e(TAG, "checkTvLoginSession failed. ", throwable)
                // Error 210 means the TV code has expired
                if (throwable is NMAFBaseModule.NMAFException && 210 == throwable.errorNumber) {
                    try {
                        // Returns without a dialog if the fragment has no activity.
                        if (activity == null) return
                        // The poll keeps running while the dialog is shown, so each later 210
                        // error finds this tag and no second dialog is stacked.
                        if (childFragmentManager.findFragmentByTag("TimeOutDialogFragment") != null) {
                            return
                        }
                        val fragment = GeneralDialogFragment()
                        val title = getString(R.string.qrcode_timeout_title)
                        val message = getString(R.string.qrcode_timeout_message)
                        val buttonText = getString(R.string.refresh_button)

                        // Refresh requests a new code; on success that restarts the poll through
                        // startCheckSessionTimer.
                        fragment.setDialogContent(title, message, buttonText, null, true, false, {
                            doAfterInitSuccess()
                            fragment.dismiss()
                        }, null)
                        fragment.show(childFragmentManager, "TimeOutDialogFragment")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                throwable.printStackTrace()
            }
        })
    }

    /**
     * Timer and task fields are nulled after cancel because a cancelled Timer cannot schedule
     * again; the start methods build new ones.
     */
    private fun stopTimerAndTask() {
        mCheckSessionTimer?.cancel()
        mCheckSessionTimer = null
        mQrCodeTimeoutTimer?.cancel()
        mQrCodeTimeoutTimer = null
        mCheckSessionTimerTask?.cancel()
        mCheckSessionTimerTask = null
        mQrCodeTimeoutTimerTask?.cancel()
        mQrCodeTimeoutTimerTask = null
        stopRetryTimerAndTask()
    }

    private fun startRetryTimerAndTask() {
        // Restarting on every failure moves the next attempt to five seconds after the latest
        // failure.
        stopRetryTimerAndTask()
        mRetryGetTvCodeTimer = Timer()
        mRetryGetTvCodeTimerTask = object : TimerTask() {
            override fun run() {
                doAfterInitSuccess()
            }
        }
        // First attempt after 5000 ms and then every 5000 ms until stopRetryTimerAndTask.
        mRetryGetTvCodeTimer?.schedule(
            mRetryGetTvCodeTimerTask, CHECK_TV_LOGIN_SESSION_TIME, CHECK_TV_LOGIN_SESSION_TIME
        )
    }

    private fun stopRetryTimerAndTask() {
        mRetryGetTvCodeTimer?.cancel()
        mRetryGetTvCodeTimer = null
        mRetryGetTvCodeTimerTask?.cancel()
        mRetryGetTvCodeTimerTask = null
    }

    /**
     * Both builders colour the last N characters, so the link and the code must end their
     * formatted strings. For example, the link "login.example/tvlogin" is 21 characters, so in a
     * text of length L the span covers L − 21 to L.
     */
    private fun setCodeText() {
        val stringBuilder = SpannableStringBuilder(
            getString(R.string.scan_this_c, goToLink)
        )
        stringBuilder.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    WidgetR.color.white, null
                )
            ), stringBuilder.length - goToLink.length, stringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            stringBuilder.length - goToLink.length,
            stringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mScanText?.text = stringBuilder

        val code = mCode
        // With no code yet, the enter-code view keeps whatever text refreshView or the layout gave
        // it.
        if (!code.isNullOrEmpty()) {
            val newCodeText = getString(R.string.and_enter_c, mCode)
            val stringBuilder = SpannableStringBuilder(newCodeText)
            // For a code such as "AB12CD" the last six characters become bold, white and 1.5 times
            // the size.
            stringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                stringBuilder.length - code.length,
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.setSpan(
                ForegroundColorSpan(
                    resources.getColor(
                        WidgetR.color.white, null
                    )
                ), stringBuilder.length - code.length, stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            stringBuilder.setSpan(
                RelativeSizeSpan(1.5f),
                stringBuilder.length - code.length,
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mEnterCode?.text = stringBuilder
        }
    }

    private fun showForceUpdateDialog() {
        Log.d(TAG, "show force dialog")
        val fragment = UpdateVersionDialogFragment()
        // Accepting opens the store and then ends the activity and the process; no second action
        // is passed, so the app cannot continue on this version.
        fragment.setDialogMethod(false, false, {
            context?.let { transferToGooglePlay(it) }
            activity?.finish()
            exitProcess(0)
        }, null)
        fragment.show(childFragmentManager, null)
    }

    private fun showLatestUpdateDialog() {
        val fragment = UpdateVersionDialogFragment()
        Log.d(TAG, "show update dialog")
        // Updating opens the store and reveals the welcome page without requesting a code.
        // Skipping continues like a normal init, navigating when logged in or requesting a TV code
        // otherwise.
        fragment.setDialogMethod(true, true, {
            context?.let { transferToGooglePlay(it) }
            fragment.dismiss()
            hideLoading()
        }, {
            fragment.dismiss()
            if (session.getLoginSuccessfully()) {
                Log.i(TAG, "--- showLatestUpdateDialog --- logged-in")
                initUserAgent()
                mLoginNavigation.navigateToSourcePage()
            } else {
                Log.i(TAG, "--- showLatestUpdateDialog --- not log in")
                hideLoading()
                doAfterInitSuccess()
            }
        })
        fragment.show(childFragmentManager, null)
        // Loading is hidden as soon as the dialog is shown, before either choice is made.
        hideLoading()
    }

    private fun transferToGooglePlay(context: Context) {
        try {
            // Uses the session's update URL when it has one, otherwise a market details link built
            // from packageName.
            val updateUrl = session.getAppUpdateUrl() ?: "market://details?id=" + packageName
            Log.i(TAG, "--- transferToGooglePlay --- updateUrl: $updateUrl")
            val uri: Uri = Uri.parse(updateUrl)
            val it = Intent(Intent.ACTION_VIEW, uri)
            // setPackage limits the intent to the store app; if it is missing, startActivity
            // throws and the catch logs it.
            it.setPackage(googlePlay)
            // NEW_TASK is set because the context passed in may not be an activity.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(it)
        } catch (e: Exception) {
            PccwLogger.e(TAG, "Failed to open google play store.", e)
        }
    }

    /**
     * errorCode is only logged; the same dialog is shown for every code.
     */
    private fun showNetworkUnavailabilityDialog(errorCode: String? = null) {
        hideLoading()
        Log.w(TAG, "Something went wrong , errorCode : $errorCode")
        val fragment = NetworkUnAvailabilityDialogFragment()
        fragment.show(childFragmentManager, null)
        if (networkDialogResultListener == null) {
            // The listener is built once and reused; every call registers it again for the current
            // view lifecycle.
            networkDialogResultListener = FragmentResultListener { requestKey, result ->
                Log.d(TAG, "Network unavailability dialog result callback. key: $requestKey")
                val shouldExit = result.getBoolean("network_action_close", false)
                // Only an explicit close result exits the app; any other result leaves the
                // dialog's outcome unhandled here.
                if (shouldExit) {
                    activity?.let {
                        PccwLogger.ii(TAG, "Exit current application.")
                        it.finish()
                        CommonUtils.exitApp(it.application)
                    }
                }
            }
        }
        networkDialogResultListener?.let {
            childFragmentManager.setFragmentResultListener("network_request_key", viewLifecycleOwner, it)
        }
    }

    fun showExitAppDialog() {
        val fragment = ExitAppDialogFragment()
        fragment.show(childFragmentManager, null)
    }

    /**
     * Shows the loading view and hides the welcome page; hideLoading does the reverse, and
     * visibility changes only when it differs.
     */
    private fun showLoading() {
        mLoadingView?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        mWelcomePage?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    private fun hideLoading() {
        mWelcomePage?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        mLoadingView?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    private fun initUserAgent() {
        // Prefers the user agent from nowID and falls back to the networking default when nowID
        // has no shared instance.
        val userAgent: String = NMAFnowID.getSharedInstance()?.userAgent
            ?: NMAFNetworking.getDefaultUserAgent()
        CommonConstant.setUserAgent(userAgent)
    }

    /**
     * Holds the fragment weakly so the delayed runnable does not keep a destroyed fragment alive;
     * a collected fragment makes the run a no-op.
     */
    private class NetworkTask constructor(container: OnboardingFragment) : Runnable {
        private val weakReference: WeakReference<OnboardingFragment> = WeakReference(container)
        override fun run() {
            Log.d(TAG, "Network availability checking timer up.")
            val fragment = weakReference.get()
            if (fragment != null) {
                // Marks the timer as fired so the connectivity flow no longer removes handler
                // callbacks.
                fragment.isNetworkTimerUp = true
                if (fragment.networkConnectionManager.isNetworkConnected()) {
                    Log.i(TAG, "Network is connected.")
                    fragment.initNmafFramework()
                } else {
                    Log.w(TAG, "Network is unavailable now.")
                    // Make sure that correct language will be applied even when no network.
                    fragment.initLanguage()
                    fragment.showNetworkUnavailabilityDialog()
                }
                // Clears anything still queued on the handler after this run.
                if (fragment.networkTask != null) {
                    fragment.mHandler.removeCallbacksAndMessages(null)
                }
            }
        }
    }

    /**
     * Plain main-thread Handler; only NetworkTask is posted to it.
     */
    private class EventHandler constructor(looper: Looper) : Handler(looper)

    /**
     * Resumes the session poll stopped in onStop. The code on screen is polled again, so a login
     * finished on the phone meanwhile is still found; with no code yet, one is asked for again.
     */
    override fun onStart() {
        super.onStart()
        /**
         * A code already on screen is polled again instead of fetching a new one.
         */
        if (mCode != null) {
            startCheckSessionTimer()
        } else if (mTvCodeRequested) {
            doAfterInitSuccess()
        }
    }

    /**
     * Stops the pending network check and all polling timers while the fragment is not visible.
     * The session observer stays: bound to viewLifecycleOwner, it gets no events while stopped,
     * the latest one when started again, and is removed with the view.
     */
    override fun onStop() {
        super.onStop()
        // A pending NetworkTask is dropped here; onStart does not post it again.
        if (networkTask != null) {
            mHandler.removeCallbacksAndMessages(null)
        }
        stopTimerAndTask()
    }
}

/*
 * Builds parameter maps for analytics events and sends them to a remote pixel-log endpoint. Each
 * public method tags the map with an action type and may add common user and profile fields. For
 * page views it also passes the source screen to ScreenId. It then hands the map to callLog, which
 * puts the source screen first and subscribes to the request on the io scheduler. Live requests
 * are held in a shared CompositeDisposable until they finish. setLogEventApis must run before
 * logging; until then nothing is sent. Errors while building a map are caught and logged, not
 * rethrown.
 */
package com.obmemex.common.logevent

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obmemex.common.logevent.LoggingParameter.ACTION_TYPE
import com.obmemex.common.logevent.LoggingParameter.FSA
import com.obmemex.common.logevent.LoggingParameter.MUP_ICON_ID
import com.obmemex.common.logevent.LoggingParameter.MUP_ICON_ID_2
import com.obmemex.common.logevent.LoggingParameter.MUP_ID
import com.obmemex.common.logevent.LoggingParameter.MUP_NAME
import com.obmemex.common.logevent.LoggingParameter.MUP_TYPE
import com.obmemex.common.logevent.LoggingParameter.NOW_ID
import com.obmemex.common.logevent.LoggingParameter.PLATFORM
import com.obmemex.common.logevent.LoggingParameter.SOURCE_SCREEN
import com.obmemex.common.logevent.LoggingParameter.TIME
import com.obmemex.common.logevent.LoggingParameter.USER_TYPE
import com.obmemex.common.model.http.LogEventApis
import com.obmemex.common.util.ProfileUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.utils.CommonUtils
import com.obmemex.librarybase.utils.DateTimeUtils
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.Optional

private const val TAG = "DataLogging"
/**
 * Endpoint passed to every pixelLog request.
 */
private const val BASE_URL = "https://datalog.example/"

object DataLogging : DataLoggingInterface{

    /**
     * Copied into every map by addCommonParameters; it stays empty until a caller assigns it.
     */
    var userType = ""
    /**
     * Evaluated once, when the object is first initialized.
     */
    var platform = if (CommonUtils.isFireTv()) "Firetv" else "Android"

    /**
     * Tracks subscriptions still in flight; callLog adds each one and removes it when it
     * terminates.
     */
    private val mDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Logging the base action with the parameters
     *
     * @param params : Parameters needs to log
     */
    override fun logBaseAction(params: HashMap<String, String>) {
        // Adds no action type and no common fields. The screen id changes only if the caller's map
        // already carries the pageview action and a source screen.
        try {

            changeScreenId(params)
            callLog(params)
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
    }

    /**
     * Logging the Key in event with the parameters
     *
     * @param params : parameters need to log
     */
    override fun logKeyIn(params: HashMap<String, String>) {
        try {
            // This overwrites the action type whenever it is not already keyin. The caller's map
            // is mutated in place.
            if (!params.containsKey(ACTION_TYPE) || params[ACTION_TYPE] != ACTION_KEY_IN)
                params[ACTION_TYPE] = ACTION_KEY_IN

            addCommonParameters(params)
            callLog(params)
        } catch (e: Exception) {
            PccwLogger.e("DataLogging logKeyIn : $e")
        }
    }

    /**
     * Logging the Select event with the parameters
     *
     * @param params : parameters needs to log
     */
    override fun logSelection(params: HashMap<String, String>) {
        try {
            if (!params.containsKey(ACTION_TYPE) || params[ACTION_TYPE] != ACTION_SELECT)
                params[ACTION_TYPE] = ACTION_SELECT

            addCommonParameters(params)
            callLog(params)
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
    }
    /**
     * Logging the page view event with the parameters
     *
     * @param params : parameters needs to log
     */
    override fun logSimplePageView(params: HashMap<String, String>) {
        try {
            // Unlike logPageView, this adds only the now id and time, with no user type, platform
            // or profile fields.
            params.put(ACTION_TYPE, ACTION_PAGE_VIEW)
            // Falls back to an empty string when there is no shared NMAFnowID instance.
            val nowId = Optional.ofNullable(NMAFnowID.getSharedInstance())
                .map { user ->
                    user.nowId
                }
                .orElse("")
            params.put(NOW_ID, nowId)

            // Minute resolution, formatted as 12 digits from year to minute.
            params[TIME] = DateTimeUtils.getCurrentDataTime("yyyyMMddHHmm")
            changeScreenId(params)

            callLog(params)
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
    }

    /**
     * Logging the page view event with the parameters
     *
     * @param params : parameters needs to log
     */
    override fun logPageView(params: HashMap<String, String>) {
        try {
            if (!params.containsKey(ACTION_TYPE) || params[ACTION_TYPE] != ACTION_PAGE_VIEW)
                params[ACTION_TYPE] = ACTION_PAGE_VIEW

            addCommonParameters(params)
            changeScreenId(params)
            callLog(params)
        } catch (e: Exception) {
            PccwLogger.e(TAG, e.message, e)
        }
    }

    /**
     * Does something only for pageview maps that carry a source screen. The value is handed to
     * ScreenId.changeScreenId.
     */
    private fun changeScreenId(params: HashMap<String, String>) {
        if (params[ACTION_TYPE] == ACTION_PAGE_VIEW) {
            if (params.containsKey(SOURCE_SCREEN)) {
                params[SOURCE_SCREEN]?.let { currentScreenId ->
                    ScreenId.changeScreenId(currentScreenId)
                }
            }
        }
    }

    private fun addCommonParameters(params: HashMap<String, String>) {
        // Guest mode skips all account and profile fields. Otherwise each field is written only
        // when non-empty, so the key is left out rather than sent blank.
        if (!CommonConstant.isGuestMode()) {
            if (!TextUtils.isEmpty(CommonConstant.getFSA())) {
                params[FSA] = CommonConstant.getFSA()
            }
            if (!TextUtils.isEmpty(CommonConstant.getMupId())) {
                params[MUP_ID] = CommonConstant.getMupId()
            }
            if (!TextUtils.isEmpty(CommonConstant.getMupName())) {
                params[MUP_NAME] = CommonConstant.getMupName()
            }
            if (!TextUtils.isEmpty(CommonConstant.getMupType())) {
                params[MUP_TYPE] = CommonConstant.getMupType()
            }

            if (!TextUtils.isEmpty(ProfileUtils.getCurrentProfileInfo().iconId)) {
                params[MUP_ICON_ID] = ProfileUtils.getCurrentProfileInfo().iconId
            }
            if (!TextUtils.isEmpty(ProfileUtils.getCurrentProfileInfo().iconId2)) {
                params[MUP_ICON_ID_2] = ProfileUtils.getCurrentProfileInfo().iconId2
            }
        }
        // These four keys are written on every call, overwriting any values the caller supplied.
        val nowId = Optional.ofNullable(NMAFnowID.getSharedInstance())
            .map { user ->
                user.nowId
            }
            .orElse("")
        params[NOW_ID] = nowId
        params[USER_TYPE] = userType
        params[PLATFORM] = platform
        params[TIME] = DateTimeUtils.getCurrentDataTime("yyyyMMddHHmm")
    }

    private fun callLog(params: Map<String, String>) {
        val pixelParams = amendOrdersOfParameters(params)
        PccwLogger.d(TAG, "request body: $pixelParams")
        // Declared before assignment so the doFinally lambda can refer to it. If the request ends
        // before subscribe returns, it is still null inside doFinally.
        var disposable: Disposable? = null
        // When no API has been set, log returns null, no request is made and disposable stays
        // null.
        disposable = log(pixelParams)?.doFinally {
            disposable?.let { d -> mDisposable.delete(d) }
        }?.subscribe({
            PccwLogger.d(TAG, "Data logging response: $it")
        }, object : ErrorConsumer() {
            override fun error(e: ApiException?) {
                // Prefers the exception message, then errorMsg, and finally a fallback that
                // includes the request parameters.
                var errorMsg = ""
                    if(e != null ){
                        when{
                            !TextUtils.isEmpty(e.message) -> errorMsg = e.message!!
                            !TextUtils.isEmpty(e.errorMsg) -> errorMsg = e.errorMsg!!
                        }
                    }
                    if(TextUtils.isEmpty(errorMsg)) errorMsg = "Data logging error: $pixelParams"
                PccwLogger.e(TAG,errorMsg, e)
                FirebaseCrashlytics.getInstance().log(errorMsg)
            }
        })
        // A request that terminated before being added was not removed by doFinally. The
        // isDisposed check removes it here, so it does not stay in the composite.
        disposable?.let {
            mDisposable.add(it)
            if (it.isDisposed) mDisposable.delete(it)
        }
    }

    /**
     * Assigned through setLogEventApis; while null, log returns null.
     */
    private var mLogEventApis: LogEventApis? = null

    fun setLogEventApis(api: LogEventApis) {
        mLogEventApis = api
    }
    private fun log(params: Map<String, String>): Observable<String>? {
        // subscribeOn moves the request off the caller's thread. With no observeOn, the callbacks
        // also run on an io thread.
        return mLogEventApis?.pixelLog(BASE_URL, CommonConstant.getUserAgent(), params)?.subscribeOn(
            Schedulers.io())
    }

    // Puts the source screen first, followed by the remaining parameters
    private fun amendOrdersOfParameters(params: Map<String, String>): Map<String, String> {
        // LinkedHashMap keeps insertion order, so {act=pageview, scr=home} becomes {scr=home,
        // act=pageview}, with the other keys following in the copy's iteration order.
        val pixelParams: MutableMap<String, String> = LinkedHashMap()

        val preParam = params.toMutableMap()

        if (params.containsKey(SOURCE_SCREEN)) {
            params[SOURCE_SCREEN]?.let { pixelParams[SOURCE_SCREEN] = it }
            preParam.remove(SOURCE_SCREEN)
        }
        for (key in preParam.keys) {
            pixelParams[key] = preParam[key]!!
        }
        return pixelParams
    }
}

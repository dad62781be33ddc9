/*
 * Runs the splash step: it asks the contingency config service for a JSON string, parses it, and
 * then either moves on to the onboarding route after a fixed delay or shows a contingency dialog.
 * The host activity calls fetchContingencyConfig once, on its first pre-draw. The response's mode
 * and the button list for the current language pick the branch. The subscription is kept in a
 * field so onDestroy can dispose it, and every path to onboarding goes through the delayed
 * navigateToOnboarding, which also finishes the host activity.
 */
package com.obmemex.nowtv.feature.login.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ViewUtils
import com.obmemex.common.model.domain.ContingencyConfigResponse
import com.obmemex.common.model.http.CommonModuleDataManager
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.CommonConstant
import com.obmemex.librarybase.utils.CommonUtils
import com.obmemex.librarywidget.components.dialog.ContingencyDialogFragment
import com.obmemex.librarywidget.components.dialog.listener.OnDialogButtonClickListenerAdapter
import com.obmemex.nowtv.feature.login.R
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import com.eldarix.easy.core.EasyRouter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    companion object {
        /**
         * Delay in milliseconds before leaving the splash, as passed to runOnUiThreadDelayed.
         */
        private const val TIME_SPLASH_DISPLAY = 3000L
    }

    @Inject
    lateinit var commonModuleDataManager: CommonModuleDataManager

    /**
     * Set by fetchContingencyConfig; disposing it in onDestroy stops a late response from driving
     * navigation or dialogs on a destroyed fragment.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    fun fetchContingencyConfig() {
        disposable = commonModuleDataManager.fetchContingencyConfig()
            .subscribe(Consumer<String> { resp ->
                PccwLogger.i("ContingencyConfig", resp)
                val contingencyConfigResponse = JSONObject.parseObject(
                    resp, ContingencyConfigResponse::class.java
                )
                // Mode "0" skips any dialog; any other mode, including a null one, falls through
                // to the button check below.
                if ("0" == contingencyConfigResponse.mode) {
                    // Mode 0: 無若急, 正常跳入 welcome 版
                    navigateToOnboarding()
                } else {
                    // Only the button count is used here, to pick the dialog variant; the button
                    // labels are not passed on. For example, two English buttons give size 2, so
                    // the dialog's close action leads on to onboarding.
                    val btnResList: List<String>? =
                        if (CommonConstant.isZhLang()) contingencyConfigResponse.btn_zh
                        else contingencyConfigResponse.btn_en
                    if (btnResList == null) {
                        navigateToOnboarding()
                    } else {
                        when (btnResList.size) {
                            0 -> // No buttons, go straight to onboarding
                                navigateToOnboarding()
                            // With exactly one button, the close action exits the app instead of
                            // continuing.
                            1 -> // A single button
                                displayContingencyDialog(contingencyConfigResponse, false)
                            2, 3 ->
                                displayContingencyDialog(contingencyConfigResponse, true)
                            else -> {
                                displayContingencyDialog(contingencyConfigResponse, true)
                            }
                        }
                    }
                }
            }, object : ErrorConsumer() {
                // API errors are not shown to the user; the splash continues to onboarding after
                // the usual delay.
                override fun error(e: ApiException) {
                    navigateToOnboarding()
                }
            })
    }

    fun navigateToOnboarding() {
        ViewUtils.runOnUiThreadDelayed({
            // The delay can outlive the fragment, so once it is detached the navigation and finish
            // are skipped.
            if (!isAdded) return@runOnUiThreadDelayed
            EasyRouter.getsInstance().build("/module_onboarding/Main")
                .navigation()
            // Finishing the splash host keeps it off the back stack behind onboarding.
            activity?.finish()
        }, SplashFragment.TIME_SPLASH_DISPLAY)
        PccwLogger.ii("Countdown ${SplashFragment.TIME_SPLASH_DISPLAY} seconds to navigate to the OnBoarding page.", )
    }

    /**
     * Display contingency dialog.
     *
     * @param contingencyConfigResponse: ContingencyConfigResponse
     * @param isMode3: Boolean
     */
    private fun displayContingencyDialog(
        contingencyConfigResponse: ContingencyConfigResponse,
        isMode3: Boolean
    ) {
        val isZhLang = CommonConstant.isZhLang()
        // Looks up the close label in every language and takes the zh_tw or en_us entry, falling
        // back to the given default when that key is absent.
        val closeText: String = CommonConstant.fetchResStrInAllLan(
            context, if (isMode3) R.string.action_contingency_mode3 else R.string.action_contingency_mode4
        ).getOrDefault(if (isZhLang) "zh_tw" else "en_us", "") as String

        val listener = object : OnDialogButtonClickListenerAdapter() {
            override fun onCloseButtonClick() {
                // isMode3 is true for two or more buttons and lets the user continue; otherwise
                // close shuts down the application.
                if (isMode3) {
                    navigateToOnboarding()
                } else {
                    activity?.let {
                        CommonUtils.exitApp(it.application)
                    }
                }
            }
        }

        // The message text follows the same language choice as the label, and url3 is handed to
        // the dialog unchanged.
        ContingencyDialogFragment(
            listener,
            if (isZhLang) contingencyConfigResponse.msg_tv_zh else contingencyConfigResponse.msg_tv_en,
            closeText,
            contingencyConfigResponse.url3
        ).show(childFragmentManager, null)
    }
}

/*
 * Remembers where a login was started and routes the user back there afterwards. requestLogin
 * stores a source route, a keep-stack flag and an optional bundle as JSON in MMKV, then opens the
 * onboarding route. navigationAfterCheckProfile later reads them back, attaches the bundle and
 * navigates to the stored route. These keys are state shared across calls, so requestLogin must
 * run first for the other methods to find a source, and clearSourceData wipes all three.
 */
package com.obmemex.nowotttv.route.navigation

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.nowtv.utils.BundleUtils
import com.eldarix.easy.core.EasyRouter
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG = "LoginNavigation"

private const val KEY_LOGIN_SOURCE_PATH = "key_login_source_path"

private const val KEY_KEEP_STACK_WHILE_NAVIGATE_SOURCE = "key_keep_stack_while_navigate_source"

private const val KEY_LOGIN_RESULT_DATA = "key_login_result_data"

@Singleton
class LoginNavigation @Inject constructor() {

    fun requestLogin(
        sourcePath: String?,
        resultData: Bundle?,
        keepTask: Boolean = false
    ) {
        // A null path is stored as "", which the later isNotBlank checks treat as no source page.
        MmkvManager.saveValueToPrefs(KEY_LOGIN_SOURCE_PATH, sourcePath ?: "")
        MmkvManager.saveBooleanToPrefs(KEY_KEEP_STACK_WHILE_NAVIGATE_SOURCE, keepTask)
        if (resultData != null) {
            val resultDataString: String = BundleUtils.toJson(resultData)
            if (resultDataString.isNotBlank()) {
                Log.d(TAG, "Result data is not empty: $resultDataString")
                MmkvManager.saveValueToPrefs(KEY_LOGIN_RESULT_DATA, resultDataString)
            } else {
                Log.d(TAG, "Failed to cast result data to json string.")
            }
        } else {
            Log.d(TAG, "Set result data as empty")
            MmkvManager.saveValueToPrefs(KEY_LOGIN_RESULT_DATA, "")
        }

        EasyRouter.getsInstance().build("/module_onboarding/Main").navigation()
    }

    fun navigateToSourcePage() {
        // Both branches open the same route in a new, cleared task, and only the entry point extra
        // differs. Stored source data is cleared only when no source path is kept.
        if (MmkvManager.getValueFromPrefs(KEY_LOGIN_SOURCE_PATH).isNotBlank()) {
            EasyRouter.getsInstance().build("/module_mup/MupPage")
                .withString("key_entry_point", "entry_point_source_path")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        } else {
            clearSourceData()
            Log.d(TAG, "Navigate to mup page")
            EasyRouter.getsInstance().build("/module_mup/MupPage")
                .withString("key_entry_point", "entry_point_onboard")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }
    }

    /**
     * Does nothing when no source path is stored. The bundle is attached only when the stored JSON
     * is non-blank and parses to a non-null Bundle.
     */
    fun navigationAfterCheckProfile() {
        val keepStackWhileNavigateSource = MmkvManager.getBooleanFromPrefs(KEY_KEEP_STACK_WHILE_NAVIGATE_SOURCE, false)
        val sourcePath = MmkvManager.getValueFromPrefs(KEY_LOGIN_SOURCE_PATH)
        if (sourcePath.isNotBlank()) {
            Log.d(TAG, "Navigate to path: $sourcePath")
            val postCard = EasyRouter.getsInstance().build(sourcePath)
            val sourceResultData = MmkvManager.getValueFromPrefs(KEY_LOGIN_RESULT_DATA)
            Log.d(TAG, "Cached source result data: $sourceResultData")
            if (sourceResultData.isNotBlank()) {
                val sourceResultDataBundle = BundleUtils.fromJson(sourceResultData)
                Log.d(TAG, "Source result data: $sourceResultDataBundle")
                if (sourceResultDataBundle != null) {
                    postCard.withParcelable("navigation_extra_data", sourceResultDataBundle)
                }
            }
            // Clears the stored data after it has been read into the postcard, so a second call
            // finds no source path and returns.
            clearSourceData()
            // NEW_TASK is set first. The second flag is SINGLE_TOP when requestLogin got keepTask
            // = true, and CLEAR_TASK otherwise.
            postCard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).withFlags(
                if (keepStackWhileNavigateSource) Intent.FLAG_ACTIVITY_SINGLE_TOP else Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            postCard.navigation()
        }
    }

    fun clearSourceData() {
        MmkvManager.removeValueFromPrefs(KEY_LOGIN_SOURCE_PATH)
        MmkvManager.removeValueFromPrefs(KEY_LOGIN_RESULT_DATA)
        MmkvManager.removeValueFromPrefs(KEY_KEEP_STACK_WHILE_NAVIGATE_SOURCE)
    }

    /**
     * Reports the keepTask flag saved by requestLogin. It is false when none is stored or after
     * clearSourceData.
     */
    fun isReLoginNavigation() = MmkvManager.getBooleanFromPrefs(KEY_KEEP_STACK_WHILE_NAVIGATE_SOURCE, false)
}

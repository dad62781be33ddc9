/*
 * Keeps one shared instance that refreshes the profile list from the data manager one request at a
 * time, using a flag that is set before subscribing and cleared on success, on error or by
 * cleared(). The returned JSON string is parsed into a MupListResponse. Only when the list is
 * non-empty and the cached current profile is a guest is the first entry made current. Calling
 * cleared() drops the pending subscription.
 */
package com.obmemex.common.mvvm.viewmodels

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.CollectionUtils
import com.obmemex.common.model.domain.MupListResponse
import com.obmemex.common.model.http.CommonModuleDataManager
import com.obmemex.common.util.ProfileUtils
import com.obmemex.library_logger.PccwLogger
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reloads the profile list and, while the current profile is a guest profile,
 * selects the first profile returned.
 */
@Singleton
class GuestProfileUpdater @Inject constructor(private val dataManager: CommonModuleDataManager) {
    @Inject
    lateinit var environment: SmartTVEnvironment

    private var isUpdatingLocalProfile = false

    private val disposable = CompositeDisposable()

    fun cleared() {
        // Clearing cancels any profile load still in flight.
        disposable.clear()
        // The cancelled load never reaches either handler, so the flag is reset here; otherwise
        // later calls would be ignored.
        isUpdatingLocalProfile = false
    }

    fun updateLocalProfile() {
        // A call made while a load is pending returns at once and does not queue another refresh.
        if (isUpdatingLocalProfile) {
            return
        }
        isUpdatingLocalProfile = true
        disposable.add(dataManager.loadProfileList().subscribe(object : Consumer<String> {
            override fun accept(profileList: String) {
                PccwLogger.ii(TAG, profileList)
                val mupListResponse = JSON.parseObject<MupListResponse>(
                    profileList,
                    MupListResponse::class.java
                )
                // This is read after the response arrives, so the guest check uses the profile
                // current at completion.
                val currentProfile = ProfileUtils.getCurrentProfileFromCache()

                if (CollectionUtils.isNotEmpty(mupListResponse.profileList)
                    && ProfileUtils.isGuestProfile(currentProfile)
                ) {
                    ProfileUtils.selectCurrentProfile(mupListResponse.profileList[0])
                }
                isUpdatingLocalProfile = false
            }
        }, object : ErrorConsumer() {
            protected override fun error(ex: ApiException) {
                PccwLogger.e(TAG, "Failed to update local profile", ex)
                isUpdatingLocalProfile = false
            }
        }))
    }


    companion object {
        private const val TAG = "GuestProfileUpdater"
    }
}

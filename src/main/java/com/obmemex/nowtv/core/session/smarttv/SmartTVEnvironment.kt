/*
 * Provides the smart-TV session environment. User type and guest mode are kept in MmkvManager
 * prefs, so they persist across restarts, while platform and isOttOnly live only in memory.
 * isTVUser and isOTTUser are both derived from the stored type. isHEVCSupported asks the media
 * player controller on every read. Being a singleton, one instance's in-memory fields are shared
 * by all injection sites.
 */
package com.obmemex.nowtv.core.session.smarttv

import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.nowtv.core.session.Environment
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerController
import javax.inject.Inject
import javax.inject.Singleton

//User mode: is the user in GUEST mode?
private const val KEY_SMART_TV_USER_MODE = "key_smart_tv_user_mode"

//User type. Default: OTT.
private const val KEY_SMART_TV_USER_TYPE = "key_smart_tv_user_type"

@Singleton
class SmartTVEnvironment @Inject constructor() : Environment {
    /**
     * Only the exact, case-sensitive value "TV" counts, so a blank or unset type makes the user
     * OTT.
     */
    override val isTVUser: Boolean
        get() = "TV" == MmkvManager.getValueFromPrefs(
            KEY_SMART_TV_USER_TYPE
        )

    override val isOTTUser: Boolean
        get() = !isTVUser

    override var userType: String
        get() {
            val type = MmkvManager.getValueFromPrefs(
                KEY_SMART_TV_USER_TYPE
            )
            // With nothing saved yet, the blank value reads as "OTT".
            return if (type.isBlank()) "OTT" else type
        }
        set(type) {
            MmkvManager.saveValueToPrefs(
                KEY_SMART_TV_USER_TYPE,
                type
            )
        }

    override var isGuestMode: Boolean
        get() = try {
            // valueOf throws for a blank or unknown name, and the catch turns that into false, so
            // an unset mode means not a guest.
            UserMode.valueOf(
                MmkvManager.getValueFromPrefs(
                    KEY_SMART_TV_USER_MODE
                )
            ) == UserMode.GUEST
        } catch (e: Exception) {
            // return false when crash
            false
        }
        set(isGuest) {
            if (isGuest) {
                MmkvManager.saveValueToPrefs(
                    KEY_SMART_TV_USER_MODE,
                    UserMode.GUEST.name
                )
            } else {
                MmkvManager.saveValueToPrefs(
                    KEY_SMART_TV_USER_MODE,
                    UserMode.NORMAL.name
                )
            }
        }

    override var platform: String = "SmartTV"

    override var isOttOnly: Boolean = true

    override val isHEVCSupported: Boolean
        get() = NMAFMediaPlayerController.isHEVCSupported()
}

/*
 * Exposes the user type, platform and mode flags, with HEVC support and TV or OTT user status
 * read-only.
 */
package com.obmemex.nowtv.core.session

interface Environment {
    var userType: String

    var platform: String

    var isGuestMode: Boolean

    var isOttOnly: Boolean

    val isHEVCSupported: Boolean

    val isTVUser: Boolean

    val isOTTUser: Boolean
}

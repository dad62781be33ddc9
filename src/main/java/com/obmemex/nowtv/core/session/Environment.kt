package com.obmemex.nowtv.core.session

/**
 * Platform, user-type and mode flags; SessionInjectModule binds this to SmartTVEnvironment.
 */
interface Environment {
    fun getUserType():String

    fun setUserType(type:String)

    fun getPlatform():String

    fun setPlatform(platform:String)

    fun setGuestMode(isGuest:Boolean)

    fun isGuestMode():Boolean

    fun setOttOnly(ottOnly:Boolean)

    fun isOttOnly():Boolean

    fun isHEVCSupported():Boolean

    fun isTVUser():Boolean

    fun isOTTUser():Boolean
}

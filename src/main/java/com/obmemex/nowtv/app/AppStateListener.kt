/*
 * Callback interface with one method for the app entering the foreground and one for the
 * background.
 */
package com.obmemex.nowtv.app

interface AppStateListener {

    fun onAppForeground()

    fun onAppBackground()
}

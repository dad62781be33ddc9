/*
 * Plugs session setup into app start: an injectable AppInitializer whose init logs a message, then
 * passes the application to the injected Session's init.
 */
package com.obmemex.nowtv.appinitializers

import android.app.Application
import android.util.Log
import com.obmemex.appinitializers.AppInitializer
import com.obmemex.nowtv.core.session.Session
import javax.inject.Inject

private const val TAG = "SessionInitializer"
class SessionInitializer @Inject constructor(private val session: Session) : AppInitializer {
    override fun init(application: Application) {
        Log.i(TAG, "Begin to init session...")
        session.init(application)
    }
}

/*
 * Contract for one startup step that receives the Application instance.
 */
package com.obmemex.appinitializers

import android.app.Application

interface AppInitializer {
    fun init(application: Application)
}

package com.obmemex.nowtv.feature.login.splash

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.database.MmkvManager
import com.obmemex.nowtv.feature.login.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Splash Activity
 *
 */
@AndroidEntryPoint
class SplashActivity: Hilt_SplashActivity(){

    /**
     * Called on each creation, including relaunches that land on an existing task, so the root
     * check below decides what happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app is reopened from the launcher after pressing Home on the remote control
        // and this activity is not the task root, close it immediately.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action){
            PccwLogger.ii("Press remote home key and then reopen App, it will launch main activity first, finish it directly.")
            finish()
        }
        setContentView(R.layout.activity_splash)

        val splashFragment: SplashFragment = SplashFragment()
        supportFragmentManager.beginTransaction().also {
            it.add(R.id.fragment_container, splashFragment)
            it.commit()
        }

        // 數 splash 一節咩去，即能知邊個係計 app 第一下
        if (isTaskRoot) {
            // True only when this activity started the task. A launcher relaunch onto an existing
            // task stores false.
            MmkvManager.saveBooleanToPrefs("key_new_open_app", true)
        } else {
            MmkvManager.saveBooleanToPrefs("key_new_open_app", false)
        }

        // Wait until the content is about to be drawn, then fetch contingency config.
        val rootView = findViewById<View>(android.R.id.content)
        rootView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed on the first call so the fetch runs once; a pre-draw listener otherwise
                // fires before every frame.
                rootView.viewTreeObserver.removeOnPreDrawListener(this)
                splashFragment.fetchContingencyConfig()
                // Returning true lets the first frame draw normally.
                return true
            }
        })
    }

    /**
     * Consume the back key while the splash is shown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is swallowed so the splash cannot be dismissed before navigation. All other keys
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

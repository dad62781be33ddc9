/*
 * Hosts the onboarding flow in one fragment container. On first creation it adds an
 * OnboardingFragment there. Afterwards it forwards back presses and restarts to that fragment.
 */
package com.obmemex.nowtv.feature.login.onboarding

import android.os.Bundle
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.obmemex.common.logevent.PageViewHelper
import com.obmemex.nowtv.feature.login.R
import com.eldarix.easy.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/module_onboarding/Main")
public class OnboardingActivity : Hilt_OnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment itself, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {

            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<OnboardingFragment>(R.id.fragment_container_view)
            }
        }

        // The page view is logged with the screen id "Login_01" returned by getScreenId.
        PageViewHelper.logFromIntent(intent, screenId)
    }

    override fun onBackPressed() {
        // Back never takes the default route; it always asks the fragment to show its exit dialog.
        // The cast throws if the container holds no OnboardingFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as OnboardingFragment
        fragment.showExitAppDialog()
    }

    override fun onRestart() {
        super.onRestart()
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as OnboardingFragment
        // Each return from the stopped state re-checks network availability through the fragment.
        fragment.checkNetworkAvailability()
    }

    override fun getScreenId(): String = "Login_01"

}

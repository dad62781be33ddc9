/*
 * Runs ModuleLifecycleConfig's early start-up on a plain Application and then checks what it
 * leaves usable. The MmkvManager key-value calls are exercised with int, string and boolean round
 * trips, defaults and key removal. Router navigation is expected to start an activity. All later
 * calls are made only after initModuleAhead has run.
 */
package com.obmemex.librarybase

import android.app.Application
import com.eldarix.easy.core.EasyRouter
import com.obmemex.librarybase.config.ModuleLifecycleConfig
import com.obmemex.librarybase.database.MmkvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleStartUpTest {

    @Test
    fun startUpOpensKeyValueStoreAndRouter() {
        val app = RuntimeEnvironment.getApplication()
        ModuleLifecycleConfig.getInstance().initModuleAhead(app)

        // Each value is saved through its own typed setter and read back through the matching
        // getter.
        MmkvManager.saveIntToPrefs("count", 3)
        MmkvManager.saveValueToPrefs("name", "Ann")
        MmkvManager.saveBooleanToPrefs("flag", true)
        assertEquals(3, MmkvManager.getIntFromPrefs("count"))
        assertEquals("Ann", MmkvManager.getValueFromPrefs("name"))
        assertTrue(MmkvManager.getBooleanFromPrefs("flag"))
        // Missing or wrongly typed keys read as the defaults.
        assertEquals("", MmkvManager.getValueFromPrefs("count"))
        // A key that was never written reads as 0L, and the boolean getter returns the default it
        // is given.
        assertEquals(0L, MmkvManager.getLongFromPrefs("missing"))
        assertTrue(MmkvManager.getBooleanFromPrefs("missing", true))
        MmkvManager.removeValueFromPrefs("name")
        // After removal the key is gone, not merely blanked.
        assertFalse(MmkvManager.checkContainsKey("name"))

        // Navigating the test route is expected to start an activity whose class is
        // android.app.Activity; nextStartedActivity takes the intent that the shadow recorded.
        EasyRouter.getsInstance().build("/router_test/Target").navigation()
        assertEquals(android.app.Activity::class.java.name,
            shadowOf(app).nextStartedActivity.component!!.className)
    }
}

/*
 * Starts NotificationService once per push, with the data message carried as one intent extra, and
 * checks what it stored. base_url sets the base URL, base_v_force stores or clears VERSION, and
 * base_v_check_only_i_2 carries an installer name whose mismatch clears MMKV data and the ACTIVE
 * flag.
 */
package ixlevia.notification

import android.content.Intent
import ang.util.MmkvManager
import ixlevia.YashaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Push data messages as the messaging service hands them on: one per kind of branch.
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as YashaApplication
    private val prefs get() = app.preferences.sharedPreferences

    private fun push(key: String, value: String) {
        // create followed by startCommand delivers the intent as a started service would receive
        // it, once per push.
        Robolectric.buildService(NotificationService::class.java, Intent().putExtra(key, value)).create().startCommand(0, 1)
    }

    @Test
    fun storesTheBaseUrlAndTheVersion() {
        push("base_url", "http://127.0.0.1:8080/api/")
        assertEquals("http://127.0.0.1:8080/api/", app.preferences.baseUrl())
        push("base_v_force", "42")
        assertEquals("42", prefs.getString("VERSION", null))
        // An empty value removes VERSION instead of storing an empty string.
        push("base_v_force", "")
        assertNull(prefs.getString("VERSION", null))
    }

    @Test
    fun anInstallerOtherThanTheNamedOneWipesTheData() {
        MmkvManager.mainStorage.encode("guid", "{}")
        app.preferences.setActive(true)
        push("base_v_check_only_i_2", "com.android.vending")
        assertNull(MmkvManager.mainStorage.decodeString("guid"))
        // ACTIVE must be stored as false: if the key were only removed, getBoolean would return
        // the default true and the assert would fail.
        assertFalse(prefs.getBoolean("ACTIVE", true))
    }
}

/*
 * Makes every ads load fail, runs AdManager.load and checks that the failure reaches both the
 * callback and the LiveData passed to load as one AdEvent.Failed. The callback is assigned after
 * load returns but before the main looper is idled. The failure only arrives during that idle, so
 * it still reaches the callback.
 */
package ixlevia.ad

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.MobileAds
import ixlevia.storage.sharedpreferences.PreferencesStore
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A failed load of the rewarded ad the extra-time button loads (AddTimeClickAction's rewarded path). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    @After
    fun reset() {
        // failLoads is set on MobileAds itself and not on an instance, so it is reset after every
        // test to let later tests load normally.
        MobileAds.failLoads = false
    }

    @Test
    fun failedLoadReportsFailed() {
        MobileAds.failLoads = true
        val events = mutableListOf<AdEvent>()
        val adState = MutableLiveData<AdEvent?>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = PreferencesStore(activity)
        val adManager = AdManager(activity, prefs)
        adManager.load("test-rewarded-add-time", activity, adState, prefs.adCounter(), "1- connected app open", MainScope(), true)
        adManager.callback = { events += it }
        // This runs the queued main-thread work that delivers the failure; exactly one Failed
        // event is expected, with no retry or duplicate.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AdEvent.Failed), events)
        assertEquals(AdEvent.Failed, adState.value)
    }
}

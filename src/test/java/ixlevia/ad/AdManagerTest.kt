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

/** The rewarded ad as the extra-time button loads it (AddTimeClickAction's rewarded path). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    private val events = mutableListOf<AdEvent>()
    private val adState = MutableLiveData<AdEvent?>()

    private fun loadExtraTimeAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = PreferencesStore(activity)
        val adManager = AdManager(activity, prefs)
        adManager.load("test-rewarded-add-time", activity, adState, prefs.adCounter(), "1- connected app open", MainScope(), true)
        adManager.callback = { events += it }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun reset() {
        MobileAds.failLoads = false
    }

    @Test
    fun extraTimeAdReachesReward() {
        loadExtraTimeAd()
        assertEquals(listOf(AdEvent.Loaded, AdEvent.Shown, AdEvent.Impression, AdEvent.Rewarded, AdEvent.Closed), events)
        assertEquals(AdEvent.Closed, adState.value)
    }

    @Test
    fun failedLoadReportsFailed() {
        MobileAds.failLoads = true
        loadExtraTimeAd()
        assertEquals(listOf(AdEvent.Failed), events)
        assertEquals(AdEvent.Failed, adState.value)
    }
}

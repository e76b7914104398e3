/*
 * Starts a fresh AppOpenAd on every showAd call, all of them reporting into one shared LiveData.
 */
package ixlevia.ad

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import ixlevia.storage.sharedpreferences.PreferencesStore
import kotlinx.coroutines.MainScope

/** The app-open ad the host activity shows to users without a plan; [liveData] holds its last state. */
class AdsState(private val prefs: PreferencesStore?) {
    private val scope = MainScope()

    fun showAd(activity: Activity, adUnitId: String) =
        AppOpenAd(activity, prefs).load(adUnitId, activity, liveData, prefs?.adCounter(), scope)

    companion object {
        // A companion field, so every AdsState and Java callers share this one LiveData.
        @JvmField
        val liveData = MutableLiveData<AdEvent?>()
    }
}

package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import update.UpdateResult

internal class UpdateDateCallback(
    private val activity: MainYashaActivity
) : (UpdateResult) -> Unit {

    override fun invoke(result: UpdateResult) {
        val nowMs = System.currentTimeMillis()
        activity.preferences.put(activity.preferences.sharedPreferences, "LAST_UPDATE_DATE", nowMs)
        activity.preferences.saveVersion(result.data)
        activity.mainViewModel.viewModelScope.launch {
            TestCoroutine(activity)()
        }
    }
}

/*
 * Records an update check: saves the current time as LAST_UPDATE_DATE, stores the result data as
 * the version, then runs TestCoroutine.
 */
package ixlevia.ui.homei

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import update.UpdateResult

internal class UpdateDateCallback(
    private val activity: MainYashaActivity
) : (UpdateResult) -> Unit {

    override fun invoke(result: UpdateResult) {
        val nowMs = System.currentTimeMillis()
        activity.preferences().putValue(activity.preferences().sharedPreferences, "LAST_UPDATE_DATE", nowMs)
        // Because of the safe call, null data is stored as null and not as the string "null".
        activity.preferences().setVersion(result.data?.toString())
        activity.mainViewModel.viewModelScope.launch {
            TestCoroutine(activity)()
        }
    }
}

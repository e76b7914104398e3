package ixlevia.ui.homei

import androidx.work.WorkManager

/**
 * Callback that resets reward state and timers, then re-enables the start button.
 */
internal class RewardResetAction(
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        fragment.preferencesManager.setStartTime(0L)
        fragment.preferencesManager.setExtraTime(0L)
        fragment.activity?.let { WorkManager.getInstance(it).cancelAllWork() }
        fragment.preferencesManager.putValue(fragment.preferencesManager.sharedPreferences, "REWARD_ACCEPT", false)
        // Enabled last, so a new start sees zeroed timers and REWARD_ACCEPT already false.
        fragment.enableStartButton()
    }
}

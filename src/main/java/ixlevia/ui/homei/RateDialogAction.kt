/*
 * Callback that marks the rating prompt as shown and then builds a styled feedback dialog whose
 * buttons carry their own follow-up actions.
 */
package ixlevia.ui.homei

import dialogkit.DialogStyler
import dialogs.DialogFactory
import androidx.core.content.ContextCompat
import senso.vpn.android.R
import java.util.Locale

private class RateDialogAction(private val activity: MainYashaActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        // The prompt is marked before the dialog is built, so it counts as shown whichever button
        // the user picks.
        activity.viewModel.markRatePromptShown()
        val dialog = DialogFactory.create(activity)

        DialogStyler.setStyledTitle(dialog, activity.getString(R.string.your_feedback), 18, ContextCompat.getColor(activity, R.color.black))
        DialogStyler.setStyledMessage(dialog, activity.getString(R.string.could_you_please_leave_us_a_review_on_google_play), ContextCompat.getColor(activity, R.color.black))
        DialogStyler.setDialogType(dialog, 2)
        DialogStyler.applyStyle(dialog)

        // Button labels are uppercased with Locale.ROOT, so the result does not depend on the
        // device locale.
        DialogStyler.setPositiveButton(dialog, activity.getString(R.string.yes).uppercase(Locale.ROOT), true, ResetAndReloadAction(activity), 14)

        DialogStyler.setNegativeButton(dialog, activity.getString(R.string.no).uppercase(Locale.ROOT), true, RateDeclineAction(activity))
    }
}

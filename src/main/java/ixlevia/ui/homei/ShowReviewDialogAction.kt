/*
 * Marks the review prompt as shown, then sets up a dialog from DialogFactory with a black title
 * and message and upper-cased Yes and No buttons. Yes runs OpenPlayStoreAction and No runs
 * ReviewDeclineAction.
 */
package ixlevia.ui.homei

import androidx.core.content.ContextCompat
import dialogkit.DialogStyler
import dialogs.DialogFactory
import java.util.Locale
import senso.vpn.android.R

/**
 * Callback that builds and shows the Google Play review dialog.
 */
internal class ShowReviewDialogAction(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val fragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the dialog is built, so the prompt counts as shown even if no
        // button is chosen.
        fragment.preferencesManager.markReviewShown()
        val dialog = DialogFactory.create(activity)
        val titleColor = ContextCompat.getColor(activity, R.color.black)
        DialogStyler.setStyledTitle(dialog, fragment.getString(R.string.your_feedback), 18, titleColor)
        val bodyColor = ContextCompat.getColor(activity, R.color.black)
        DialogStyler.setStyledMessage(
            dialog,
            fragment.getString(R.string.could_you_please_leave_us_a_review_on_google_play),
            bodyColor
        )
        DialogStyler.setDialogType(dialog, 2)
        DialogStyler.applyStyle(dialog)
        // Locale.ROOT keeps the upper-casing the same on every device locale, for example outside
        // Turkish dotted-I rules.
        val positiveText = fragment.getString(R.string.yes).uppercase(Locale.ROOT)
        DialogStyler.setPositiveButton(
            dialog,
            positiveText,
            true,
            OpenPlayStoreAction(fragment),
            14
        )
        val negativeText = fragment.getString(R.string.no).uppercase(Locale.ROOT)
        DialogStyler.setNegativeButton(
            dialog,
            negativeText,
            true,
            ReviewDeclineAction(fragment)
        )
    }
}

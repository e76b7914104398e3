/*
 * Callback that builds a styled error dialog when it is told the daily usage limit has been
 * reached; false or null does nothing.
 */
package ixlevia.ui.homei

import dialogkit.DialogStyler
import dialogs.DialogFactory
import androidx.core.content.ContextCompat
import senso.vpn.android.R

internal class UsageLimitHandler(private val fragment: MainFragment) : Function1<Boolean?, kotlin.Unit> {
    override fun invoke(hasReachedLimit: Boolean?) {
        if (hasReachedLimit == true) {
            // If the fragment is detached, activity is null and no dialog is built.
            fragment.activity?.let { activity ->
                val dialog = DialogFactory.create(activity)
                DialogStyler.setStyledTitle(dialog, fragment.getString(R.string.error_title), 18, ContextCompat.getColor(activity, R.color.black))
                DialogStyler.setStyledMessage(dialog, "You have reached the maximum usage for today. Please try again later.", ContextCompat.getColor(activity, R.color.black))
                DialogStyler.setDialogType(dialog, 4)
                DialogStyler.applyStyle(dialog)
                // The only button runs FinishHostActivityAction with the fragment.
                DialogStyler.setPositiveButton(dialog, "Ok", false, FinishHostActivityAction(fragment), 14)
                // Turning off cancel means the user cannot dismiss the dialog without the Ok
                // button.
                dialog.setCancelable(false)
            }
        }
    }
}

package ixlevia.ui.homei

import alerts.AlertDialogFactory
import androidx.core.content.ContextCompat
import extensions.DialogHelper
import senso.vpn.android.R

private class UsageLimitHandler(private val fragment: MainFragment) : Function1<Boolean?, kotlin.Unit> {
    override fun invoke(hasReachedLimit: Boolean?) {
        // Null or false does nothing.
        if (hasReachedLimit == true) {
            // Skipped when the fragment is detached, since activity is then null.
            fragment.activity?.let { activity ->
                val dialog = AlertDialogFactory.create(activity)
                DialogHelper.setTitle(dialog, fragment.getString(R.string.error_title), 18, ContextCompat.getColor(activity, R.color.black))
                DialogHelper.setMessage(dialog, "You have reached the maximum usage for today. Please try again later.", ContextCompat.getColor(activity, R.color.black))
                DialogHelper.setIconType(dialog, 4)
                DialogHelper.applyCloseStyle(dialog)
                DialogHelper.applyStyle(dialog)
                // This is the only way out: the dialog is not cancelable, and Ok finishes the host
                // activity.
                DialogHelper.setPositiveButton(dialog, "Ok", false, FinishHostActivityAction(fragment), 14)
                dialog.setCancelable(false)
            }
        }
    }
}

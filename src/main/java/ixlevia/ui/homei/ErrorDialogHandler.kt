/*
 * Turns a throwable whose message contains "please" into a styled error dialog that cannot be
 * cancelled. The dialog shows the message and has an "Update" button wired to OpenPlayStoreAction.
 * A null throwable, any other message or a detached fragment leaves the UI untouched.
 */
package ixlevia.ui.homei

import androidx.core.content.ContextCompat
import dialogs.DialogFactory
import dialogkit.DialogStyler
import senso.vpn.android.R

internal class ErrorDialogHandler(private val fragment: MainFragment) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // The match is case-sensitive, and a null message becomes the text "null", which does not
        // match.
        if (e != null && e.message.toString().contains("please")) {
            val activity = this.fragment.getActivity()
            if (activity != null) {
                val dialog = DialogFactory.create(activity)
                DialogStyler.setStyledTitle(
                    dialog,
                    this.fragment.getString(R.string.error_title),
                    18,
                    ContextCompat.getColor(activity, R.color.black)
                )
                DialogStyler.setStyledMessage(
                    dialog,
                    e.message.toString(),
                    ContextCompat.getColor(activity, R.color.black)
                )
                DialogStyler.setDialogType(dialog, 4)
                DialogStyler.applyStyle(dialog)
                DialogStyler.setPositiveButton(
                    dialog,
                    "Update",
                    false,
                    OpenPlayStoreAction(this.fragment),
                    14
                )
                // Disabling cancel leaves the Update button as the way out of the dialog.
                dialog.setCancelable(false)
            }
        }
        return
    }
}

/*
 * Marks the policy as accepted in preferences, then builds a styled attention dialog with the
 * connect message and a single confirm button.
 */
package ixlevia.ui.homei

import androidx.core.content.ContextCompat
import dialogkit.DialogStyler
import dialogs.DialogFactory
import senso.vpn.android.R

private class PolicyAcceptDialogAction(private val activity: MainYashaActivity) : () -> Unit {
    override fun invoke(): Unit = with(activity) {
        // The flag is written before any dialog work, so it is set regardless of what happens with
        // the dialog.
        preferences().let { it.putValue(it.sharedPreferences, "ACCEPT_POLICY_V2", true) }
        DialogFactory.create(this).apply {
            DialogStyler.setStyledTitle(this, getString(R.string.attention), 18, ContextCompat.getColor(this@with, R.color.black))
            DialogStyler.setDialogType(this, 3)
            DialogStyler.applyStyle(this)
            DialogStyler.setStyledMessage(this, getString(R.string.connect_msg_en), ContextCompat.getColor(this@with, R.color.black))
            // The confirm button's callback is EmptyUnitLambda.
            DialogStyler.setPositiveButton(this, getString(R.string.got_it), true, EmptyUnitLambda, 14)
            // Back presses and outside taps do not dismiss the dialog.
            setCancelable(false)
        }
    }
}

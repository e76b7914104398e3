package ixlevia.ui.homei

import androidx.core.content.ContextCompat
import dialogs.createDialog
import extensions.addActionButton
import extensions.setTitleGravity
import extensions.styleBackground
import extensions.styleMessage
import extensions.styleTitle
import extensions.styleWindow
import senso.vpn.android.R

private class PolicyAcceptDialogAction(private val activity: MainYashaActivity) : () -> Unit {
    override fun invoke(): Unit = with(activity) {
        // Acceptance is stored before the dialog appears, so it stays recorded even if the dialog
        // is never confirmed.
        preferencesStore.let { it.put(it.sharedPreferences, "ACCEPT_POLICY_V2", true) }
        createDialog(this).apply {
            styleTitle(this, getString(R.string.attention), 18, ContextCompat.getColor(this@with, R.color.black))
            setTitleGravity(this, 3)
            styleBackground(this)
            styleWindow(this)
            styleMessage(this, getString(R.string.connect_msg_en), ContextCompat.getColor(this@with, R.color.black))
            addActionButton(this, getString(R.string.got_it), true, EmptyUnitLambda, 14)
            // Back presses and outside taps cannot close it, so only the action button remains.
            setCancelable(false)
        }
    }
}

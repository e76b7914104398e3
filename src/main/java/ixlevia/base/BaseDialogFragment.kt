/*
 * Installs a BackKeyListener, given this fragment, on each dialog the fragment creates.
 */
package ixlevia.base

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A dialog the back key dismisses unless its arguments set [backDismissKey] to false (BackKeyListener). */
abstract class BaseDialogFragment : DialogFragment() {
    @JvmField
    val backDismissKey = "backDismiss"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnKeyListener(BackKeyListener(this@BaseDialogFragment)) }
}

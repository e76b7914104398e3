/*
 * Fills in the hidden parts of a StyledDialog and then shows it. Callers set the title, the
 * message, an optional coloured type mark and the buttons, and each part becomes visible only when
 * it is set. applyStyle comes last: it gives the window a white rounded background and shows the
 * dialog. A button click runs its action first and then dismisses the dialog when asked to.
 */
package dialogkit

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import dialogs.StyledDialog
import senso.vpn.android.R

/** Fills a dialogs.StyledDialog: texts, a type mark (2 feedback, 3 info, 4 error), buttons; applyStyle shows it. */
object DialogStyler {
    fun setStyledTitle(dialog: StyledDialog, text: String, sizeSp: Int, color: Int) = dialog.title.run {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        setTextColor(color)
        visibility = View.VISIBLE
    }

    fun setStyledMessage(dialog: StyledDialog, text: String, color: Int) = dialog.message.run {
        this.text = text
        setTextColor(color)
        visibility = View.VISIBLE
    }

    fun setDialogType(dialog: StyledDialog, type: Int) {
        // Any type other than 4 or 2, including 3, gets app_color2.
        val color = when (type) {
            4 -> R.color.material_red_accent_700
            2 -> R.color.material_yellow_700
            else -> R.color.app_color2
        }
        // This is 12 dp in pixels: at density 2.0 the mark is 24 px wide and the padding beside it
        // is 12 px.
        val size = (12 * dialog.context.resources.displayMetrics.density).toInt()
        val mark = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(dialog.context.getColor(color))
            setSize(size, size)
        }
        dialog.title.compoundDrawablePadding = size / 2
        dialog.title.setCompoundDrawablesRelativeWithIntrinsicBounds(mark, null, null, null)
    }

    fun applyStyle(dialog: StyledDialog) {
        dialog.window?.setBackgroundDrawable(GradientDrawable().apply {
            setColor(dialog.context.getColor(R.color.white))
            cornerRadius = 16 * dialog.context.resources.displayMetrics.density
        })
        // show is skipped only when an owner activity is set and finishing; a dialog with no owner
        // activity is shown.
        if (dialog.ownerActivity?.isFinishing != true) dialog.show()
    }

    fun hideNegativeButton(dialog: StyledDialog) {
        dialog.negativeButton.visibility = View.GONE
    }

    fun setPositiveButton(dialog: StyledDialog, text: String, dismiss: Boolean, action: (() -> Unit)?, textSizeSp: Int = 14) =
        setButton(dialog, dialog.positiveButton, text, dismiss, action, textSizeSp)

    fun setNegativeButton(dialog: StyledDialog, text: String, dismiss: Boolean, action: (() -> Unit)? = null) =
        setButton(dialog, dialog.negativeButton, text, dismiss, action, 14)

    private fun setButton(dialog: StyledDialog, button: Button, text: String, dismiss: Boolean, action: (() -> Unit)?, textSizeSp: Int) {
        button.text = text
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            // The action runs before dismissal, so it still sees the dialog open, and with dismiss
            // false the dialog stays open after the click.
            action?.invoke()
            if (dismiss) dialog.dismiss()
        }
    }
}

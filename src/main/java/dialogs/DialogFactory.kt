/*
 * Builds an alert dialog whose content is a vertical column of title, message and an end-aligned
 * button row, and exposes those four views so DialogStyler can fill them. DialogFactory offers a
 * static way, callable from Java, to create one for an activity.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** A plain dialog: title, message and a row of two buttons, all hidden until dialogkit.DialogStyler fills them. */
class StyledDialog(context: Context) : AlertDialog(context) {
    val title = TextView(context).apply { visibility = View.GONE }
    val message = TextView(context).apply { visibility = View.GONE }
    val negativeButton = Button(context).apply { visibility = View.GONE }
    val positiveButton = Button(context).apply { visibility = View.GONE }

    init {
        // This is 16 dp in pixels: at density 3.0 it gives 48 px around the content and 24 px
        // above and below the message.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        message.setPadding(0, pad / 2, 0, pad / 2)
        val buttons = LinearLayout(context).apply {
            gravity = android.view.Gravity.END
            addView(negativeButton)
            addView(positiveButton)
        }
        setView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(title)
            addView(message)
            addView(buttons)
        })
    }
}

object DialogFactory {
    @JvmStatic
    fun create(activity: Activity): StyledDialog = StyledDialog(activity)
}

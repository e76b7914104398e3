// Stand-in for Material Components' Snackbar (com.google.android.material.snackbar): a dark bar (message TextView tagged "snackbar_text") added at the bottom of the activity's content view; a new one replaces the last; it leaves after its duration.
package com.google.android.material.snackbar

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class Snackbar private constructor(private val parent: ViewGroup, text: CharSequence, private val duration: Int) {

    private val view = LinearLayout(parent.context).apply {
        tag = TAG; setBackgroundColor(0xFF323232.toInt())
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        gravity = Gravity.CENTER_VERTICAL
    }
    /**
     * Material finds this TextView by the id snackbar_text, but here it carries that name only as
     * a tag.
     */
    private val message = TextView(parent.context).apply { tag = "snackbar_text"; setTextColor(-1); this.text = text }
    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { dismiss() }

    init { view.addView(message, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }

    fun show() {
        (0 until parent.childCount).map { parent.getChildAt(it) }.filter { it.tag == TAG }.forEach { parent.removeView(it) }
        val lp = if (parent is FrameLayout) FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM) else ViewGroup.LayoutParams(-1, -2)
        parent.addView(view, lp)
        handler.removeCallbacks(hide)
        when (duration) {
            LENGTH_INDEFINITE -> {}
            LENGTH_SHORT -> handler.postDelayed(hide, 1500)
            LENGTH_LONG -> handler.postDelayed(hide, 2750)
            else -> handler.postDelayed(hide, duration.toLong())
        }
    }

    fun dismiss() {
        handler.removeCallbacks(hide)
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {
        const val LENGTH_INDEFINITE = -2
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0
        private const val TAG = "snackbar"

        /** Shows in the activity's content view (android.R.id.content) above [view], else in the top-most group. */
        fun make(view: View, text: CharSequence, duration: Int): Snackbar {
            var v: View? = view
            var top: ViewGroup? = null
            while (v != null) {
                // Unlike Material, a CoordinatorLayout on the way up is not chosen, and any
                // ViewGroup, not only a FrameLayout, can be the fallback.
                if (v is ViewGroup) { if (v.id == android.R.id.content) return Snackbar(v, text, duration); top = v }
                v = v.parent as? View
            }
            top ?: throw IllegalArgumentException("No suitable parent found from the given view.")
            return Snackbar(top, text, duration)
        }
    }
}

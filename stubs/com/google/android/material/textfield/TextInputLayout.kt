// Stand-in for Material Components' text fields (com.google.android.material.textfield): TextInputLayout is a vertical LinearLayout that shows its error text in a TextView below the field.
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

open class TextInputEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs)

open class TextInputLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var errorView: TextView? = null
    private var errorText: CharSequence? = null

    /** The android:hint given to the layout; passed to the field when it has none of its own. */
    private val hint: CharSequence? = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).run {
        try { getText(0) } finally { recycle() }
    }

    init { orientation = LinearLayout.VERTICAL }

    var isErrorEnabled = false
        set(value) { field = value; if (!value) errorText = null; showError() }

    /** Setting a non-empty error turns errors on; null or empty hides it. Reads null while errors are off. */
    var error: CharSequence?
        get() = if (isErrorEnabled) errorText else null
        set(value) {
            errorText = if (value.isNullOrEmpty()) null else value
            if (errorText != null && !isErrorEnabled) isErrorEnabled = true else showError()
        }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText && child.hint == null) child.hint = hint
        super.addView(child, index, params)
    }

    private fun showError() {
        val text = errorText
        if (text == null) { errorView?.visibility = View.GONE; return }
        val view = errorView ?: TextView(context).also {
            it.setTextColor(0xFFB00020.toInt()); it.textSize = 12f
            errorView = it; super.addView(it, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        view.text = text
        view.visibility = View.VISIBLE
    }
}

// Stand-in for Material Components' MaterialButton (com.google.android.material.button): a framework Button that can be made checkable.
package com.google.android.material.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class MaterialButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr) {
    var isCheckable = false
        set(value) { field = value; if (!value) isChecked = false }
    var isChecked = false
        set(value) { if (isCheckable && field != value) { field = value; refreshDrawableState() } }
}

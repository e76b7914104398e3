// Stand-in for Material Components' MaterialButton (com.google.android.material.button): a framework Button with a checkable flag.
package com.google.android.material.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class MaterialButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    var isCheckable = false
}

// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout.widget): a LinearLayout (vertical unless android:orientation says otherwise) that stacks its children; constraints are not read.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class ConstraintLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) orientation = LinearLayout.VERTICAL
    }
}

/** A guide line: no layout here holds one. */
class Guideline(context: Context) : View(context)

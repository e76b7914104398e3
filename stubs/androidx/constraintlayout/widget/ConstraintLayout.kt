// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout.widget): a LinearLayout (vertical unless android:orientation says otherwise) that stacks its children; constraints are not read.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        if (attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) orientation = LinearLayout.VERTICAL
    }
}

/** A guide line takes no room and draws nothing. */
class Guideline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    init { visibility = View.GONE }
}

// Stand-in for AndroidX NestedScrollView (androidx.core.widget): a framework ScrollView.
package androidx.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

open class NestedScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs)

// Stand-in for AndroidX CoordinatorLayout (androidx.coordinatorlayout): a plain FrameLayout (behaviours,
// such as the Material BottomSheetBehavior stand-in, keep their own state).
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class CoordinatorLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

// Stand-in for AndroidX DrawerLayout (androidx.drawerlayout): a FrameLayout whose drawers (children
// with a left/right/start/end layout_gravity) stay closed, that is hidden.
package androidx.drawerlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

open class DrawerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        val gravity = (child.layoutParams as? LayoutParams)?.gravity ?: -1
        val horizontal = if (gravity == -1) 0 else Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        // GONE here; AndroidX keeps closed drawers laid out off-screen, ready to slide in.
        if (horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT) child.visibility = GONE
    }
}

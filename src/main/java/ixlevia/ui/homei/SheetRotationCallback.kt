/*
 * Bottom sheet callback that keeps the arrow icon's rotation in step with the sheet's resting
 * state and ignores slide progress.
 */
package ixlevia.ui.homei

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Callback that rotates the fragment's arrow image based on
 * the sheet state (3 → 90°, 4 → 270°).
 */
class SheetRotationCallback(
    private val fragment: MainFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Dragging, settling and other states return early, so the arrow keeps its last angle.
        val angle = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> 90f
            BottomSheetBehavior.STATE_COLLAPSED -> 270f
            else -> return
        }
        fragment.binding!!.ivArrow.rotation = angle
    }
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}

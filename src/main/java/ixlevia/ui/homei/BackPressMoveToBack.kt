/*
 * On back press, moves the activity's task to the background; does nothing when the fragment has
 * no attached activity.
 */
package ixlevia.ui.homei

import androidx.activity.OnBackPressedCallback

internal class BackPressMoveToBack(
    private val fragment: MainFragment
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.activity?.moveTaskToBack(true)
    }
}

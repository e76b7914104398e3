/*
 * Hands out the host activity's ViewModelStore on demand, so ViewModels obtained through it are
 * shared by that activity's fragments.
 */
package ixlevia.ui.homei

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Returns the ViewModelStore of the activity associated with this fragment. */
internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

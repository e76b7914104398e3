/*
 * Wraps the host activity's default ViewModel factory as a callable. It is read on each call, so
 * the fragment must be attached then.
 */
package ixlevia.ui.homei

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Returns the default ViewModelProvider.Factory of the activity associated with this fragment. */
internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

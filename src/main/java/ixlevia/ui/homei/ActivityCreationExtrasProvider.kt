/*
 * Supplies ViewModel creation extras as a callable. Provider is always null, so each call reads
 * the host activity's defaults, and requireActivity throws if the fragment is detached.
 */
package ixlevia.ui.homei

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Falls back to the activity's default creation extras when no provider is set. */
internal class ActivityCreationExtrasProvider(
    private val fragment: Fragment,
) : () -> CreationExtras {
    private val provider: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras =
        provider?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}

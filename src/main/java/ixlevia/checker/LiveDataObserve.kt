/*
 * Observes a LiveData with a fragment's view lifecycle, or with the owner itself otherwise.
 * Earlier observers for that owner are removed first, so repeated calls don't stack callbacks.
 */
package ixlevia.checker

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

fun <T> LifecycleOwner.observeLatest(liveData: MutableLiveData<T>, block: (T) -> Unit) {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    liveData.removeObservers(owner)
    liveData.observe(owner, block)
}

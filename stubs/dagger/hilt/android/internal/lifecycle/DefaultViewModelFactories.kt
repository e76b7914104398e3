// Stand-in for Hilt's DefaultViewModelFactories (dagger.hilt.android.internal.lifecycle): getFragmentFactory
// gives the fragment component's view-model factory when the component offers one, else the fragment's own default.
package dagger.hilt.android.internal.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManager

object DefaultViewModelFactories {
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegateFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ((fragment as? GeneratedComponentManager<*>)?.generatedComponent() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: delegateFactory
}

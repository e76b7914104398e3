// Stand-in for Hilt's fragment helpers (renamed support.ContextUtils): FragmentGetContextFix's flag (no
// meta-data turns the fix off here) and DefaultViewModelFactories.getFragmentFactory: the fragment
// component's view-model factory when the component offers one, else the fragment's own default.
package support

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManager

object ContextUtils {
    @JvmStatic
    fun allowsDetachedContext(context: Context?): Boolean = false

    @JvmStatic
    fun wrapViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ((fragment as? GeneratedComponentManager<*>)?.generatedComponent() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: delegate
}

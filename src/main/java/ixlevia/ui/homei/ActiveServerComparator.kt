/*
 * Sorts V2rayConfig items so the one whose name matches the active server comes first. The active
 * server is the selected config, or the saved config when nothing is selected.
 */
package ixlevia.ui.homei

import app.v2ray.V2rayConfig
import java.util.Comparator

class ActiveServerComparator<T>(private val fragment: MainFragment) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        with(fragment) {
            val a = (rhs as V2rayConfig).name == if (viewModel.selectedConfig.value != null) viewModel.selectedConfig.value?.name else preferencesManager.v2rayConfig?.name
            val b = (lhs as V2rayConfig).name == if (viewModel.selectedConfig.value != null) viewModel.selectedConfig.value?.name else preferencesManager.v2rayConfig?.name
            // Here rhs's match comes first, so the order is reversed: a matching lhs gets -1 and
            // sorts ahead.
            return compareValues(a, b)
        }
    }
}

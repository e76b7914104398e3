/*
 * Sorts the config whose name equals the selected config's name first. Unlike
 * ActiveServerComparator, it has no fallback to the saved config when nothing is selected.
 */
package ixlevia.ui.homei

import app.v2ray.V2rayConfig
import java.util.Comparator

class SelectedServerComparator<T>(private val fragment: MainFragment) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        with(fragment) {
            val a = (rhs as V2rayConfig).name == viewModel.selectedConfig.value?.name
            val b = (lhs as V2rayConfig).name == viewModel.selectedConfig.value?.name
            return compareValues(a, b)
        }
    }
}

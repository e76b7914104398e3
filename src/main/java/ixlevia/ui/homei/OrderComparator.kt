/*
 * Sorts configs by the rank orderMap gives their names after removeDigitsAndWhitespace.
 * compareValues places null ranks, from missing names or unknown keys, before every ranked config.
 */
package ixlevia.ui.homei

import app.v2ray.V2rayConfig
import ixlevia.checker.removeDigitsAndWhitespace

internal class OrderComparator(
    private val orderMap: Map<String, Int>
) : Comparator<V2rayConfig> {

    override fun compare(o1: V2rayConfig, o2: V2rayConfig): Int {
        val name1 = o1.name?.let { removeDigitsAndWhitespace(it) }
        val name2 = o2.name?.let { removeDigitsAndWhitespace(it) }

        return compareValues(
            orderMap[name1],
            orderMap[name2]
        )
    }
}

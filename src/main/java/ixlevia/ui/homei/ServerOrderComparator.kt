/*
 * Orders configs by the rank a map gives each name after removeDigitsAndWhitespace. compareValues
 * places a null name, or a name missing from the map, before every ranked one, and two unranked
 * configs compare equal.
 */
package ixlevia.ui.homei

import java.util.Comparator
import java.util.LinkedHashMap
import app.v2ray.V2rayConfig
import ixlevia.checker.removeDigitsAndWhitespace

class ServerOrderComparator<T>(
    map: LinkedHashMap<String, Int>
) : Comparator<V2rayConfig> {
    val map: Map<String, Int> = map

    override fun compare(first: V2rayConfig, second: V2rayConfig): Int {
        val firstName = first.name?.let { removeDigitsAndWhitespace(it) }
        val firstOrder = map[firstName]
        val secondName = second.name?.let { removeDigitsAndWhitespace(it) }
        val secondOrder = map[secondName]
        return compareValues(firstOrder, secondOrder)
    }
}

/*
 * Rows for V2rayAdapter: a group header with its selected flag, or one config.
 */
package ixlevia.dialog

import app.v2ray.V2rayConfig

sealed class V2rayItem {
    data class Parent(val model: V2rayAdapterModel, val selected: Boolean) : V2rayItem()
    data class Child(val v2ray: V2rayConfig) : V2rayItem()
}

/*
 * Tells DiffUtil how to match rows in a list that mixes headers and servers; a header and a server
 * never count as the same row.
 */
package ixlevia.dialog

import androidx.recyclerview.widget.DiffUtil

/** A header is the same row by its text, a server by its id and name; a row changed when any field did. */
class V2rayItemDiffCallback : DiffUtil.ItemCallback<V2rayItem>() {
    override fun areItemsTheSame(oldItem: V2rayItem, newItem: V2rayItem) = when {
        oldItem is V2rayItem.Parent && newItem is V2rayItem.Parent -> oldItem.model.header == newItem.model.header
        oldItem is V2rayItem.Child && newItem is V2rayItem.Child -> oldItem.v2ray.id == newItem.v2ray.id && oldItem.v2ray.name == newItem.v2ray.name
        else -> false
    }

    /**
     * Content is compared with V2rayItem's own equals, so a change shows only where that equals
     * looks.
     */
    override fun areContentsTheSame(oldItem: V2rayItem, newItem: V2rayItem) = oldItem == newItem
}

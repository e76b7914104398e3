/*
 * Feeds a RecyclerView with a two-level list: header rows for groups of V2rayConfig and config
 * rows beneath them. setItems trims the incoming list so only the children of selected headers
 * remain, then ListAdapter diffs it with V2rayItemDiffCallback. onCreateViewHolder and
 * onBindViewHolder pick the binding from the view type. Row taps go to onChildClick, and header
 * taps go to an ArrowClickListener that is given this adapter, the model, the item and the
 * binding.
 */
package ixlevia.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.v2ray.V2rayConfig
import databinding.AbstractHeaderBinding
import databinding.LayoutSecondBinding
import senso.vpn.android.R
import ixlevia.checker.loadImage
import ixlevia.storage.sharedpreferences.PreferencesStore

class V2rayAdapter(private val prefs: PreferencesStore) :
    ListAdapter<V2rayItem, ViewHolder>(V2rayItemDiffCallback()) {

    /**
     * Both callbacks default to no-ops, so taps made before they are assigned are ignored.
     */
    var onParentClick: ((V2rayAdapterModel) -> Unit) = {}
    var onChildClick: ((V2rayConfig) -> Unit) = {}

    // View type 0 is a country header, 1 is a server row
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item !is V2rayItem.Parent && item is V2rayItem.Child) 1
        else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ParentViewHolder) {
            val item = getItem(position) as V2rayItem.Parent
            val data = item.model
            holder.binding.apply {
                ivMainFlag.loadImage(data.flag)
                tvHeader.text = data.header
                tvCount.text = data.v2ray.size.toString()
                rootLayout.setOnClickListener(ArrowClickListener(this@V2rayAdapter, data, item, this))
                ivArrow.apply {
                    // A selected header shows its arrow at 360 degrees with no divider, while an
                    // unselected one turns it to 270 and shows the divider.
                    if (item.selected) {
                        rotation = 360f
                        divider.visibility = View.GONE
                    } else {
                        rotation = 270f
                        divider.visibility = View.VISIBLE
                    }
                }
                tvHeader.setTextColor(
                    ResourcesCompat.getColor(
                        tvHeader.resources,
                        R.color.black,
                        null
                    )
                )
            }
        } else if (holder is ChildViewHolder) {
            val item = getItem(position) as V2rayItem.Child
            val data = item.v2ray

            holder.binding.apply {
                ivMainFlag.loadImage(data.flag)
                title.text = data.name
                if (data.isPremiumServerV == true) {
                    // The premium marker hides only when configData.laPre is a positive number; a
                    // null configData or a count of 0 or less shows it.
                    val count = prefs.configData?.laPre
                    laPre.visibility = if (count != null && count > 0) View.GONE else View.VISIBLE
                } else {laPre.visibility = View.GONE}
                // A status of false or null greys the title.
                title.setTextColor(
                    ResourcesCompat.getColor(
                        title.resources,
                        if (data.status == true) R.color.black else R.color.disabled_view_grey,
                        null
                    )
                )
                ivSelected.visibility = if (data.selected == true) View.VISIBLE else View.GONE
                // onChildClick is read when the row is tapped, so reassigning it later still takes
                // effect.
                rootLayout.setOnClickListener { onChildClick(data) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val binding = DataBindingUtil.inflate<AbstractHeaderBinding>(
                inflater, R.layout.item_server, parent, false,
            )
            ParentViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<LayoutSecondBinding>(
                inflater, R.layout.layout_second, parent, false,
            )
            ChildViewHolder(binding)
        }
    }

    /**
     * Each Parent is kept and decides whether the Child items after it, up to the next Parent, are
     * kept; children before any Parent are dropped. For example, [P selected, C1, C2, P
     * unselected, C3] becomes [P, C1, C2, P].
     */
    fun setItems(list: List<V2rayItem>?) {
        val newList = list?.let {
            val temp = ArrayList<V2rayItem>()
            var selected = false
            it.forEach { item ->
                if (item is V2rayItem.Parent) {
                    selected = item.selected
                    temp += item
                } else if (item is V2rayItem.Child && selected) temp += item
            }
            temp
        }
        // A null list submits null, which ListAdapter shows as empty.
        submitList(newList)
    }

    inner class ParentViewHolder(val binding: AbstractHeaderBinding) : ViewHolder(binding.root)

    inner class ChildViewHolder(val binding: LayoutSecondBinding) : ViewHolder(binding.root)

}

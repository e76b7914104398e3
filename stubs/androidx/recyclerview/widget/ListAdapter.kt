// Stand-in for AndroidX RecyclerView's ListAdapter and DiffUtil (androidx.recyclerview.widget): lists are swapped at once on the calling thread; a redraw happens when the item callback sees a change.
package androidx.recyclerview.widget

import java.util.Collections

abstract class ListAdapter<T, VH : RecyclerView.ViewHolder>(private val diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<VH>() {

    private var list: List<T>? = null
    private var currentList: List<T> = emptyList()

    open fun submitList(newList: List<T>?) {
        if (newList === list) return
        val old = currentList
        val new = newList?.toList() ?: emptyList()
        list = newList
        currentList = Collections.unmodifiableList(new)
        val same = old.size == new.size && old.indices.all {
            diffCallback.areItemsTheSame(old[it], new[it]) && diffCallback.areContentsTheSame(old[it], new[it])
        }
        if (!same) notifyDataSetChanged()
    }

    protected fun getItem(position: Int): T = currentList[position]

    override fun getItemCount(): Int = currentList.size
}

class DiffUtil {
    abstract class ItemCallback<T> {
        abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
        abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    }
}

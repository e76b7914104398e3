// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget): a LinearLayout that makes and binds one ViewHolder per item on every change (no recycling, no own scrolling).
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val holders = ArrayList<ViewHolder>()

    init { orientation = LinearLayout.VERTICAL }

    var adapter: Adapter<*>? = null
        set(value) { field?.hosts?.remove(this); field = value; value?.hosts?.add(this); redraw() }

    var layoutManager: LayoutManager? = null
        set(value) { field = value; (value as? LinearLayoutManager)?.let { orientation = it.orientation } }

    fun setHasFixedSize(hasFixedSize: Boolean) {}

    /** Rows of the last draw, by adapter position; null when out of range. */
    fun findViewHolderForAdapterPosition(position: Int): ViewHolder? = holders.getOrNull(position)

    fun getChildAdapterPosition(child: View): Int = holders.indexOfFirst { it.itemView === child }

    internal fun redraw() {
        holders.forEach { it.position = NO_POSITION }
        holders.clear()
        removeAllViews()
        val a = adapter ?: return
        for (i in 0 until a.getItemCount()) holders += a.createAndBind(this, i)
        holders.forEach { addView(it.itemView) }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal val hosts = LinkedHashSet<RecyclerView>()
        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getItemCount(): Int
        open fun getItemViewType(position: Int): Int = 0
        open fun getItemId(position: Int): Long = NO_ID

        internal fun createAndBind(parent: ViewGroup, position: Int): VH {
            val type = getItemViewType(position)
            val holder = onCreateViewHolder(parent, type)
            holder.position = position
            holder.itemViewType = type
            onBindViewHolder(holder, position)
            return holder
        }

        fun notifyDataSetChanged() = hosts.toList().forEach { it.redraw() }
        fun notifyItemChanged(position: Int) = notifyDataSetChanged()
        fun notifyItemChanged(position: Int, payload: Any?) = notifyDataSetChanged()
        fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        fun notifyItemInserted(position: Int) = notifyDataSetChanged()
        fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        fun notifyItemRemoved(position: Int) = notifyDataSetChanged()
        fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        fun notifyItemMoved(fromPosition: Int, toPosition: Int) = notifyDataSetChanged()
    }

    abstract class ViewHolder(@JvmField val itemView: View) {
        internal var position = NO_POSITION
        var itemViewType = 0
            internal set
        val bindingAdapterPosition: Int get() = position
        val absoluteAdapterPosition: Int get() = position
        val layoutPosition: Int get() = position
        val adapterPosition: Int get() = position
    }

    abstract class LayoutManager

    companion object {
        const val NO_POSITION = -1
        const val NO_ID = -1L
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}

open class LinearLayoutManager @JvmOverloads constructor(
    context: Context?, val orientation: Int = RecyclerView.VERTICAL, val reverseLayout: Boolean = false
) : RecyclerView.LayoutManager() {
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}

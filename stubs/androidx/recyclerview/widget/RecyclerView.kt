// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget): a LinearLayout that makes and binds one ViewHolder per item on every change (no recycling, no own scrolling).
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class RecyclerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init { orientation = LinearLayout.VERTICAL }

    var adapter: Adapter<*>? = null
        set(value) { field?.hosts?.remove(this); field = value; value?.hosts?.add(this); redraw() }

    internal fun redraw() {
        removeAllViews()
        val a = adapter ?: return
        (0 until a.getItemCount()).map { a.createAndBind(this, it) }.forEach { addView(it.itemView) }
    }

    abstract class Adapter<VH : ViewHolder> {
        internal val hosts = LinkedHashSet<RecyclerView>()
        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getItemCount(): Int
        open fun getItemViewType(position: Int): Int = 0

        internal fun createAndBind(parent: ViewGroup, position: Int): VH {
            val holder = onCreateViewHolder(parent, getItemViewType(position))
            onBindViewHolder(holder, position)
            return holder
        }

        fun notifyDataSetChanged() = hosts.toList().forEach { it.redraw() }
    }

    abstract class ViewHolder(@JvmField val itemView: View)
}

// Stand-in for Material Components' BottomSheetBehavior (com.google.android.material.bottomsheet): one behaviour per view; a state change resizes (collapsed = peek height) or hides the view at once and tells the callbacks.
package com.google.android.material.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.WeakHashMap

open class BottomSheetBehavior<V : View>() {
    constructor(context: Context, attrs: AttributeSet?) : this()

    private var sheet: WeakReference<V>? = null
    private var fullHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private val callbacks = ArrayList<BottomSheetCallback>()

    var isHideable = false
    var skipCollapsed = false
    var isDraggable = true

    /** PEEK_HEIGHT_AUTO: the screen height less a 16:9 band of its width, at least 64dp. */
    var peekHeight = PEEK_HEIGHT_AUTO
        set(value) { field = value; if (state == STATE_COLLAPSED) sheet?.get()?.let { resize(it) } }

    var state = STATE_COLLAPSED
        set(value) {
            require(value != STATE_DRAGGING && value != STATE_SETTLING) { "STATE_DRAGGING/STATE_SETTLING should not be set externally." }
            if (value == STATE_HIDDEN && !isHideable) { Log.w("BottomSheetBehavior", "Cannot set state: $value"); return }
            val target = if (value == STATE_COLLAPSED && skipCollapsed && isHideable) STATE_HIDDEN else value
            if (target == field) return
            val old = field
            field = target
            val v = sheet?.get() ?: return
            if (target == STATE_HIDDEN) v.visibility = View.GONE
            else { if (old == STATE_HIDDEN) v.visibility = View.VISIBLE; resize(v) }
            val offset = when (target) { STATE_EXPANDED -> 1f; STATE_HALF_EXPANDED -> 0.5f; STATE_COLLAPSED -> 0f; else -> -1f }
            callbacks.toList().forEach { it.onSlide(v, offset); it.onStateChanged(v, target) }
        }

    private fun resize(v: View) {
        val lp = v.layoutParams ?: return
        lp.height = if (state != STATE_COLLAPSED) fullHeight else if (peekHeight >= 0) peekHeight else {
            val dm = v.resources.displayMetrics
            maxOf((64 * dm.density).toInt(), dm.heightPixels - dm.widthPixels * 9 / 16)
        }
        v.layoutParams = lp
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) { if (callback !in callbacks) callbacks += callback }
    fun removeBottomSheetCallback(callback: BottomSheetCallback) { callbacks -= callback }
    fun setBottomSheetCallback(callback: BottomSheetCallback?) { callbacks.clear(); callback?.let { callbacks += it } }

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
        const val PEEK_HEIGHT_AUTO = -1
        private val behaviors = WeakHashMap<View, BottomSheetBehavior<*>>()

        /** The view's behaviour, made on first call: it starts collapsed and sizes the view so. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <V : View> from(view: V): BottomSheetBehavior<V> = behaviors.getOrPut(view) {
            BottomSheetBehavior<V>().also { b ->
                b.sheet = WeakReference(view)
                b.fullHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                b.resize(view)
            }
        } as BottomSheetBehavior<V>
    }
}

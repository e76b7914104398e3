// Stand-in for Material Components' BottomSheetBehavior (com.google.android.material.bottomsheet): one behaviour per view; a state change resizes the view at once (collapsed: the screen less a 16:9 band of its width) and tells the callbacks.
package com.google.android.material.bottomsheet

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference
import java.util.WeakHashMap

open class BottomSheetBehavior<V : View> {
    private var sheet: WeakReference<V>? = null
    private var fullHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private val callbacks = ArrayList<BottomSheetCallback>()

    var state = STATE_COLLAPSED
        set(value) {
            if (value == field) return
            field = value
            val v = sheet?.get() ?: return
            resize(v)
            val offset = if (value == STATE_EXPANDED) 1f else 0f
            callbacks.toList().forEach { it.onSlide(v, offset); it.onStateChanged(v, value) }
        }

    /** Collapsed, the sheet is the screen height less a 16:9 band of its width, at least 64dp. */
    private fun resize(v: View) {
        val lp = v.layoutParams ?: return
        lp.height = if (state != STATE_COLLAPSED) fullHeight else {
            val dm = v.resources.displayMetrics
            maxOf((64 * dm.density).toInt(), dm.heightPixels - dm.widthPixels * 9 / 16)
        }
        v.layoutParams = lp
    }

    fun addBottomSheetCallback(callback: BottomSheetCallback) { if (callback !in callbacks) callbacks += callback }

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        private val behaviors = WeakHashMap<View, BottomSheetBehavior<*>>()

        /** The view's behaviour, made on first call: it starts collapsed and sizes the view so. */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehavior<V> = behaviors.getOrPut(view) {
            BottomSheetBehavior<V>().also { b ->
                b.sheet = WeakReference(view)
                b.fullHeight = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                b.resize(view)
            }
        } as BottomSheetBehavior<V>
    }
}

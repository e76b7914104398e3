/*
 * Bottom-sheet base whose binding lives only between onCreateView and onDestroyView; outside that
 * window binding is null.
 */
package ixlevia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet bound to [layoutRes], styled by [dialogTheme] (style, theme); observeData runs once its view exists. */
abstract class BaseFragmentWithBinding<V : ViewDataBinding> : BottomSheetDialogFragment() {
    var binding: V? = null
    abstract val layoutRes: Int
    open val dialogTheme: Pair<Int, Int> get() = STYLE_NORMAL to 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(dialogTheme.first, dialogTheme.second)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to container here; the fragment manager adds the returned root.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    open fun observeData() {}

    override fun onDestroyView() {
        // Unbinding and nulling before super lets the old view be collected; code using binding
        // later must handle null.
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }
}

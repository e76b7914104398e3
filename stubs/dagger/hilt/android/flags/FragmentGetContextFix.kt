// Stand-in for Hilt's FragmentGetContextFix (dagger.hilt.android.flags): no meta-data turns the fix off here.
package dagger.hilt.android.flags

import android.content.Context

object FragmentGetContextFix {
    @JvmStatic
    fun isFragmentGetContextFixDisabled(context: Context?): Boolean = false
}

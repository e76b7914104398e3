package ixlevia.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The country sheet's dialog, in the fragment's theme. */
class BottomSheetCountryDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)

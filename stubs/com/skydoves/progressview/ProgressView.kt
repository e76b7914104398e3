// Stand-in for skydoves' ProgressView (com.skydoves.progressview): a plain View; no bar is drawn.
package com.skydoves.progressview

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs)

// Stand-in for AndroidX AppCompat widgets (androidx.appcompat.widget): the framework widgets under the AppCompat names.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

open class AppCompatImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)

open class AppCompatTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)

open class LinearLayoutCompat(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)

/**
 * Subclasses the framework Switch; AndroidX's SwitchCompat extends CompoundButton instead.
 */
open class SwitchCompat(context: Context, attrs: AttributeSet?) : Switch(context, attrs)

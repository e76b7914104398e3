// Stand-in for AndroidX AppCompat widgets (androidx.appcompat.widget): the framework widgets under the AppCompat names.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

open class AppCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)

open class AppCompatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)

open class LinearLayoutCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

open class SwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switch(context, attrs)

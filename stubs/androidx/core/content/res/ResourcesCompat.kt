// Stand-in for AndroidX ResourcesCompat (androidx.core.content.res): getColor through the framework Resources.
package androidx.core.content.res

import android.content.res.Resources

object ResourcesCompat {
    @JvmStatic fun getColor(res: Resources, id: Int, theme: Resources.Theme?): Int = res.getColor(id, theme)
}

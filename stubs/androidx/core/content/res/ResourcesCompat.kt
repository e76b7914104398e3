// Stand-in for AndroidX ResourcesCompat (androidx.core.content.res).
package androidx.core.content.res

import android.content.res.Resources

object ResourcesCompat {
    @JvmStatic fun getColor(res: Resources, id: Int, theme: Resources.Theme?): Int = res.getColor(id, theme)
}

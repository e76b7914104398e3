// Stand-in for AndroidX ContextCompat (androidx.core.content): the framework calls of API 35.
package androidx.core.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Process

object ContextCompat {
    const val RECEIVER_EXPORTED = 0x2
    const val RECEIVER_NOT_EXPORTED = 0x4

    @JvmStatic fun getColor(context: Context, id: Int): Int = context.getColor(id)

    @JvmStatic fun getColorStateList(context: Context, id: Int): ColorStateList? = context.getColorStateList(id)

    @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)

    @JvmStatic fun checkSelfPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())

    /**
     * Flags pass through unchecked; AndroidX throws IllegalArgumentException unless exactly one of
     * the two export flags is set.
     */
    @JvmStatic fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, flags: Int): Intent? =
        context.registerReceiver(receiver, filter, flags)
}

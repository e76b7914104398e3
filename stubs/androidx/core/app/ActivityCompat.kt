// Stand-in for AndroidX ActivityCompat (androidx.core.app): requestPermissions on the framework Activity.
package androidx.core.app

import android.app.Activity

object ActivityCompat {
    /**
     * No check for null or empty permission names here; AndroidX throws IllegalArgumentException
     * for them.
     */
    @JvmStatic fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}

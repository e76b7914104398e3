/*
 * Small view helpers: loading a URL into an image view with Glide, showing or clearing a
 * TextInputLayout error, and a subscription id read from MMKV settings.
 */
package ixlevia.checker

import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import ang.util.MmkvManager
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

fun AppCompatImageView.loadImage(
    url: String?
) {
    // Exceptions from Glide, such as loading for a destroyed activity, are logged and dropped.
    try {
        val context = this.context
        // Glide is tied to the view's own context, so the request follows that context's
        // lifecycle.
        Glide.with(context).load(url).into(this)
    } catch (e: Exception) {
        Log.e("testest", e.message.toString())
        println("Failed to get image source.")
    }
}

/**
 * Read once when this file's class loads. Later changes to the stored setting are not seen.
 */
val cachedSubscriptionId =
    MmkvManager.getSetting("cache_subscription_id", "").orEmpty()
/**
 * Worked cases: value "" with any condition shows msg; value "a" with false shows msg; value "a"
 * with true or null clears the error.
 */
fun TextInputLayout.setValidationError(
    value: String,
    msg: String?,
    invalidCondition: Boolean? = true
) {
    // A null invalidCondition counts as valid. isErrorEnabled stays true after the error is
    // cleared.
    if (value.isEmpty() || invalidCondition == false) {
        this.isErrorEnabled = true
        this.error = msg
    } else {
        this.error = null
    }
}

/*
 * Receives the integrity token result as Any? and passes the token first to preferences, then to
 * UpdateDateCallback.
 */
package ixlevia.ui.homei

import com.google.android.play.core.integrity.StandardIntegrityManager
import update.UpdateResult

/** A Play Integrity token arrived: it is kept as the update state and its date recorded. */
internal class IntegrityTokenCallback(private val activity: MainYashaActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Throws ClassCastException for any other result type.
        val token = (result as StandardIntegrityManager.StandardIntegrityToken).token()
        activity.preferences().setUpdateUrl(token)
        UpdateDateCallback(activity)(UpdateResult(token))
    }
}

/*
 * Continues the Play Integrity flow once a standard token provider is ready. The provider is kept
 * in the shared ref. The request hash is the SHA-256 of 32 random bytes, written as lowercase hex.
 * The request's success and failure go to listeners bound to the activity.
 */
package ixlevia.ui.homei

import com.google.android.play.core.integrity.StandardIntegrityManager
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.jvm.internal.Ref

/**
 * Executed once the integrity token provider is available.  Keeps the provider in [ref]
 * and requests an integrity token for a freshly generated request hash.
 */
internal class RequestIntegrityTokenAction(
    private val ref: Ref.ObjectRef<StandardIntegrityManager.StandardIntegrityTokenProvider>,
    private val activity: MainYashaActivity
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        // The cast throws ClassCastException if the argument is not a token provider.
        val provider = p0 as StandardIntegrityManager.StandardIntegrityTokenProvider
        ref.element = provider
        val mainActivity = activity
        val requestHash = kotlin.byteArrayOf(*SecureRandom().run {
            val bytes = ByteArray(32)
            nextBytes(bytes)
            MessageDigest.getInstance("SHA-256").digest(bytes)
        })
        // Each byte is masked to 0..255 and padded to two digits, so 0x0A gives "0a" and the
        // 32-byte digest always yields 64 hex characters.
        val nonce = requestHash.joinToString("") { byte ->
            val hex = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex.length == 1) "0$hex" else hex
        }
        val task = provider.request(StandardIntegrityManager.StandardIntegrityTokenRequest.builder().setRequestHash(nonce).build())
        task.addOnSuccessListener(ResultForwarder(3, IntegrityTokenCallback(mainActivity)))
            .addOnFailureListener(ConsentInfoListener(mainActivity, 2))
    }
}

package ixlevia.ui.homei

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.jvm.internal.Ref

/**
 * Executed once the integrity token provider is available.  Keeps the provider in [ref]
 * and requests an integrity token for a freshly generated request hash.
 */
internal class RequestIntegrityTokenAction(
    private val ref: Ref.ObjectRef<e8.z_2>,
    private val activity: MainYashaActivity
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val provider = p0 as e8.z_2
        // The provider is stored in ref before the request, so it stays available even if the
        // token request fails.
        ref.element = provider
        val mainActivity = activity
        // The request hash is a SHA-256 digest of 32 random bytes: always 32 bytes.
        val requestHash = kotlin.byteArrayOf(*SecureRandom().run {
            val bytes = ByteArray(32)
            nextBytes(bytes)
            MessageDigest.getInstance("SHA-256").digest(bytes)
        })
        // Hex-encodes with two digits per byte, giving 64 characters. For example, byte -1 becomes
        // "ff" and byte 10 becomes "0a".
        val nonce = requestHash.joinToString("") { byte ->
            val hex = Integer.toHexString(byte.toInt() and 0xFF)
            if (hex.length == 1) "0$hex" else hex
        }
        // Throws before any request is built if this value is null.
        val optOut = j8.m_2.A ?: throw NullPointerException("Null verdictOptOut")
        val tokenReq = e8.c0_2(nonce, optOut)
        val token = provider.c
        val service = provider.a.a
        service.a.b("requestExpressIntegrityToken(%s)", token)
        val source = TaskCompletionSource<Any?>()
        val call = e8.r_2(service, source, tokenReq, provider.b, token, source)
        val handler = service.e
        handler.a().post(j8.e0_2(handler, source, source, call))
        val task: Task<Any?> = source.task
        // Success and failure are both reported to mainActivity.
        task.addOnSuccessListener(TaskSuccessListener(3, IntegrityTokenCallback(mainActivity)))
            .addOnFailureListener(TaskFailureListener(mainActivity, 2))
    }
}

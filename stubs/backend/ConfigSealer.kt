// Stand-in for the app's backend (see BackendServer): its side of the per-server config encryption the app
// undoes in BaseAppContext.decryptConfig. ECDH (P-256) of a fresh key pair with the app's server_pub key,
// AES key = SHA-256(shared secret || fingerprint), AES/GCM with a 12-byte iv and the 128-bit tag appended.
package backend

import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object ConfigSealer {
    private val random = SecureRandom()

    // The V2rayConfig fields that carry the sealed text: server_pub, iv, tag (the fingerprint), ciphertext.
    fun seal(text: String, appPublicKey: String): Map<String, String> {
        val base64 = Base64.getEncoder()
        val appKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(appPublicKey)))
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1"), random) }.generateKeyPair()
        val shared = KeyAgreement.getInstance("ECDH").run {
            init(pair.private)
            doPhase(appKey, true)
            generateSecret()
        }
        val fingerprint = ByteArray(8).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        val key = MessageDigest.getInstance("SHA-256").run {
            update(shared)
            digest(fingerprint.toByteArray(Charsets.UTF_8))
        }
        val iv = ByteArray(12).also(random::nextBytes)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        }
        return mapOf(
            "server_pub" to base64.encodeToString(pair.public.encoded),
            "iv" to base64.encodeToString(iv),
            "tag" to fingerprint,
            "ciphertext" to base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8))),
        )
    }
}

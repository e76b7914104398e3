/*
 * A stateless object of helpers. decryptConfig derives an AES-256 key from an ECDH secret and the
 * fingerprint, then opens AES-GCM text. The rest read the device address, the signing fingerprint,
 * the stored token and the package name.
 */
package ixlevia.base

import android.content.Context
import android.content.pm.PackageManager
import ixlevia.storage.sharedpreferences.PreferencesStore
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The app's identity, the device's and the per-server config crypto. */
object BaseAppContext {
    /**
     * Opens a server config the backend sealed for this app's key pair: ECDH of [privBytes]
     * (PKCS#8) with [serverPub] (X.509), AES key = SHA-256(shared secret || fingerprint), AES/GCM with [iv].
     */
    fun decryptConfig(ciphertext: String, privBytes: ByteArray, serverPub: String, iv: String, fingerprint: String?): String? {
        val base64 = Base64.getDecoder()
        val keys = KeyFactory.getInstance("EC")
        // Both keys must be on the same EC curve, or init or doPhase throws; nothing here catches,
        // so failures reach the caller.
        val shared = KeyAgreement.getInstance("ECDH").run {
            init(keys.generatePrivate(PKCS8EncodedKeySpec(privBytes)))
            doPhase(keys.generatePublic(X509EncodedKeySpec(base64.decode(serverPub))), true)
            generateSecret()
        }
        // update then digest hashes the secret followed by the fingerprint's UTF-8 bytes, giving
        // 32 bytes, an AES-256 key; the fingerprint string must match the backend's exactly, since
        // colons or letter case change the key.
        val key = MessageDigest.getInstance("SHA-256").run {
            update(shared)
            digest(fingerprint.orEmpty().toByteArray(Charsets.UTF_8))
        }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, base64.decode(iv)))
        // GCM checks its 128-bit tag in doFinal, so a wrong key, IV or altered ciphertext throws
        // AEADBadTagException rather than returning text.
        return String(cipher.doFinal(base64.decode(ciphertext)), Charsets.UTF_8)
    }

    /** A locally stored (use_old) config: a hidden-string reader, so the text comes back as given. */
    fun decryptLocal(context: Context, text: String): String? = text

    /** The code shows no transform for k and i: the key comes back as given. */
    fun unscramble(k: Int, i: Int, key: String): String = key

    /** The device's current address: the first non-loopback one of an interface that is up (IPv4 first). */
    fun getIpAddress(context: Context): String? = runCatching {
        // sortedBy on a Boolean puts false first, so IPv4 addresses lead, and the stable sort
        // keeps interface order among equals; any failure, such as no interfaces at all, yields
        // null.
        NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }.filter { !it.isLoopbackAddress && !it.isLinkLocalAddress }
            .sortedBy { it !is Inet4Address }.firstOrNull()?.hostAddress
    }.getOrNull()

    /**
     * SHA-256 of the app's signing certificate, lowercase hex (with [colons]: upper case, bytes split by ':').
     * Without a certificate the package name stands in for it.
     */
    @Suppress("DEPRECATION")
    fun getFingerprint(context: Context, colons: Boolean): String? {
        val cert = runCatching {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures?.firstOrNull()
        }.getOrNull()?.toByteArray() ?: context.packageName.toByteArray()
        // Example: digest bytes starting AB 01 give "ab01..." plain or "AB:01:..." with colons.
        return if (colons) sha256Hex(cert, ":").uppercase() else sha256Hex(cert)
    }

    fun token(context: Context): String? = PreferencesStore.getInstance(context).token

    /** The token as sent in a request: Base64 of its UTF-8 bytes. */
    fun encodeToken(context: Context, token: String?): String? =
        token?.let { Base64.getEncoder().encodeToString(it.toByteArray(Charsets.UTF_8)) }

    fun getAppId(context: Context): String? = context.packageName

    /** The package to report: the given source, else the app's own package name. */
    fun getPackageName(context: Context, source: String?): String? = source ?: context.packageName
}

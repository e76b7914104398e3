/*
 * Round-trips a config through ConfigSealer and BaseAppContext.decryptConfig with a fresh P-256
 * key pair. The sealer gets the Base64 X.509 encoding of the public key; the app side gets the raw
 * PKCS#8 private key and the sealed parts, and must return the plaintext unchanged.
 */
package ixlevia.base

import backend.ConfigSealer
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test

// The app opens what the backend stand-in sealed for its key pair.
class BaseAppContextTest {
    @Test
    fun decryptConfigOpensTheBackendsSealedConfig() {
        val pair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val config = """{"outbounds":[{"protocol":"vmess"}]}"""
        val sealed = ConfigSealer.seal(config, Base64.getEncoder().encodeToString(pair.public.encoded))
        val text = BaseAppContext.decryptConfig(sealed.getValue("ciphertext"), pair.private.encoded,
            sealed.getValue("server_pub"), sealed.getValue("iv"), sealed["tag"])
        assertEquals(config, text)
    }
}

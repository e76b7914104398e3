/*
 * Obtains a config string from a V2rayConfig profile, wipes the settings, main and server stores,
 * and then imports the string under cachedSubscriptionId. When useOld is set, or when decrypting
 * the profile ciphertext throws, the string comes from the stored remark instead. That remark is
 * decrypted locally and then passed through unscramble.
 */
package ixlevia.ui.homei

import ang.util.ConfigImporter
import ang.util.MmkvManager
import app.v2ray.V2rayConfig
import ixlevia.base.BaseAppContext
import ixlevia.checker.cachedSubscriptionId
import ixlevia.checker.recordException

internal suspend fun addV2rayCoroutine(model: MainViewModel, profile: V2rayConfig) {
    val app = model.application
    val privBytes = profile.privBytes!!
    val serverPub = profile.serverPub.toString()
    val iv = profile.iv.toString()
    val fingerprint = profile.tag ?: BaseAppContext.getFingerprint(model.application, false)
    val useOld = profile.useOld == true
    var key: String? = null
    // The defaults 11 and 15 are passed to unscramble unless the profile's retries and sortIndex
    // override them, each one independently.
    var k = 11
    var i = 15
    if (useOld) {
        key = profile.remark?.let {
            BaseAppContext.decryptLocal(app, it)
        }
        // unscramble runs only when the decrypted remark is non-null and longer than 16
        // characters; a shorter result is used unchanged.
        if (key != null && key.isNotEmpty() && key.length > 16) {
            profile.retries?.let { k = it }
            profile.sortIndex?.let { i = it }
            key = BaseAppContext.unscramble(k, i, key)
        }
    } else {
        try {
            key = profile.ciphertext?.let {
                BaseAppContext.decryptConfig(it, privBytes, serverPub, iv, fingerprint)
            }
        } catch (e: Exception) {
            recordException(e)
            // Fall back to the locally stored config
            key = profile.remark?.let {
                BaseAppContext.decryptLocal(app, it)
            }
            if (key != null && key.isNotEmpty() && key.length > 16) {
                profile.retries?.let { k = it }
                profile.sortIndex?.let { i = it }
                key = BaseAppContext.unscramble(k, i, key)
            }
        }
    }
    val config = key.toString()

    try {
        // All three stores are cleared before the import, so a failing import leaves them empty;
        // its exception is printed, not rethrown.
        MmkvManager.settingsStorage.clearAll()
        MmkvManager.mainStorage.clearAll()
        MmkvManager.serverStorage.clearAll()

        ConfigImporter.importConfig(config, cachedSubscriptionId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

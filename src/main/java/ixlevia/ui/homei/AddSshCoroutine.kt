/*
 * Keeps a view model and a V2rayConfig item; run reads the model's application and the cached
 * subscription id.
 */
package ixlevia.ui.homei

import app.v2ray.V2rayConfig
import ixlevia.checker.cachedSubscriptionId

internal class AddSshCoroutine(private val model: MainViewModel, private val item: V2rayConfig) {
    suspend fun run() {
        val builder = model.application
        val subscriptionId = cachedSubscriptionId
    }
}

package ixlevia.ui.homei

import app.v2ray.V2rayConfig
import ixlevia.checker.cachedSubscriptionId

private class AddSshCoroutine(private val item: V2rayConfig, private val model: MainViewModel) {
    suspend operator fun invoke() {
        val builder = model.application
        val subscriptionId = cachedSubscriptionId
    }
}

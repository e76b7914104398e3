/*
 * Reports a "User Disconnect" analytics event of type 3, built from the caller's server, network
 * and user values plus the IP, ISP, VPN type and VIP flag stored in preferences. It waits 500 ms,
 * then sends the event through the repository and awaits it, or enqueues it with WorkManager when
 * no repository is given.
 */
package ixlevia.checker

import analytics.AnalyticsEvent
import androidx.work.WorkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import ixlevia.YashaApplication
import ixlevia.checker.workmanager.EventWorkFactory
import ixlevia.network.repositories.ApiRepository
import ixlevia.storage.sharedpreferences.PreferencesStore

internal class UserDisconnectEventLogger(
    private val networkType: String?,
    private val preferences: PreferencesStore?,
    private val serverType: String,
    private val serverName: String,
    private val userId: String,
    private val repository: ApiRepository?
) {
    suspend operator fun invoke() {
        delay(500)
        // A missing preferences or IP info becomes the literal text "null" through toString().
        val ipAddr = preferences?.ipInfo?.query.toString()
        val ispName = preferences?.ipInfo?.asName.toString()
        val vpnType = preferences?.v2rayConfig?.type.toString()
        val isVip = preferences?.configData?.isEnabled
        val eventType = AnalyticsEvent(
            3,
            serverType,
            "User Disconnect",
            serverName,
            isVip,
            ispName,
            networkType.toString(),
            ipAddr,
            userId,
            vpnType
        )
        // Without a repository the event is queued as background work instead
        if (repository == null) {
            WorkManager
                .getInstance(YashaApplication.instance())
                .enqueue(EventWorkFactory.create(eventType))
        } else {
            // collect() drains the returned flow, so invoke finishes only after the send does.
            repository.sendEvent(eventType).collect()
        }
    }
}

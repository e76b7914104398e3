package ixlevia.checker

import analytics.AnalyticsEvent
import androidx.work.WorkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import ixlevia.YashaApplication
import ixlevia.checker.workmanager.EventWorkFactory
import ixlevia.network.repositories.ApiRepository
import ixlevia.storage.sharedpreferences.PreferencesStore

/**
 * Sends a "Wrong TKFM" event with type 7; a null subscription or network type is sent as "null".
 */
internal class WrongTkfmEventLogger(
    private val subscription: String?,
    private val networkType: String?,
    private val preferences: PreferencesStore?,
    private val userId: String,
    private val repository: ApiRepository?
) {
    suspend operator fun invoke() {
        delay(500)
        val subscriptionText = subscription.toString()
        val network = networkType.toString()
        val ipAddr = preferences?.ipInfo?.query.toString()
        val ispName = preferences?.ipInfo?.asName.toString()
        val vpnType = preferences?.v2rayConfig?.type.toString()
        val isVip = preferences?.configData?.isEnabled
        // The second field is empty here, the subscription goes fourth, the network seventh and the
        // user ninth.
        val eventType = AnalyticsEvent(
            7,
            "",
            "Wrong TKFM",
            subscriptionText,
            isVip,
            ispName,
            network,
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
            // collect suspends until the send flow completes.
            repository.sendEvent(eventType).collect()
        }
    }
}

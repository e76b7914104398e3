/*
 * Builds connect and disconnect analytics events from the arguments and stored preferences after a
 * half-second pause. Each event is sent directly through the repository when one is given;
 * otherwise it is queued with WorkManager. JvmMultifileClass merges these functions into the
 * AnalyticsKt facade class together with any other files that share that name.
 */
@file:JvmName("AnalyticsKt")
@file:JvmMultifileClass

package ixlevia.checker

import analytics.AnalyticsEvent
import androidx.work.WorkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import ixlevia.YashaApplication
import ixlevia.network.repositories.ApiRepository
import ixlevia.storage.sharedpreferences.PreferencesStore

suspend fun logConnectEventCoroutine(
    networkType: String?,
    preferencesStore: PreferencesStore?,
    serverType: String,
    serverName: String,
    userId: String?,
    repository: ApiRepository?
) {
    // Preferences are read only after this pause, so the event holds the values present at that
    // point.
    delay(500)
    // Arguments go into differently named fields, for example serverName into appVersion. Calling
    // toString on a nullable value gives the text "null", so a missing ipInfo sends "null" as
    // networkOperator. isSmart stays null.
    val event = AnalyticsEvent(
        eventType = 1,
        apiKey = serverType,
        type = "Connect",
        appVersion = serverName,
        isSmart = preferencesStore?.configData?.isEnabled,
        networkOperator = preferencesStore?.ipInfo?.asName.toString(),
        location = networkType.toString(),
        dns = preferencesStore?.ipInfo?.query.toString(),
        packageName = userId,
        ver = preferencesStore?.v2rayConfig?.type.toString()
    )
    //enqueue worker for event when there is no repository
    if (repository==null) {
        // Without a repository, delivery is handed to a WorkManager work request that runs outside
        // this coroutine.
        val workRequest = ixlevia.checker.workmanager.EventWorkFactory.create(event)
        WorkManager.getInstance(YashaApplication.instance()).enqueue(workRequest)
    }else {
        // Collecting suspends until the flow completes, and its exceptions reach the caller.
        repository.sendEvent(event).collect()
    }

}

/**
 * Same as logConnectEventCoroutine, except that eventType 2 marks a disconnect.
 */
suspend fun logDisconnectEventCoroutine(
    networkType: String?,
    preferencesStore: PreferencesStore?,
    serverType: String,
    serverName: String,
    userId: String?,
    repository: ApiRepository?
) {
    // Uses the same mapping and delivery as the connect event.
    delay(500)
    val event = AnalyticsEvent(
        eventType = 2,
        apiKey = serverType,
        type = "App Disconnect",
        appVersion = serverName,
        isSmart = preferencesStore?.configData?.isEnabled,
        networkOperator = preferencesStore?.ipInfo?.asName.toString(),
        location = networkType.toString(),
        dns = preferencesStore?.ipInfo?.query.toString(),
        packageName = userId,
        ver = preferencesStore?.v2rayConfig?.type.toString()
    )
    //enqueue worker for event when there is no repository
    if (repository==null) {
        val workRequest = ixlevia.checker.workmanager.EventWorkFactory.create(event)
        WorkManager.getInstance(YashaApplication.instance()).enqueue(workRequest)
    }else {
        repository.sendEvent(event).collect()
    }
}

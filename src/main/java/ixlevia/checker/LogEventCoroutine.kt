/*
 * Builds a LogEvent with the fixed code 8 and a fixed message, filled from the stored config, IP
 * info and the caller's values. It then either sends the event through the API repository or hands
 * it to WorkManager as a queued work request.
 */
package ixlevia.checker

import androidx.work.WorkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import models.LogEvent
import ixlevia.YashaApplication
import ixlevia.checker.workmanager.EventWorkFactory
import ixlevia.network.repositories.ApiRepository
import ixlevia.storage.sharedpreferences.PreferencesStore

internal suspend fun logEventCoroutine(
    networkType: String?,
    preferencesStore: PreferencesStore?,
    serverType: String?,
    serverName: String?,
    userId: String?,
    apiRepository: ApiRepository?
) {
    // Suspends for 500 ms before the event is built, so the stored values are read after the wait.
    delay(500)
    // toString on a nullable value yields the string "null", so missing preferences become "null"
    // here; isPremium and userId are passed as they are and may be null.
    val event = LogEvent(
        8,
        serverType,
        "No RX/TX disconnected 8",
        serverName,
        preferencesStore?.configData?.isPremium,
        preferencesStore?.ipInfo?.country.toString(),
        networkType.toString(),
        preferencesStore?.ipInfo?.query.toString(),
        userId,
        preferencesStore?.v2rayConfig?.type.toString()
    )

    if (apiRepository == null) {
        // Without a repository the event is queued for the work manager
        val yashaApplication = YashaApplication.instance()
        val workRequest = EventWorkFactory.create(event)
        val wm = WorkManager.getInstance(yashaApplication)
        wm.enqueue(workRequest)
    } else
        apiRepository.sendEvent(event).collect()
}

/*
 * Connects WorkManager to the app's ApiRepository. create packs an AddLogRequest as Gson JSON into
 * input data under EVENT, and EventWorker reads it back and sends it. EventWorkFactory builds both
 * workers with a repository taken from its provider. The factory has to be installed in
 * WorkManager's configuration for these workers to get a repository. Any other class name returns
 * null, which leaves creation to WorkManager's default factory.
 */
package ixlevia.checker.workmanager

import addlog.AddLogRequest
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.google.gson.Gson
import ixlevia.network.base.NetworkSuccess
import ixlevia.network.repositories.ApiRepository
import kotlinx.coroutines.flow.last

/** The app's WorkerFactory: the event and usage workers get the graph's repository. */
class EventWorkFactory(private val repository: () -> ApiRepository) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        when (workerClassName) {
            // The provider is called once for each worker created, so each worker gets whatever
            // repository the provider returns at that moment.
            EventWorker::class.java.name -> EventWorker(appContext, workerParameters, repository())
            UserUsageWorker::class.java.name -> UserUsageWorker(appContext, workerParameters, repository())
            else -> null
        }

    companion object {
        const val EVENT = "EVENT"

        /** Work that sends [event] to the backend log (for callers without a repository). */
        fun create(event: AddLogRequest): WorkRequest = OneTimeWorkRequest.Builder(EventWorker::class.java)
            .setInputData(Data.Builder().putString(EVENT, Gson().toJson(event)).build()).build()
    }
}

/** Sends the queued event; it is tried again later while the backend does not take it. */
class EventWorker(context: Context, params: WorkerParameters, private val repository: ApiRepository) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val event = Gson().fromJson(inputData.getString(EventWorkFactory.EVENT), AddLogRequest::class.java)
        // last() waits for the final value and so skips Loading. Any NetworkError returns retry,
        // and WorkManager then runs the work again under its backoff policy.
        return if (repository.sendEvent(event).last() is NetworkSuccess) Result.success() else Result.retry()
    }
}

/** Uploads the USER_USAGE payload (its body is doWorkInternal). */
class UserUsageWorker(context: Context, params: WorkerParameters, val repository: ApiRepository) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = doWorkInternal()
}

/*
 * Runs the user-usage upload for UserUsageWorker: it parses the USER_USAGE JSON input, posts it
 * through the repository and reports success, or failure on any throwable.
 */
package ixlevia.checker.workmanager

import androidx.work.ListenableWorker
import com.google.gson.Gson
import zj.UserUsage

internal suspend fun UserUsageWorker.doWorkInternal(): ListenableWorker.Result {
    return try {
        val json = inputData.getString("USER_USAGE")
        val data = Gson().fromJson(json, UserUsage::class.java)
        repository.postUserUsage(data).collect {}
        ListenableWorker.Result.success()
    } catch (e: Throwable) {
        return ListenableWorker.Result.failure()
    }
}

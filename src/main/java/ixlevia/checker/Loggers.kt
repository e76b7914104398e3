/*
 * Gives logConnectStatus two more entry points: a Kotlin object that takes only the status, and a
 * JvmStatic form for Java that passes the subscription on with a null repository.
 */
package ixlevia.checker

import android.content.Context

// Other call forms of logConnectStatus, the one status logger.
object ConnectionLogger {
    fun logConnectStatus(connectStatus: Int) = ixlevia.checker.logConnectStatus(connectStatus)
}

/** Java's form: the status, the caller's context (no repository: the event goes through the work queue), a note. */
object StatusLogger {
    @JvmStatic
    fun log(connectStatus: Int, context: Context?, subscription: String?) = logConnectStatus(connectStatus, null, subscription)
}

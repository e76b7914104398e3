/*
 * Reports a VPN connection status change to three places: a Firebase Analytics "Connect_Status"
 * event, a Crashlytics non-fatal record through recordException, and a per-status event logger run
 * in a GlobalScope coroutine. logConnectStatus first reads the server config, user id and network
 * type from PreferencesStore once. The branch for the given status then fills the shared bundle,
 * records the report and launches its logger with those captured values. The Analytics event is
 * logged synchronously at the end, while the logger coroutine may still be running. apiRepository
 * goes to every logger; subscription reaches only the status 7 logger.
 */
package ixlevia.checker

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ixlevia.YashaApplication
import ixlevia.base.getUserId
import ixlevia.network.repositories.ApiRepository
import ixlevia.storage.sharedpreferences.PreferencesStore

/**
 * Status codes 1 to 8 each add a bundle entry, send a Crashlytics record and start a logging
 * coroutine. Any other code logs only the "server" entry.
 */
fun logConnectStatus(
    connectStatus: Int, apiRepository: ApiRepository? = null, subscription: String? = null
) {
    // The application instance supplies the context, so callers need not hold one. It is used for
    // the preferences store, the user id and the connectivity service.
    val context = YashaApplication.instance()
    val bundle = Bundle()
    // Every read from this store below goes through ?., so a null store gives null values or
    // "null" text rather than a crash.
    val preferencesManager = PreferencesStore.getInstance(context)
    val userId = getUserId(context)
    // A missing config yields the text "null-null".
    val serverName =
        preferencesManager?.v2rayConfig?.name + "-" + preferencesManager?.v2rayConfig?.subName
    // toString on a null remark gives the text "null", so serverType is never null.
    val serverType = preferencesManager?.v2rayConfig?.remark.toString()

    // Null when preferences are unavailable. The loggers then receive a null network type.
    val networkType = preferencesManager?.let {
        getNetworkType(context, it)
    }
    // The status checks are separate ifs, but each code equals at most one of them, so one branch
    // runs or none does. For example, status 3 puts "user disconnected <server>" under
    // connect_status, records a Throwable and launches UserDisconnectEventLogger.
    if (connectStatus == 1) {
        bundle.putString("connect_status", "connected $serverName")
        bundle.putString("userId", userId)
        // Only an explicit false skips the record. Missing preferences or config still report.
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            // The Throwable is never thrown. It only carries the message into Crashlytics.
            val report = Throwable(
                "Connect_Status connected   Server=> $serverName id=>${preferencesManager?.v2rayConfig?.serverId}"
            )
            recordException(report)
        }
        // GlobalScope coroutines outlive the caller. This function returns, and logs to Analytics,
        // before the events are sent.
        GlobalScope.launch {
            // networkType, serverType, serverName and userId are strings captured before launch,
            // so they describe the config at call time. preferencesManager is the live store
            // itself.
            logConnectEventCoroutine(
                networkType,
                preferencesManager,
                serverType,
                serverName,
                userId,
                apiRepository
            )
        }
    }
    // Status 2 follows the same steps as status 1, with "app disconnected" text and the disconnect
    // logger.
    if (connectStatus == 2) {
        bundle.putString("connect_status", "app disconnected $serverName")
        bundle.putString("userId", userId)
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            val report = Throwable(
                "Connect_Status app disconnected   Server=> $serverName id=>${preferencesManager?.v2rayConfig?.serverId}"
            )
            recordException(report)
        }
        GlobalScope.launch {
            logDisconnectEventCoroutine(
                networkType,
                preferencesManager,
                serverType,
                serverName,
                userId,
                apiRepository
            )
        }
    }
    if (connectStatus == 3) {
        bundle.putString("connect_status", "user disconnected $serverName")
        bundle.putString("userId", userId)
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            val report = Throwable(
                "Connect_Status user disconnected   Server=> $serverName id=>${preferencesManager?.v2rayConfig?.serverId}"
            )
            recordException(report)
        }
        GlobalScope.launch {
            // The logger is built with the captured values and then invoked, so its whole run
            // happens inside this coroutine.
            UserDisconnectEventLogger(
                networkType,
                preferencesManager,
                serverType,
                serverName,
                userId,
                apiRepository
            )()
        }
    }
    // Statuses 4, 5 and 6 differ only in their text, which includes the number, and in their
    // logger class.
    if (connectStatus == 4) {
        bundle.putString("connect_status", "Limit time Disconnect 4 $serverName")
        bundle.putString("userId", userId)
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            val report = Throwable(
                "Connect_Status Limit time Disconnect 4 Server=> $serverName id=>${preferencesManager?.v2rayConfig?.serverId}"
            )
            recordException(report)
        }
        GlobalScope.launch {
            LimitTimeDisconnect4EventLogger(
                networkType,
                preferencesManager,
                serverType,
                serverName,
                userId,
                apiRepository
            )()
        }
    }
    if (connectStatus == 5) {
        bundle.putString("connect_status", "time finish disconnected 5 $serverName")
        bundle.putString("userId", userId)
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            val report = Throwable(
                "Connect_Status time finish disconnected  5 Server=> $serverName id=>${preferencesManager?.v2rayConfig?.serverId}"
            )
            recordException(report)
        }
        GlobalScope.launch {
            LimitTimeDisconnect5EventLogger(
                networkType,
                preferencesManager,
                serverType,
                serverName,
                userId,
                apiRepository
            )()
        }
    }
    if (connectStatus == 6) {
        bundle.putString("connect_status", "limit time disconnected 6 $serverName")
        bundle.putString("userId", userId)
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            val report = Throwable(
                "Connect_Status limit time disconnected 6 Server=> $serverName id=>${preferencesManager?.v2rayConfig?.serverId}"
            )
            recordException(report)
        }
        GlobalScope.launch {
            LimitTimeDisconnect6EventLogger(
                networkType,
                preferencesManager,
                serverType,
                serverName,
                userId,
                apiRepository
            )()
        }
    }
    // Status 7 uses the key "Wrong TKFM" with the user id as its value, and sets no
    // connect_status.
    if (connectStatus == 7) {
        bundle.putString("Wrong TKFM", userId)
        bundle.putString("userId", userId)
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            // The record for this status carries the user id instead of the server name and id.
            val report = Throwable(
                "Wrong TKFMuserId = >$userId"
            )
            recordException(report)
        }
        GlobalScope.launch {
            // Status 7 passes the subscription and no server fields.
            WrongTkfmEventLogger(
                subscription,
                networkType,
                preferencesManager,
                userId,
                apiRepository
            )()
        }
    }
    // Status 8 uses the same steps with "No RX/TX" text and logEventCoroutine.
    if (connectStatus == 8) {
        bundle.putString("connect_status", "No RX/TX disconnected 8 $serverName")
        bundle.putString("userId", userId)
        if (preferencesManager?.configData?.isCrashReportEnabled != false) {
            val report = Throwable(
                "Connect_Status No RX/TX disconnected 8 Server=> $serverName id=>${preferencesManager?.v2rayConfig?.serverId}"
            )
            recordException(report)
        }
        GlobalScope.launch {
            logEventCoroutine(
                networkType,
                preferencesManager,
                serverType,
                serverName,
                userId,
                apiRepository
            )
        }
    }
    // Added for every status code, including unknown ones.
    bundle.putString(
        "server", serverName + " id=>" + preferencesManager?.v2rayConfig?.serverId
    )
    // Uses the default FirebaseApp, which must be initialised before this call.
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(
        FirebaseApp.getInstance().applicationContext
    )
    // The event is sent after the branches, so it holds the branch's keys plus the server entry.
    // For example, status 3 sends connect_status, userId and server.
    mFirebaseAnalytics.logEvent("Connect_Status", bundle)
}

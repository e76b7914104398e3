// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): no push server. The token
// is a random id made once per process; the service hands a started intent's extras to
// onMessageReceived (action NEW_TOKEN with extra "token" goes to onNewToken).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = Tasks.forResult(deviceToken)

    companion object {
        private val deviceToken by lazy { UUID.randomUUID().toString() }
        private val instance = FirebaseMessaging()
        fun getInstance() = instance
    }
}

class RemoteMessage(private val extras: Bundle) {
    /** The sender's key/value pairs: the extras without the transport's own keys. */
    val data: Map<String, String> by lazy {
        // Keeps message_type and collapse_key, which FCM's RemoteMessage also leaves out of data.
        extras.keySet().filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it == "from" }
            .mapNotNull { k -> extras.getString(k)?.let { k to it } }.toMap()
    }
}

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras ?: Bundle()
        if (intent?.action == ACTION_NEW_TOKEN) onNewToken(extras.getString("token").orEmpty())
        else onMessageReceived(RemoteMessage(extras))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object { const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN" }
}

/*
 * Each matching start launches one ping task on an IO scope; the supervisor job keeps one failed
 * task from cancelling the others, and destroying the service cancels every pending one.
 */
package ang.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Measures profiles' delays: a start with "key" 7 and a profile guid as "content" runs RealPingTask (answer: 71). */
class V2RayTestService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val guid = intent?.getStringExtra("content")
        // A missing key reads as 0 and a missing guid as null, so such starts are ignored.
        if (intent?.getIntExtra("key", 0) == 7 && guid != null) {
            scope.launch { RealPingTask(this@V2RayTestService, guid)(this) }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}

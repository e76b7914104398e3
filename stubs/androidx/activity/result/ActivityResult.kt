// Stand-in for the AndroidX activity-result API (androidx.activity.result): launchers start the
// contract's intent for a result; the owner's onActivityResult hands the parsed result to the callback.
package androidx.activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ActivityResult(val resultCode: Int, val data: Intent?)

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}

/** The request codes and callbacks of one activity or fragment. */
internal class ResultCallbacks(private val context: () -> Context, private val start: (Intent, Int) -> Unit) {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()
    private var next = 0x1A00

    fun <I, O> register(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
        val code = next++
        callbacks[code] = { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) = start(contract.createIntent(context(), input), code)
        }
    }

    /**
     * Calls the callback at once, unlike AndroidX, which holds a result until its owner is
     * started.
     */
    fun dispatch(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbacks[requestCode]?.let { it(resultCode, data); true } ?: false
}

// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): a result that completes
// once; listeners run on the main thread, also when added after completion.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CancellationException

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface OnFailureListener { fun onFailure(e: Exception) }
fun interface OnCanceledListener { fun onCanceled() }
fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)

internal fun onMain(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

class Task<T> internal constructor() {
    private val pending = ArrayList<() -> Unit>()
    private var value: T? = null
    private var isComplete = false
    private var isCanceled = false
    private var exception: Exception? = null
    val isSuccessful: Boolean get() = isComplete && !isCanceled && exception == null

    val result: T
        get() = synchronized(this) {
            check(isComplete) { "Task is not yet complete" }
            if (isCanceled) throw CancellationException("Task is already canceled.")
            exception?.let { throw RuntimeExecutionException(it) }
            @Suppress("UNCHECKED_CAST") (value as T)
        }

    fun <X : Throwable> getResult(type: Class<X>): T {
        synchronized(this) { exception?.let { if (type.isInstance(it)) throw type.cast(it)!! } }
        return result
    }

    fun addOnSuccessListener(l: OnSuccessListener<in T>) = listen { if (isSuccessful) l.onSuccess(result) }
    fun addOnFailureListener(l: OnFailureListener) = listen { if (!isCanceled) exception?.let(l::onFailure) }
    fun addOnCanceledListener(l: OnCanceledListener) = listen { if (isCanceled) l.onCanceled() }
    fun addOnCompleteListener(l: OnCompleteListener<T>) = listen { l.onComplete(this) }

    private fun listen(run: () -> Unit): Task<T> {
        synchronized(this) { if (!isComplete) { pending += run; return this } }
        onMain(run)
        return this
    }

    internal fun complete(v: T?, e: Exception?, canceled: Boolean): Boolean {
        val runs = synchronized(this) {
            if (isComplete) return false
            value = v; exception = e; isCanceled = canceled; isComplete = true
            pending.toList().also { pending.clear() }
        }
        runs.forEach(::onMain)
        return true
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(result: T) = check(task.complete(result, null, false)) { "Task is already complete" }
    fun setException(e: Exception) = check(task.complete(null, e, false)) { "Task is already complete" }
}

object Tasks {
    @JvmStatic fun <T> forResult(result: T): Task<T> = TaskCompletionSource<T>().apply { setResult(result) }.task
    @JvmStatic fun <T> forException(e: Exception): Task<T> = TaskCompletionSource<T>().apply { setException(e) }.task
}

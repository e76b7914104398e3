/*
 * Sends any Throwable to Crashlytics as a non-fatal record. The top-level function, the Throwable
 * extension and the CrashReport object all use the same code, and Java callers see it through the
 * AnalyticsKt facade.
 */
@file:JvmName("AnalyticsKt")
@file:JvmMultifileClass

package ixlevia.checker

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Exceptions (not Errors) from Crashlytics are dropped, so reporting failures never reach the
 * caller.
 */
fun recordException(webServiceRegister: Throwable){
    try {
        FirebaseCrashlytics
            .getInstance()
            .recordException(webServiceRegister)
    }
    catch (e:Exception){}
}

@JvmName("recordThrowable")
fun Throwable.recordException() = recordException(this)

object CrashReport {
    fun recordException(e: Throwable) = ixlevia.checker.recordException(e)
}

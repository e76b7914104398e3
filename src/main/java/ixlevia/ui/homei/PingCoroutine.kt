package ixlevia.ui.homei

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Marks the ping as timed out when no result arrived within 8 seconds
internal suspend fun pingCoroutine(
    triggerRef: Ref.ObjectRef<Any?>,
    fragment: MainFragment
) {
    delay(8000L)
    // A non-null element means a result arrived within the 8 seconds, so nothing happens.
    if (triggerRef.element == null) {
        fragment.viewModel.pingTimedOut = true
        fragment.onNextCheck()
    }
}

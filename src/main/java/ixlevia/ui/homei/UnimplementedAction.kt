/*
 * Activity-result callback that throws NullPointerException for any result received.
 */
package ixlevia.ui.homei

import androidx.activity.result.ActivityResult

private class UnimplementedAction : (ActivityResult) -> Unit {
    override fun invoke(value: ActivityResult) = throw NullPointerException()

}

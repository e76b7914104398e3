// Stand-in for Play In-App Review (com.google.android.play.core.review): the flow is requested and
// "launched" at once; no review UI is shown.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewInfo internal constructor()

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?>
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow() = Tasks.forResult(ReviewInfo())
        // Completes at once and shows nothing, unlike Play, which may show a review card over the
        // activity.
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) = Tasks.forResult<Void?>(null)
    }
}

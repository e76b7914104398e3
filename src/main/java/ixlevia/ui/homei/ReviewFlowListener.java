/*
 * Completes the in-app review request started by MainYashaActivity. When the request task
 * succeeds, its ReviewInfo result is handed to launchReviewFlow on the same ReviewManager. When it
 * fails, the app instead opens its own store listing, found by package name.
 */
package ixlevia.ui.homei;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowListener implements OnCompleteListener {
    public final ReviewManager manager;
    public final MainYashaActivity activity;

    public ReviewFlowListener(ReviewManager reviewClient, MainYashaActivity mainYashaActivity) {
        this.manager = reviewClient;
        this.activity = mainYashaActivity;
    }

    @Override
    public final void onComplete(Task task) {
        int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
        ReviewManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        MainYashaActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // getResult is cast to ReviewInfo, so the task given here must be the one returned for
            // a review request.
            Task flowTask = manager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
            Intrinsics.checkNotNullExpressionValue(flowTask, "launchReviewFlow(...)");
            // The review flow's completion is received and ignored, whatever the user did.
            flowTask.addOnCompleteListener(done -> { });
        } else {
            // Falls back to the store page when no review flow is available.
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}

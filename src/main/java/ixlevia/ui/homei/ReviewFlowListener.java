package ixlevia.ui.homei;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import checks.NullChecks;
import listeners.TaskCompleteListener;
import review.ReviewClient;
import reviewflow.ReviewData;
import reviewflow.ReviewDataImpl;
import reviewflow.ReviewResultReceiver;

/**
 * Handles the review request result. It launches the review flow when a result arrives; a failed
 * request opens the app's store page instead.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final ReviewClient manager;
    public final MainYashaActivity activity;

    public ReviewFlowListener(ReviewClient reviewClient, MainYashaActivity mainYashaActivity) {
        this.manager = reviewClient;
        this.activity = mainYashaActivity;
    }

    @Override
    public final void onComplete(Task task) {
        int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
        ReviewClient manager = this.manager;
        NullChecks.checkParameter(manager, "$manager");
        MainYashaActivity activity = this.activity;
        NullChecks.checkParameter(activity, "this$0");
        NullChecks.checkParameter(task, "task");
        if (task.isSuccessful()) {
            ReviewDataImpl result = (ReviewDataImpl) (ReviewData) task.getResult();
            Task flowTask;
            // A no-op review yields an already-completed task and shows nothing.
            if (result.isNoOp) {
                flowTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", result.confirmationIntent);
                // The wrapper receives the decor view's current system UI visibility flags.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource source = new TaskCompletionSource<>();
                // flowTask comes from this source, which the receiver is given to complete.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.handler, source));
                activity.startActivity(intent);
                flowTask = source.getTask();
            }
            NullChecks.checkResult(flowTask, "launchReviewFlow(...)");
            // The flow's outcome is not inspected beyond this listener.
            flowTask.addOnCompleteListener(new TaskCompleteListener(1));
        } else {
            // Falls back to the store page when no review flow is available.
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}

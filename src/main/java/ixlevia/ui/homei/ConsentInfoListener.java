/*
 * Serves both as the success listener for a consent-information update and as a failure listener
 * for a task owned by MainYashaActivity. On success it ignores kind and shows the consent form
 * only when ads cannot yet be requested. On failure it logs an analytics event and records an
 * exception, both carrying the exception message. It also launches a job in the main view model's
 * scope, with kind choosing the job and the message tag.
 */
package ixlevia.ui.homei;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ixlevia.checker.AnalyticsKt;

public final class ConsentInfoListener implements OnFailureListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Selects the failure branch: 1 runs ActivityTokenJob, and any other value runs
     * ActivityTestJob.
     */
    public final int kind;
    public final FragmentActivity activity;

    public ConsentInfoListener(FragmentActivity fragmentActivity, int kind) {
        this.kind = kind;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        int staticFlag = MainFragment.STATIC_FLAG;
        FragmentActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$it");
        ConsentCallback consentCallback = new ConsentCallback();
        // Loads and shows the consent form only while ads may not be requested yet.
        if (!UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentCallback);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        int kind = this.kind;
        // onFailure requires the activity to be a MainYashaActivity; any other FragmentActivity
        // makes this cast throw ClassCastException.
        MainYashaActivity mainYashaActivity = (MainYashaActivity) this.activity;
        switch (kind) {
            case 1: {
                int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainYashaActivity, "this$0");
                Intrinsics.checkNotNullParameter(exception, "exception");
                // The event name is built from the message, so an exception without one logs an
                // event named error_null.
                FirebaseAnalytics.getInstance(mainYashaActivity).logEvent("error_" + exception.getMessage(), null);
                // The job runs in viewModelScope, so it is cancelled when the main view model is
                // cleared, not when this listener goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainYashaActivity.getMainViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ActivityTokenJob(mainYashaActivity).run(continuation));
                AnalyticsKt.recordException(new Throwable("Error-g-tok-b=> " + exception.getMessage()));
                return;
            }
            default: {
                int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(mainYashaActivity, "this$0");
                Intrinsics.checkNotNullParameter(exception, "exception");
                FirebaseAnalytics.getInstance(mainYashaActivity).logEvent("error_" + exception.getMessage(), null);
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainYashaActivity.getMainViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ActivityTestJob(mainYashaActivity).run(continuation));
                AnalyticsKt.recordException(new Throwable("Error-g-tok=> " + exception.getMessage()));
                return;
            }
        }
    }
}

package ixlevia.ui.homei;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import checks.NullChecks;
import common.CommonUtils;
import scope.Scopes;
import strings.StringJoin;
import ixlevia.checker.AnalyticsKt;

/**
 * kind only affects onFailure; the success path ignores it and uses activity without a cast.
 */
public final class ConsentInfoListener implements OnFailureListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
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
        NullChecks.checkParameter(activity, "$it");
        ConsentCallback consentCallback = new ConsentCallback();
        // Loads and shows the consent form only while ads may not be requested yet.
        if (!UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, consentCallback);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        int kind = this.kind;
        // The cast requires a MainYashaActivity; any other FragmentActivity fails here with
        // ClassCastException.
        MainYashaActivity mainYashaActivity = (MainYashaActivity) this.activity;
        switch (kind) {
            // Kind 1 launches ActivityTokenJob; any other kind launches ActivityTestJob. Each
            // records the error with its own prefix.
            case 1: {
                int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
                NullChecks.checkParameter(mainYashaActivity, "this$0");
                NullChecks.checkParameter(exception, "exception");
                // A null message gives the event name "error_null".
                mainYashaActivity.getEventLogger().log("error_" + exception.getMessage());
                CommonUtils.launch(Scopes.viewModelScope(mainYashaActivity.getMainViewModel()), null, null, new ActivityTokenJob(mainYashaActivity, null), 3);
                AnalyticsKt.recordException(new Throwable(StringJoin.concat("Error-g-tok-b=> ", exception.getMessage())));
                return;
            }
            default: {
                int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
                NullChecks.checkParameter(mainYashaActivity, "this$0");
                NullChecks.checkParameter(exception, "exception");
                mainYashaActivity.getEventLogger().log("error_" + exception.getMessage());
                CommonUtils.launch(Scopes.viewModelScope(mainYashaActivity.getMainViewModel()), null, null, new ActivityTestJob(mainYashaActivity, null), 3);
                AnalyticsKt.recordException(new Throwable(StringJoin.concat("Error-g-tok=> ", exception.getMessage())));
                return;
            }
        }
    }
}

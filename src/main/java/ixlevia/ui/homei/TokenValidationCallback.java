/*
 * Handles the result of a barcode scan and turns a valid scanned code into a device activation. A
 * missing or blank scan shows the not_valid message, and a code that fails the prefix and length
 * check shows a fixed Not Valid! text. An accepted code is wrapped in an ActivationRequest with
 * the device id and client info. The model is marked as loading, then ActiveDeviceCoroutine sends
 * the request in the main view model's scope.
 */
package ixlevia.ui.homei;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import request.ActivationRequest;
import com.journeyapps.barcodescanner.ScanIntentResult;
import senso.vpn.android.R;
import ixlevia.base.DeviceUtils;
import ixlevia.checker.AnalyticsKt;
import ixlevia.checker.ClientInfo;

public final class TokenValidationCallback implements ActivityResultCallback<ScanIntentResult> {
    public final MainYashaActivity activity;

    public TokenValidationCallback(MainYashaActivity mainYashaActivity) {
        this.activity = mainYashaActivity;
    }

    @Override
    public final void onActivityResult(ScanIntentResult scanResult) {
        int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
        MainYashaActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Covers both a null result and a result that carries no contents.
        if ((scanResult != null ? scanResult.contents : null) == null) {
            String string = activity.getString(R.string.not_valid);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            activity.showSnackbar(string);
        } else {
            String contents = scanResult.contents;
            if (contents != null) {
                try {
                    String string;
                    if (contents.isBlank()) {
                        string = activity.getString(R.string.not_valid);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    } else {
                        // Only short codes with the expected prefix are sent for activation.
                        if (contents.startsWith("azsoft_") && contents.length() < 25) {
                            // The prefix is 7 characters, so a code may carry at most 17 more: 24
                            // characters in all passes, and 25 fails.
                            MainViewModel model = activity.getMainViewModel();
                            ActivationRequest request = new ActivationRequest(DeviceUtils.getDeviceId(activity), contents, ClientInfo.get());
                            model.setLoading(true);
                            // launch returns at once, so exceptions raised inside the coroutine
                            // never reach the catch below, which covers only building the request
                            // and starting the launch.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(model), new ViewModelErrorHandler(model), CoroutineStart.DEFAULT, (scope, continuation) -> new ActiveDeviceCoroutine(model, request).run(continuation));
                            return;
                        }
                        string = "Not Valid!";
                    }
                    activity.showSnackbar(string);
                } catch (Exception exception) {
                    AnalyticsKt.recordException(exception);
                    String string = activity.getString(R.string.not_valid);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity.showSnackbar(string);
                }
            }
        }
    }
}

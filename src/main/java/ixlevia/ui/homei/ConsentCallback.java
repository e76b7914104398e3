package ixlevia.ui.homei;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Passed as the dismiss listener to the consent form loader. It does nothing on dismissal.
 */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    @Override
    public void onConsentFormDismissed(FormError formError) {
    }
}

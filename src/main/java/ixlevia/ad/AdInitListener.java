/*
 * Receives the callback that the Google Mobile Ads SDK fires once its initialization finishes. The
 * handler reads the static AdsState.liveData field into a local variable.
 */
package ixlevia.ad;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus it) {
        // Nothing is done with the initialization result.
        Object liveData = AdsState.liveData;
    }
}

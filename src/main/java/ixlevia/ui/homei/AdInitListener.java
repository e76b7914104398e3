/*
 * Runs once the mobile ads SDK reports that initialization is complete, and starts loading the ad
 * used around a connection. It picks the ad unit id, then asks the fragment's AdLoader to load it
 * with the view model's ad state, ad config, reward mode and scope. It then sets the status label
 * to the loading text and raises fragment.adLoading. Last, it installs an AdStateHandler on the
 * same loader, built from the adEnabled, autoConnect and connection-state values captured at
 * construction.
 */
package ixlevia.ui.homei;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;
import app.v2ray.ConfigData;
import databinding.FragmentMainBinding;
import androidx.lifecycle.ViewModelKt;
import senso.vpn.android.R;
import ixlevia.ad.AdLoader;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final MainFragment fragment;
    public final ConfigData config;
    public final Activity activity;
    /**
     * Nullable Boolean flags that are passed unchanged to AdStateHandler; this class never reads
     * them itself.
     */
    public final Boolean adEnabled;
    public final Boolean autoConnect;
    public final MainViewModel.ConnectionState.Connected connectionStatus;

    public AdInitListener(MainFragment mainFragment, ConfigData configData, FragmentActivity fragmentActivity, Boolean adEnabled, Boolean autoConnect, MainViewModel.ConnectionState.Connected connected) {
        this.fragment = mainFragment;
        this.config = configData;
        this.activity = fragmentActivity;
        this.adEnabled = adEnabled;
        this.autoConnect = autoConnect;
        this.connectionStatus = connected;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int staticFlag = MainFragment.STATIC_FLAG;
        MainFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$context");
        MainViewModel.ConnectionState.Connected connected = this.connectionStatus;
        Intrinsics.checkNotNullParameter(connected, "$connectionStatus");
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
        // A null reward mode counts as false, so a null or FALSE value both select the
        // rewarded-interstitial id below.
        boolean rewardMode = Intrinsics.areEqual(fragment.getViewModel().getRewardMode(), Boolean.TRUE);
        ConfigData configData = this.config;
        String adUnitId;
        // The configured ad unit wins; otherwise the built-in id for the current mode is used.
        if (rewardMode) {
            if (configData == null || (adUnitId = configData.getAdUnitId()) == null) {
                adUnitId = fragment.getString(R.string.reward_connect_id);
                Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
            }
        } else if (configData == null || (adUnitId = configData.getAdUnitId()) == null) {
            adUnitId = fragment.getString(R.string.connect_rewarded_interstitial);
            Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
        }
        // With no AdLoader, both the load and the callback are skipped, but the label and the
        // adLoading flag are still set.
        AdLoader adLoader = fragment.adLoader;
        if (adLoader != null) {
            adLoader.load(adUnitId, activity, fragment.getViewModel().getAdState(), fragment.getViewModel().getAdConfig(), "2- connected", ViewModelKt.getViewModelScope(fragment.getViewModel()), fragment.getViewModel().getRewardMode());
        }
        ViewDataBinding binding = fragment.getBinding();
        // A null binding throws here, before the label or adLoading are touched.
        Intrinsics.checkNotNull(binding);
        FragmentMainBinding mainBinding = (FragmentMainBinding) binding;
        String charSequence = fragment.getString(R.string.ad_loading);
        mainBinding.tvConnectStatus.setText(charSequence);
        fragment.adLoading = true;
        AdLoader loader = fragment.adLoader;
        if (loader != null) {
            loader.setCallback(new AdStateHandler(this.adEnabled, fragment, this.autoConnect, connected));
        }
    }
}

/*
 * Declares, as public final fields, each home screen view that callers reach, together with the
 * binding of the included country bottom sheet. It holds no binding logic: a subclass finds the
 * views from the root and hands them to the protected constructor, which only stores them. Views
 * that have an id in FragmentMainBindingImpl but no field here are found but not kept. The fields
 * are final and set once, so a field that is null after construction stays null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.skydoves.progressview.ProgressView;

import ixlevia.ui.customviews.RipplePulseLayout;
import ixlevia.ui.customviews.ShadowView;

/**
 * Views of the home screen layout fragment_main, in the order FragmentMainBindingImpl passes
 * them; bottomSheet is the binding of the included bottom_sheet_country.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * The fields and the constructor parameters both run in alphabetical order of name, so a new
     * view has one clear place in each list.
     */
    public final TextView adWatch;
    /**
     * This is a child binding rather than a view; FragmentMainBindingImpl links it as a contained
     * binding and forwards invalidation, the lifecycle owner and bind passes to it.
     */
    public final BottomSheetCountryBinding bottomSheet;
    public final MaterialButton btnAddTime;
    public final MaterialButton btnPremium;
    public final MaterialButton btnReCharge;
    public final SwitchCompat cbConnectType;
    public final ConstraintLayout clBtn;
    public final ConstraintLayout clCountry;
    /**
     * This is a LinearLayoutCompat, although the cl prefix is shared with the ConstraintLayout
     * fields around it.
     */
    public final LinearLayoutCompat clCountryRoot;
    public final ConstraintLayout clPlan;
    public final ConstraintLayout clPreDesc;
    public final ConstraintLayout clPremium;
    public final ImageView ivArrow;
    /**
     * Declared as AppCompatTextView, so code using this field gets TextView methods, not ImageView
     * ones.
     */
    public final AppCompatTextView ivBase;
    public final ImageView ivConnectStatus;
    public final AppCompatImageView ivMainFlag;
    public final AppCompatImageView ivMainFlagRoot;
    public final AppCompatImageView ivOffer;
    public final AppCompatImageView ivShare;
    /**
     * lavPre and lavPre2 are Lottie animation views; nothing in this class starts or stops their
     * animations.
     */
    public final LottieAnimationView lavPre;
    public final LottieAnimationView lavPre2;
    public final RipplePulseLayout layoutRipplepulse;
    public final LinearLayoutCompat llConnectStatus;
    public final ConstraintLayout llHeader;
    public final ConstraintLayout llPremiumBottom;
    public final ConstraintLayout llTimer;
    public final LinearLayout llWait;
    public final LinearLayout llWifi;
    /**
     * This is a ProgressView from the skydoves library, with its own API, unlike the three
     * platform ProgressBar fields below it.
     */
    public final ProgressView pbConnect;
    public final ProgressBar pbCurrentConfig;
    public final ProgressBar pbIp;
    public final ProgressBar pbPlan;
    public final LinearLayoutCompat profileDownloader;
    public final ShadowView shadowView;
    /**
     * tvAdMsg and tvAdMsgEn are declared as ShadowView, like shadowView above, not as TextView.
     */
    public final ShadowView tvAdMsg;
    public final ShadowView tvAdMsgEn;
    public final TextView tvConnectStatus;
    public final TextView tvCountDownTimer;
    public final TextView tvCurrentPlan;
    public final TextView tvCurrentServerName;
    public final TextView tvCurrentServerNameRoot;
    public final TextView tvCurrentServerSubName;
    public final TextView tvIp;
    public final TextView tvIsFree;
    public final TextView tvPlanStatus;
    public final TextView tvWait;

    /**
     * The constructor takes the views by position. The subclass must pass them in exactly this
     * order, because neighbouring parameters of the same type would swap without any error.
     */
    protected FragmentMainBinding(Object bindingComponent, View root,
            TextView adWatch, BottomSheetCountryBinding bottomSheet, MaterialButton btnAddTime,
            MaterialButton btnPremium, MaterialButton btnReCharge, SwitchCompat cbConnectType,
            ConstraintLayout clBtn, ConstraintLayout clCountry, LinearLayoutCompat clCountryRoot,
            ConstraintLayout clPlan, ConstraintLayout clPreDesc, ConstraintLayout clPremium,
            ImageView ivArrow, AppCompatTextView ivBase, ImageView ivConnectStatus,
            AppCompatImageView ivMainFlag, AppCompatImageView ivMainFlagRoot,
            AppCompatImageView ivOffer, AppCompatImageView ivShare, LottieAnimationView lavPre,
            LottieAnimationView lavPre2, RipplePulseLayout layoutRipplepulse,
            LinearLayoutCompat llConnectStatus, ConstraintLayout llHeader,
            ConstraintLayout llPremiumBottom, ConstraintLayout llTimer, LinearLayout llWait,
            LinearLayout llWifi, ProgressView pbConnect, ProgressBar pbCurrentConfig,
            ProgressBar pbIp, ProgressBar pbPlan, LinearLayoutCompat profileDownloader,
            ShadowView shadowView, ShadowView tvAdMsg, ShadowView tvAdMsgEn,
            TextView tvConnectStatus, TextView tvCountDownTimer, TextView tvCurrentPlan,
            TextView tvCurrentServerName, TextView tvCurrentServerNameRoot,
            TextView tvCurrentServerSubName, TextView tvIp, TextView tvIsFree,
            TextView tvPlanStatus, TextView tvWait) {
        super(0, root, bindingComponent);
        // These lines only store references and touch no view, so the fields are usable as soon as
        // construction ends, before any bind pass.
        this.adWatch = adWatch; this.bottomSheet = bottomSheet; this.btnAddTime = btnAddTime;
        this.btnPremium = btnPremium; this.btnReCharge = btnReCharge;
        this.cbConnectType = cbConnectType; this.clBtn = clBtn; this.clCountry = clCountry;
        this.clCountryRoot = clCountryRoot; this.clPlan = clPlan; this.clPreDesc = clPreDesc;
        this.clPremium = clPremium; this.ivArrow = ivArrow; this.ivBase = ivBase;
        this.ivConnectStatus = ivConnectStatus; this.ivMainFlag = ivMainFlag;
        this.ivMainFlagRoot = ivMainFlagRoot; this.ivOffer = ivOffer; this.ivShare = ivShare;
        this.lavPre = lavPre; this.lavPre2 = lavPre2; this.layoutRipplepulse = layoutRipplepulse;
        this.llConnectStatus = llConnectStatus; this.llHeader = llHeader;
        this.llPremiumBottom = llPremiumBottom; this.llTimer = llTimer; this.llWait = llWait;
        this.llWifi = llWifi; this.pbConnect = pbConnect; this.pbCurrentConfig = pbCurrentConfig;
        this.pbIp = pbIp; this.pbPlan = pbPlan; this.profileDownloader = profileDownloader;
        this.shadowView = shadowView; this.tvAdMsg = tvAdMsg; this.tvAdMsgEn = tvAdMsgEn;
        this.tvConnectStatus = tvConnectStatus; this.tvCountDownTimer = tvCountDownTimer;
        this.tvCurrentPlan = tvCurrentPlan; this.tvCurrentServerName = tvCurrentServerName;
        this.tvCurrentServerNameRoot = tvCurrentServerNameRoot;
        this.tvCurrentServerSubName = tvCurrentServerSubName; this.tvIp = tvIp;
        this.tvIsFree = tvIsFree; this.tvPlanStatus = tvPlanStatus; this.tvWait = tvWait;
    }
}

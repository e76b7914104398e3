/*
 * Builds the home screen binding from its inflated root and keeps the included country bottom
 * sheet in step with it. The static tables tell mapBindings which view goes in which slot of a
 * 69-entry array and that a bottom_sheet_country binding goes in slot 1. The private constructor
 * then picks the kept views out of that array by slot. After construction, invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each act on this binding and then on
 * bottomSheet. The dirty flags carry no per-property meaning: any nonzero value means a pass is
 * due.
 */
package databinding;

import android.util.SparseIntArray;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.skydoves.progressview.ProgressView;

import senso.vpn.android.R;

import ixlevia.ui.customviews.RipplePulseLayout;
import ixlevia.ui.customviews.ShadowView;

/**
 * Binding for the main fragment layout. Its only live content is the included country bottom
 * sheet, so every bind step is forwarded to that child binding.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * Include tables by slot: only row 0 (the root) is filled, listing the layout name, target
     * slot and layout resource of each include.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to slots in the bound-views array. Slot 0 is the root and slot 1 is the
     * include, so ids start at 2. The constructor reads these same numbers, so renumbering one
     * side means renumbering the other.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // One row per slot; only the root's row 0 has includes.
        INCLUDES = new ViewDataBinding.IncludedLayouts(69);
        // The root layout includes the country bottom sheet, bound at index 1.
        INCLUDES.layouts[0] = new String[]{"bottom_sheet_country"};
        // layouts, indexes and layoutIds are parallel arrays: entry k of each describes the same
        // include, so the three must stay the same length.
        INCLUDES.indexes[0] = new int[]{1};
        INCLUDES.layoutIds[0] = new int[]{R.layout.bottom_sheet_country};
        // sViewsWithIds is filled after INCLUDES in the same static block, so both are complete
        // before any constructor can run.
        sViewsWithIds = new SparseIntArray();
        // Several ids, such as glStart, glEnd, llInfo, llA, llB, llC and llD, get slots but have
        // no field in FragmentMainBinding; mapBindings still records them, and the constructor
        // never reads those slots.
        sViewsWithIds.put(R.id.glStart, 2);
        sViewsWithIds.put(R.id.glEnd, 3);
        sViewsWithIds.put(R.id.llWifi, 4);
        sViewsWithIds.put(R.id.llInfo, 5);
        sViewsWithIds.put(R.id.tvCurrent, 6);
        sViewsWithIds.put(R.id.tvIp, 7);
        sViewsWithIds.put(R.id.pbIp, 8);
        sViewsWithIds.put(R.id.tvPlan, 9);
        sViewsWithIds.put(R.id.tvRemainDays, 10);
        sViewsWithIds.put(R.id.pbPlan, 11);
        sViewsWithIds.put(R.id.clPlan, 12);
        sViewsWithIds.put(R.id.lav1, 13);
        sViewsWithIds.put(R.id.tvCurrentPlan, 14);
        sViewsWithIds.put(R.id.btnReCharge, 15);
        sViewsWithIds.put(R.id.tvPlanStatus, 16);
        sViewsWithIds.put(R.id.clCountryRoot, 17);
        sViewsWithIds.put(R.id.ivMainFlagRoot, 18);
        sViewsWithIds.put(R.id.tvCurrentServerNameRoot, 19);
        sViewsWithIds.put(R.id.clPremium, 20);
        sViewsWithIds.put(R.id.lav, 21);
        sViewsWithIds.put(R.id.lavPre, 22);
        sViewsWithIds.put(R.id.lavPre2, 23);
        sViewsWithIds.put(R.id.clPreDesc, 24);
        sViewsWithIds.put(R.id.llA, 25);
        sViewsWithIds.put(R.id.llB, 26);
        sViewsWithIds.put(R.id.llC, 27);
        sViewsWithIds.put(R.id.llD, 28);
        sViewsWithIds.put(R.id.btnPremium, 29);
        sViewsWithIds.put(R.id.tvAdMsg, 30);
        sViewsWithIds.put(R.id.tvAdMsgEn, 31);
        sViewsWithIds.put(R.id.profileDownloader, 32);
        // connectType and cbConnectType are different ids, and only slot 36, the switch, is kept
        // as a field.
        sViewsWithIds.put(R.id.connectType, 33);
        sViewsWithIds.put(R.id.tvFindServer, 34);
        sViewsWithIds.put(R.id.llConnectOption, 35);
        sViewsWithIds.put(R.id.cbConnectType, 36);
        sViewsWithIds.put(R.id.ivOffer, 37);
        sViewsWithIds.put(R.id.pbConnect, 38);
        sViewsWithIds.put(R.id.llWait, 39);
        sViewsWithIds.put(R.id.tvWait, 40);
        sViewsWithIds.put(R.id.ivShare, 41);
        // The underscored ids layout_ripplepulse and shadow_view feed the fields layoutRipplepulse
        // and shadowView through slots 42 and 43.
        sViewsWithIds.put(R.id.layout_ripplepulse, 42);
        sViewsWithIds.put(R.id.shadow_view, 43);
        // llConnectStatus, ivConnectStatus and tvConnectStatus take slots 44 to 46 and reach their
        // fields through bindings[44], bindings[45] and bindings[46].
        sViewsWithIds.put(R.id.llConnectStatus, 44);
        sViewsWithIds.put(R.id.ivConnectStatus, 45);
        sViewsWithIds.put(R.id.tvConnectStatus, 46);
        sViewsWithIds.put(R.id.ivLogo, 47);
        sViewsWithIds.put(R.id.ivBase, 48);
        sViewsWithIds.put(R.id.llHeader, 49);
        sViewsWithIds.put(R.id.ivArrow, 50);
        sViewsWithIds.put(R.id.clCountry, 51);
        sViewsWithIds.put(R.id.pbCurrentConfig, 52);
        sViewsWithIds.put(R.id.ivMainFlag, 53);
        sViewsWithIds.put(R.id.tvCurrentServerName, 54);
        sViewsWithIds.put(R.id.tvCurrentServerSubName, 55);
        sViewsWithIds.put(R.id.tvIsFree, 56);
        sViewsWithIds.put(R.id.ivRefresh, 57);
        sViewsWithIds.put(R.id.llTimer, 58);
        sViewsWithIds.put(R.id.lottie, 59);
        sViewsWithIds.put(R.id.tvCountDownTimer, 60);
        sViewsWithIds.put(R.id.tvRemain, 61);
        sViewsWithIds.put(R.id.llPremiumBottom, 62);
        sViewsWithIds.put(R.id.lavC, 63);
        sViewsWithIds.put(R.id.tvP, 64);
        sViewsWithIds.put(R.id.clBtn, 65);
        sViewsWithIds.put(R.id.btnAddTime, 66);
        sViewsWithIds.put(R.id.lottieVideo, 67);
        sViewsWithIds.put(R.id.adWatch, 68);
    }

    /**
     * Field initializers run after the super constructor returns, so this overwrites anything
     * written during super. invalidateAll later sets it to 2.
     */
    public long mDirtyFlags = -1L;

    /**
     * This is the entry point for callers that hold an inflated root; the private constructor does
     * the rest once mapBindings has filled the array.
     */
    public FragmentMainBindingImpl(View view) {
        // 69 is one more than the highest slot used, 68 for adWatch. It must grow if a slot above
        // 68 is added.
        this(view, ViewDataBinding.mapBindings(view, 69, INCLUDES, sViewsWithIds));
    }

    /**
     * The cast order must match the FragmentMainBinding constructor's parameter order. Each index
     * must match the slot given to that view in sViewsWithIds. For example, 66 is btnAddTime and
     * 29 is btnPremium.
     */
    private FragmentMainBindingImpl(View v, Object[] bindings) {
        // As a worked pairing, the first view argument, adWatch, comes from slot 68, and the
        // second, bottomSheet, comes from slot 1, which matches INCLUDES.indexes and
        // sViewsWithIds.
        super(null, v, (TextView) bindings[68],
                (BottomSheetCountryBinding) bindings[1], (MaterialButton) bindings[66],
                (MaterialButton) bindings[29],
                (MaterialButton) bindings[15],
                (SwitchCompat) bindings[36],
                (ConstraintLayout) bindings[65],
                (ConstraintLayout) bindings[51],
                (LinearLayoutCompat) bindings[17],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[20],
                (ImageView) bindings[50],
                (AppCompatTextView) bindings[48],
                (ImageView) bindings[45],
                (AppCompatImageView) bindings[53],
                (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[37],
                (AppCompatImageView) bindings[41],
                (LottieAnimationView) bindings[22],
                (LottieAnimationView) bindings[23],
                (RipplePulseLayout) bindings[42],
                (LinearLayoutCompat) bindings[44],
                (ConstraintLayout) bindings[49],
                (ConstraintLayout) bindings[62],
                (ConstraintLayout) bindings[58],
                (LinearLayout) bindings[39],
                (LinearLayout) bindings[4], (ProgressView) bindings[38],
                (ProgressBar) bindings[52],
                (ProgressBar) bindings[8],
                (ProgressBar) bindings[11],
                (LinearLayoutCompat) bindings[32],
                (ShadowView) bindings[43],
                (ShadowView) bindings[30],
                (ShadowView) bindings[31],
                (TextView) bindings[46], (TextView) bindings[60],
                (TextView) bindings[14],
                (TextView) bindings[54],
                (TextView) bindings[19],
                (TextView) bindings[55],
                (TextView) bindings[7],
                (TextView) bindings[56],
                (TextView) bindings[16],
                (TextView) bindings[40]);
        // bottomSheet is filled in by the super constructor from slot 1. The null check skips the
        // back-link when the include did not resolve.
        ViewDataBinding bottomSheet = this.bottomSheet;
        if (bottomSheet != null) {
            // Links the child to this binding as its container, so the child's rebind requests go
            // through this binding.
            setContainedBinding(bottomSheet);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so that a later lookup from the view
        // returns this object. Slot 0 is cast to CoordinatorLayout, so the layout root must be
        // that type or construction throws ClassCastException.
        setRootTag(v);
        // Marks everything dirty and schedules the first bind, after the include is linked.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock keeps this in step with hasPendingBindings and invalidateAll on
        // other threads.
        synchronized (this) {
            // The flags are not copied first because no branch reads them, and a request arriving
            // after this clear sets them again for the next pass.
            mDirtyFlags = 0;
        }
        // Nothing here depends on which bits were set. The include is driven on every pass.
        executeBindingsOn(bottomSheet);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding is dirty or the include has its own pending work. The include is
        // only asked after the lock is released.
        synchronized (this) {
            // Any nonzero value counts, including the 2 that invalidateAll writes.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The include is asked only when this binding is clean, so a dirty parent answers without
        // touching the include.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single full-rebind bit rather than -1. The include is invalidated too, so
            // both bind on the next pass.
            mDirtyFlags = 2;
        }
        // The child's flags are set before this binding asks for a rebind, so the pass that
        // follows finds both dirty, and meanwhile hasPendingBindings reports true from either
        // side.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Null is passed on as it is, so clearing the owner here also clears it on the include.
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its live data stops and starts with this binding's.
        bottomSheet.setLifecycleOwner(lifecycleOwner);
    }
}

/*
 * Copies what the user types into the three register inputs into the view model's email, password
 * and confirmPassword TextLiveData. The constructor maps the layout views into a 14-slot array,
 * builds one callback per input with a numeric id, and calls invalidateAll. The first
 * executeBindings pass then attaches the watchers. Each edit calls onTextChanged with the
 * callback's id, which picks the target live data from the view model that is current at that
 * moment.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.TextChangedCallback;

import flow.TextLiveData;

import senso.vpn.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ixlevia.ui.login.register.RegisterViewModel;

public class RegisterBindingImpl extends AbstractRegisterBinding
        implements TextChangedCallback.Listener {

    /**
     * Fills slots 4 to 13 of the bindings array from layout ids; the constructor reads slots 0 to
     * 3 as the root scroll view and the three inputs.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_start, 4);
        sViewsWithIds.put(R.id.gl_end, 5);
        sViewsWithIds.put(R.id.gl_top, 6);
        sViewsWithIds.put(R.id.gl_middle, 7);
        sViewsWithIds.put(R.id.tvLogin, 8);
        sViewsWithIds.put(R.id.tilEmail, 9);
        sViewsWithIds.put(R.id.tilPass, 10);
        sViewsWithIds.put(R.id.tilConfirmPass, 11);
        sViewsWithIds.put(R.id.btnForgotPassword, 12);
        sViewsWithIds.put(R.id.btnSignIn, 13);
    }

    public final TextChangedCallback mCallback1;
    public final TextChangedCallback mCallback2;
    public final TextChangedCallback mCallback3;
    public long mDirtyFlags;

    public RegisterBindingImpl(View view) {
        // 14 is the array length, covering slots 0 through 13.
        this(view, ViewDataBinding.mapBindings(view, 14, null, sViewsWithIds));
    }

    private RegisterBindingImpl(View v, Object[] bindings) {
        // Slot 13 is the button, slot 3 email, slot 1 password, slot 2 confirm, and slots 9 to 11
        // their layouts.
        super(null, v, (MaterialButton) bindings[13],
                (TextInputEditText) bindings[3], (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[9], (TextInputLayout) bindings[10],
                (TextInputLayout) bindings[11]);
        // All bits set, but invalidateAll at the end of this constructor overwrites the value with
        // 2.
        mDirtyFlags = -1L;
        // Clears the tags on the inputs and root once mapBindings has read them.
        emailInput.setTag(null);
        passInput.setTag(null);
        this.confirmPassInput.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Records this binding on the root view.
        setRootTag(v);
        // The ids drive onTextChanged: 2 goes to confirmPassword, 3 to email and 1 to password.
        // executeBindings puts this callback on the confirm field, mCallback2 on email and
        // mCallback3 on password, so each field reaches its own live data.
        mCallback1 = new TextChangedCallback(this, 2);
        mCallback2 = new TextChangedCallback(this, 3);
        mCallback3 = new TextChangedCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock keeps a bit set by a concurrent setViewModel for the
        // next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The text listeners are attached only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, mCallback2);
            TextViewBindingAdapter.setTextWatcher(passInput, mCallback3);
            TextViewBindingAdapter.setTextWatcher(confirmPassInput, mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True between setViewModel or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is discarded; executeBindings acts only
            // on bit 2.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(RegisterViewModel registerViewModel) {
        viewModel = registerViewModel;
        synchronized (this) {
            // Marks pending work so hasPendingBindings reports true until the rebind runs.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2); // BR.viewModel
        requestRebind();
    }

    @Override
    public final void onTextChanged(int callbackId, CharSequence s) {
        TextLiveData textLiveData;
        // Picks the live data by callback id; a null view model, null field or unknown id drops
        // the text.
        switch (callbackId) {
            case 1:
                RegisterViewModel registerViewModel = viewModel;
                if (registerViewModel == null) {
                    return;
                }
                textLiveData = registerViewModel.password;
                if (textLiveData == null) {
                    return;
                }
                break;
            case 2:
                RegisterViewModel registerViewModel2 = viewModel;
                if (registerViewModel2 == null) {
                    return;
                }
                textLiveData = registerViewModel2.confirmPassword;
                if (textLiveData == null) {
                    return;
                }
                break;
            case 3:
                RegisterViewModel registerViewModel3 = viewModel;
                if (registerViewModel3 == null) {
                    return;
                }
                textLiveData = registerViewModel3.email;
                if (textLiveData == null) {
                    return;
                }
                break;
            default:
                return;
        }
        // String.valueOf turns a null sequence into the text "null".
        textLiveData.setValue(String.valueOf(s));
    }
}

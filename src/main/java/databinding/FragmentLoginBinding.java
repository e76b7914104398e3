/*
 * Binds the login screen: it holds eleven views found from the root and forwards each text change
 * in the e-mail and password fields to a LoginViewModel. invalidateAll sets bit 2 and requests a
 * rebind, and the pass that follows installs the two text watchers. Those watchers call
 * onTextChanged with source id 1 or 2, which hands the text to UsernameUpdater or PasswordUpdater
 * for the current view model. setViewModel only stores the model and marks bit 1, because the
 * installed watchers read the field on every change.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callback.TextChangedCallback;

import senso.vpn.android.R;

import ixlevia.ui.login.LoginViewModel;
import ixlevia.ui.login.PasswordUpdater;
import ixlevia.ui.login.UsernameUpdater;

/**
 * Binding of the login layout fragment_login. The e-mail and password fields push their text into
 * the view model's form state (username, password) as it is typed.
 */
public class FragmentLoginBinding extends ViewDataBinding implements TextChangedCallback.Listener {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.clRoot, 1);
        viewsWithIds.put(R.id.tilEmail, 2);
        viewsWithIds.put(R.id.etEmail, 3);
        viewsWithIds.put(R.id.tilPassword, 4);
        viewsWithIds.put(R.id.etPassword, 5);
        viewsWithIds.put(R.id.btnLogin, 6);
        viewsWithIds.put(R.id.btnScan, 7);
        viewsWithIds.put(R.id.btnPaste, 8);
        viewsWithIds.put(R.id.privacyPolicy, 9);
        viewsWithIds.put(R.id.supportLink, 10);
        viewsWithIds.put(R.id.btnHelp, 11);
    }

    public final ConstraintLayout clRoot;
    public final TextInputLayout tilEmail;
    public final TextInputEditText etEmail;
    public final TextInputLayout tilPassword;
    public final TextInputEditText etPassword;
    public final MaterialButton btnLogin;
    public final MaterialButton btnScan;
    public final MaterialButton btnPaste;
    public final TextView privacyPolicy;
    public final TextView supportLink;
    public final MaterialButton btnHelp;
    /**
     * The number is the source id handed back to onTextChanged: 1 routes to the username and 2 to
     * the password.
     */
    private final TextChangedCallback emailChanged = new TextChangedCallback(this, 1);
    private final TextChangedCallback passwordChanged = new TextChangedCallback(this, 2);
    private LoginViewModel viewModel;
    /**
     * Bit 1 marks a view model change and bit 2 a full pass; only bit 2 leads to work in
     * executeBindings.
     */
    public long dirtyFlags;

    public FragmentLoginBinding(View root) {
        // Size 12 covers the root in slot 0 plus slots 1 through 11 from viewsWithIds.
        this(root, mapBindings(root, 12, null, viewsWithIds));
    }

    private FragmentLoginBinding(View root, Object[] views) {
        super(0, root, null);
        clRoot = (ConstraintLayout) views[1];
        tilEmail = (TextInputLayout) views[2];
        etEmail = (TextInputEditText) views[3];
        tilPassword = (TextInputLayout) views[4];
        etPassword = (TextInputEditText) views[5];
        btnLogin = (MaterialButton) views[6];
        btnScan = (MaterialButton) views[7];
        btnPaste = (MaterialButton) views[8];
        privacyPolicy = (TextView) views[9];
        supportLink = (TextView) views[10];
        btnHelp = (MaterialButton) views[11];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public LoginViewModel getViewModel() { return viewModel; }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 1 alone triggers no work in executeBindings; the new model takes effect because
        // onTextChanged reads this field on each change.
        synchronized (this) { dirtyFlags |= 1; }
        notifyPropertyChanged(2); // BR.viewModel
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so a pending bit 1 is dropped, which loses nothing because
        // bit 1 has no work of its own.
        synchronized (this) { dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    /** The text watchers go on with the first full pass; they read the view model when text changes. */
    @Override
    protected void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock, so a request arriving during the pass
        // sets fresh bits for the next one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(etEmail, emailChanged);
            TextViewBindingAdapter.setTextWatcher(etPassword, passwordChanged);
        }
    }

    @Override
    public void onTextChanged(int sourceId, CharSequence s) {
        LoginViewModel vm = viewModel;
        // Text typed before a view model is set is dropped, not queued.
        if (vm == null) return;
        // Any source id other than 1 is treated as the password field.
        if (sourceId == 1) new UsernameUpdater(vm).invoke(String.valueOf(s));
        else new PasswordUpdater(vm).invoke(String.valueOf(s));
    }
}

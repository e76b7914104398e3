/*
 * Finds the e-mail input layout, its edit text and the submit button of the forgot-password screen
 * once from the root view. viewsWithIds maps each id to slots 1 to 3, and the private constructor
 * casts each slot to its field type. StaticBinding handles the dirty flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import senso.vpn.android.R;

/** Binding of the forgot-password layout fragment_forgot_password: e-mail field and send button. */
public class FragmentForgotPasswordBinding extends StaticBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tilEmail, 1);
        viewsWithIds.put(R.id.etEmail, 2);
        viewsWithIds.put(R.id.btnSubmit, 3);
    }

    public final TextInputLayout tilEmail;
    public final TextInputEditText etEmail;
    public final MaterialButton btnSubmit;

    public FragmentForgotPasswordBinding(View root) {
        // Size 4 is one more than the highest slot, 3, so an id given a slot above 3 needs a
        // larger size here.
        this(root, mapBindings(root, 4, null, viewsWithIds));
    }

    private FragmentForgotPasswordBinding(View root, Object[] views) {
        super(null, root);
        tilEmail = (TextInputLayout) views[1];
        etEmail = (TextInputEditText) views[2];
        btnSubmit = (MaterialButton) views[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

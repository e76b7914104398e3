/*
 * Declares the view fields of the register form's data binding: the submit button, three text
 * inputs for email, password and confirmation, and their wrapping layouts. A subclass maps the
 * views and passes them in, then implements setViewModel so that typed text reaches the view
 * model. The view model field is the only mutable state, and the text callbacks read it on each
 * change.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ixlevia.ui.login.register.RegisterViewModel;

public abstract class AbstractRegisterBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final TextInputEditText emailInput;
    public final TextInputEditText passInput;
    /**
     * Left null until setViewModel assigns it; the subclass's text callbacks then drop input
     * instead of failing.
     */
    public RegisterViewModel viewModel;
    public final TextInputEditText confirmPassInput;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passLayout;
    public final TextInputLayout confirmPassLayout;

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(RegisterViewModel registerViewModel);

    public AbstractRegisterBinding(Object bindingComponent, View root, MaterialButton button,
                                   TextInputEditText emailInput, TextInputEditText passInput,
                                   TextInputEditText confirmPassInput,
                                   TextInputLayout emailLayout, TextInputLayout passLayout,
                                   TextInputLayout confirmPassLayout) {
        super(0, root, bindingComponent);
        this.button = button;
        this.emailInput = emailInput;
        this.passInput = passInput;
        this.confirmPassInput = confirmPassInput;
        this.emailLayout = emailLayout;
        this.passLayout = passLayout;
        this.confirmPassLayout = confirmPassLayout;
    }
}

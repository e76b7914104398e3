/*
 * A Provider whose get returns the forgot-password view model's fully qualified class name as a
 * string; the holder builds one instance.
 */
package ixlevia.ui.login.forgotpass;

import javax.inject.Provider;

public final class ForgotPasswordViewModelName implements Provider {
    @Override
    public final Object get() {
        return "ixlevia.ui.login.forgotpass.ForgotPasswordViewModel";
    }

    public static final class ForgotPasswordViewModelHolder {
        static {
            new ForgotPasswordViewModelName();
        }
    }
}

/*
 * A Provider whose get returns the register view model's fully qualified class name as a string;
 * the holder only builds one instance.
 */
package ixlevia.ui.login.register;

import javax.inject.Provider;

public final class RegisterViewModelName implements Provider {
    @Override
    public final Object get() {
        return "ixlevia.ui.login.register.RegisterViewModel";
    }

    public static final class RegisterViewModelHolder {
        static {
            new RegisterViewModelName();
        }
    }
}

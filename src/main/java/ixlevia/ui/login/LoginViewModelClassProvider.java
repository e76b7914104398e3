package ixlevia.ui.login;

import javax.inject.Provider;

public final class LoginViewModelClassProvider implements Provider {

    @Override
    public final Object get() {
        // Returns the login view model's class name as a string, not an instance.
        return "ixlevia.ui.login.LoginViewModel";
    }

    public static final class LoginViewModelRegistrar {
        // Creates the provider once, when this holder class is loaded.
        static {
            new LoginViewModelClassProvider();
        }
    }
}

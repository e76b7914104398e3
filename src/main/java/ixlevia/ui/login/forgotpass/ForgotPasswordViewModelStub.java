package ixlevia.ui.login.forgotpass;

import javax.inject.Provider;

public final class ForgotPasswordViewModelStub implements Provider {
    // Placeholder provider; it always fails.
    @Override
    public final Object get() {
        // Throwing null raises a NullPointerException on every call to get().
        throw null;
    }
}

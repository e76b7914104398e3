package ixlevia.ui.login.register;

import javax.inject.Provider;

public final class RegisterViewModelStub implements Provider {
    // Placeholder provider; it always fails.
    @Override
    public final Object get() {
        // Throwing null raises a NullPointerException on every call to get().
        throw null;
    }
}

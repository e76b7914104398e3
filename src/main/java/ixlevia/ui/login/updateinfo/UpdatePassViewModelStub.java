package ixlevia.ui.login.updateinfo;

import javax.inject.Provider;

public final class UpdatePassViewModelStub implements Provider {
    // Placeholder provider; it always fails.
    @Override
    public final Object get() {
        // Throwing null raises a NullPointerException on every call to get().
        throw null;
    }
}

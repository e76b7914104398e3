package ixlevia.ui.login;

import provider.ObjectProvider;

/**
 * get() always throws a NullPointerException, so it must never be called.
 */
public final class LoginViewModelProviderStub implements ObjectProvider {
    @Override
    public final Object get() {
        throw null;
    }
}

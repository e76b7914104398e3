package ixlevia.ui.homei;

import provider.ObjectProvider;

/**
 * get() always throws a NullPointerException, so it must never be called.
 */
public final class ViewModelProviderStub implements ObjectProvider {
    @Override
    public final Object get() {
        throw null;
    }
}

/*
 * Implements Provider, but get never returns a value: throwing null raises a NullPointerException
 * on every call.
 */
package ixlevia.ui.homei;

import javax.inject.Provider;

public final class ViewModelProviderStub implements Provider {
    @Override
    public final Object get() {
        throw null;
    }
}

package ixlevia.ad;

import inject.Provider;

public final class AdNativeProvider implements Provider {
    @Override
    public Object get() {
       // Always throws a NullPointerException.
       throw null;
    }
}

/*
 * Raw javax.inject Provider; calling its get never yields an instance.
 */
package ixlevia.network.base;

import javax.inject.Provider;

public final class NetworkProvider implements Provider {
    @Override
    public Object get() {
       // Always throws a NullPointerException.
       throw null;
    }
}

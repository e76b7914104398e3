/*
 * Raw javax.inject Provider; calling its get never yields an instance.
 */
package ixlevia.network.repositories;

import javax.inject.Provider;

public final class ConfigRepositoryProvider implements Provider {
    @Override
    public Object get() {
       // Always throws a NullPointerException.
       throw null;
    }
}

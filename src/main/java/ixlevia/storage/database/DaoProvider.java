/*
 * Raw javax.inject Provider; calling its get never yields an instance.
 */
package ixlevia.storage.database;

import javax.inject.Provider;

public final class DaoProvider implements Provider {
    @Override
    public Object get() {
       // Always throws a NullPointerException.
       throw null;
    }
}

/*
 * Raw javax.inject Provider whose get never completes with a value.
 */
package ixlevia.ad;

import javax.inject.Provider;

public final class AdRewardProvider implements Provider {
    @Override
    public Object get() {
       // Always throws a NullPointerException.
       throw null;
    }
}

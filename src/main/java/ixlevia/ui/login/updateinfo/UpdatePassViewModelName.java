/*
 * A Provider whose get returns the update-password view model's fully qualified class name as a
 * string; the holder builds one instance.
 */
package ixlevia.ui.login.updateinfo;

import javax.inject.Provider;

public final class UpdatePassViewModelName implements Provider {
    @Override
    public final Object get() {
        return "ixlevia.ui.login.updateinfo.UpdatePassViewModel";
    }

    public static final class UpdatePassViewModelHolder {
        static {
            new UpdatePassViewModelName();
        }
    }
}

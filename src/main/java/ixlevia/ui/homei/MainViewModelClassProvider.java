package ixlevia.ui.homei;

import javax.inject.Provider;

public final class MainViewModelClassProvider implements Provider {

    @Override
    public final Object get() {
        // Returns the fully qualified view model class name as a string, not an instance.
        return "ixlevia.ui.homei.MainViewModel";
    }

    public static final class MainViewModelRegistrar {
        // Creates the provider once, when this holder class is loaded.
        static {
            new MainViewModelClassProvider();
        }
    }
}

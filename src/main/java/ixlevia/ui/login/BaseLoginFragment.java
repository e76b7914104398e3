/*
 * Gives the login fragment a Hilt component, a context wrapper and a one-time injection step. The
 * component manager is created lazily under a lock, and the wrapped context is built on first
 * attach. Either onAttach overload injects through LoginScreenInjector, guarded by the injected
 * flag. getContext, the layout inflater and the default view-model factory all route through these
 * Hilt helpers, so the fragment's views and view models see the component.
 */
package ixlevia.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import ixlevia.base.BaseFragment;

public abstract class BaseLoginFragment<V extends ViewDataBinding> extends BaseFragment<V> implements GeneratedComponentManager<Object> {

    /**
     * volatile, together with the second null check inside the lock, means only one
     * FragmentComponentManager is ever stored, even when threads race.
     */
    public volatile FragmentComponentManager componentManager;

    public FragmentContextWrapper componentContext;

    public boolean contextFixDisabled;
    public boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        // Both fields are set together only while componentContext is null, so the flag is read
        // once.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new FragmentContextWrapper(context, this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentContext;
        // A second attach to a different activity from the one the wrapper was built for fails the
        // check below with IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so this flag stops the second overload from injecting again. The subclass must
        // be LoginFragment, or the cast throws.
        if (!this.injected) {
            this.injected = true;
            ((LoginScreenInjector) generatedComponent()).inject((LoginFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((LoginScreenInjector) generatedComponent()).inject((LoginFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null unless the Hilt context fix is disabled, in which case
        // the stored wrapper is returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories.getFragmentFactory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base class for a data-binding bottom sheet fragment that owns its dependency component.
 * generatedComponent() builds a FragmentComponentManager on first use. Both onAttach overloads
 * first wrap the host context in a FragmentContextWrapper, then, once per instance, fetch the
 * component and cast it and the fragment to the types injection needs. getContext and the layout
 * inflater return that wrapper instead of the raw context. The default view-model factory is
 * routed through Hilt's DefaultViewModelFactories.
 */
package ixlevia.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ixlevia.base.BaseFragmentWithBinding;

public abstract class HiltBottomSheetFragment<V extends ViewDataBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Created on the first attach and reused afterwards; it also serves as getContext's result.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the double-checked lock in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection so that a second onAttach call, through either overload, skips the
     * injection block.
     */
    public boolean injected = false;

    /**
     * Read once, when the component context is first created, from the attached context.
     */
    public boolean contextFixDisabled;

    @Override
    public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a repeated attach the wrapper's activity must be this same activity, otherwise an
        // IllegalStateException is thrown, so a retained fragment cannot move to a new activity.
        Preconditions.checkState(componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException if the component is not a DialogContract or the
            // fragment is not a BottomSheetCountry, and getClass throws on a null component.
            DialogContract injectHelper = ((DialogContract) generatedComponent());
            BottomSheetCountry country = (BottomSheetCountry) this;
            injectHelper.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive a context wrapper bound to this fragment
        // rather than the plain activity context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            DialogContract injectHelper = ((DialogContract) generatedComponent());
            BottomSheetCountry country = (BottomSheetCountry) this;
            injectHelper.getClass();
        }
    }

    @Override
    public Context getContext() {
        // When detached, null is returned unless the fix flag is disabled; in that case the
        // wrapper from an earlier attach is still handed out.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass factory as its default.
        return
                DefaultViewModelFactories.getFragmentFactory(this,
                        super.getDefaultViewModelProviderFactory());
    }
}

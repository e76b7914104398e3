/*
 * Adds Hilt injection to a data-binding fragment base for the password update screen. On attach it
 * builds a context wrapper the first time, creates the component manager lazily and injects the
 * concrete UpdatePassFragment once at most, through UpdateInfoInjector. getContext returns the
 * wrapper, the inflater is cloned around this fragment, and the view model factory is the default
 * one wrapped by Hilt. Each onAttach overload initializes the wrapper before injecting, because
 * injection relies on it.
 */
package ixlevia.ui.login.updateinfo;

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

public abstract class UpdatePassBaseFragment<V extends ViewDataBinding> extends BaseFragment<V> implements GeneratedComponentManager<Object> {
   /**
    * Null until initializeComponentContext first runs; getContext then returns it instead of the
    * base context.
    */
   public FragmentContextWrapper componentContext;
   public boolean contextFixDisabled;
   /**
    * Declared volatile so that the first, unlocked null check in generatedComponent can only see a
    * manager that is already complete.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before the inject call, so repeated onAttach calls through either overload do not inject
    * again.
    */
   public boolean injectionDone = false;

   // Lazily creates the component manager with double-checked locking.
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

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper contextWrapper = this.componentContext;
      // Throws IllegalStateException if a wrapper exists and its activity differs from the one
      // passed; the first attach has no wrapper and passes.
      Preconditions.checkState(
         contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initializeComponentContext();
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((UpdateInfoInjector)this.generatedComponent()).injectUpdatePassFragment((UpdatePassFragment)this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the clone get a context that wraps this fragment.
      return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
   }

   public final void initializeComponentContext() {
      // The wrapper and contextFixDisabled are set only once, and later calls keep them even if the base
      // context changes.
      if (this.componentContext == null) {
         this.componentContext = new FragmentContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injectionDone) {
         this.injectionDone = true;
         ((UpdateInfoInjector)this.generatedComponent()).injectUpdatePassFragment((UpdatePassFragment)this);
      }
   }

   @Override
   public final Context getContext() {
      // The flag is only ever set together with the wrapper, so before the first initialization a
      // detached fragment gets null. Once the fix is disabled, the stored wrapper is returned even
      // after detach.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models get the default factory as wrapped by DefaultViewModelFactories.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

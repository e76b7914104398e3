/*
 * Gives layouts without bound expressions a minimal dirty-flag cycle, in which invalidateAll sets
 * the flag and requests a rebind and hasPendingBindings stays true until the next pass.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A layout's binding with no bound expression: a pass only clears the dirty flags. */
public abstract class StaticBinding extends ViewDataBinding {
    public long dirtyFlags;

    protected StaticBinding(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        // Every access to dirtyFlags in this class holds the lock on this object, so a clear
        // cannot interleave with a set.
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { dirtyFlags = 0; }
    }
}

/*
 * Wraps the views of a country header row for AbstractHeaderBinding, taking them ready-made
 * through its constructor rather than finding them from the root. Its flags only record that a
 * pass is due: invalidateAll sets 1 and requests a rebind, executeBindings clears them, and
 * hasPendingBindings reports the state in between.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import senso.vpn.android.R;

/** Binding of the country header row item_server; DataBinderMapperImpl builds it. */
public class ItemServerBinding extends AbstractHeaderBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The slots are not contiguous (2, 5, 6, 7 and 14), so anything that sizes an array from
        // this table must allow index 14.
        viewsWithIds.put(R.id.ivMainFlag, 2);
        viewsWithIds.put(R.id.tvHeader, 5);
        viewsWithIds.put(R.id.tvCount, 6);
        viewsWithIds.put(R.id.ivArrow, 7);
        viewsWithIds.put(R.id.divider, 14);
    }

    public long dirtyFlags;

    public ItemServerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
                             View divider, AppCompatImageView ivArrow, AppCompatImageView ivMainFlag,
                             TextView tvCount, TextView tvHeader) {
        super(bindingComponent, root, rootLayout, divider, ivArrow, ivMainFlag, tvCount, tvHeader);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    /** Nothing in this layout is bound to an expression: a pass only clears the flags. */
    @Override
    protected void executeBindings() {
        synchronized (this) { dirtyFlags = 0; }
    }
}

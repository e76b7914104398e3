package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import senso.vpn.android.R;

/** Binding of the progress dialog layout dialog_progress_loader. */
public class DialogProgressLoaderBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tvLoading, 1);
        viewsWithIds.put(R.id.btnCancelLoading, 2);
    }

    public final TextView tvLoading;
    public final MaterialButton btnCancelLoading;
    public long dirtyFlags;

    public DialogProgressLoaderBinding(View root) {
        this(root, mapBindings(root, 3, null, viewsWithIds));
    }

    private DialogProgressLoaderBinding(View root, Object[] views) {
        super(0, root, null);
        tvLoading = (TextView) views[1];
        btnCancelLoading = (MaterialButton) views[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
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

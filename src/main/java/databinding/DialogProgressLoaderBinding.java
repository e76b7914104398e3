/*
 * Finds the loading text and cancel button of the progress dialog once from the root view and
 * keeps them as fields. StaticBinding supplies the dirty flags, so the first pass that
 * invalidateAll schedules only clears them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.button.MaterialButton;

import senso.vpn.android.R;

/** Binding of the progress dialog layout dialog_progress_loader. */
public class DialogProgressLoaderBinding extends StaticBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tvLoading, 1);
        viewsWithIds.put(R.id.btnCancelLoading, 2);
    }

    public final TextView tvLoading;
    public final MaterialButton btnCancelLoading;

    public DialogProgressLoaderBinding(View root) {
        // The array size 3 covers slot 0, which is the root, plus slots 1 and 2 from viewsWithIds.
        this(root, mapBindings(root, 3, null, viewsWithIds));
    }

    private DialogProgressLoaderBinding(View root, Object[] views) {
        super(null, root);
        tvLoading = (TextView) views[1];
        btnCancelLoading = (MaterialButton) views[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

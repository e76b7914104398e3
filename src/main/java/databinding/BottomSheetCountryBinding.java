package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import senso.vpn.android.R;

/**
 * Binding of the server-list sheet bottom_sheet_country, on its own (BottomSheetCountry) or as the
 * include bottomSheet of fragment_main; DataBinderMapperImpl builds it.
 */
public class BottomSheetCountryBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.viewHandle, 1);
        viewsWithIds.put(R.id.rvServers, 7);
        viewsWithIds.put(R.id.btnUpdate, 8);
        viewsWithIds.put(R.id.tvStatus, 9);
    }

    public final MaterialButton btnUpdate;
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvServers;
    public final TextView tvStatus;
    public final View viewHandle;
    public long dirtyFlags;

    public BottomSheetCountryBinding(Object bindingComponent, View root, MaterialButton btnUpdate,
                                     ConstraintLayout rootLayout, RecyclerView rvServers,
                                     TextView tvStatus, View viewHandle) {
        super(0, root, bindingComponent);
        this.btnUpdate = btnUpdate;
        this.rootLayout = rootLayout;
        this.rvServers = rvServers;
        this.tvStatus = tvStatus;
        this.viewHandle = viewHandle;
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

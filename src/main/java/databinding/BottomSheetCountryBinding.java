/*
 * Uses the same scheme as ActivityMainBinding: a static table from id to int, filled once at class
 * load and shared by all instances, plus final view fields set by the constructor. rootLayout is a
 * field but has no entry in the table.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import senso.vpn.android.R;

/**
 * Binding of the server-list sheet bottom_sheet_country, on its own (BottomSheetCountry) or as the
 * include bottomSheet of fragment_main; DataBinderMapperImpl builds it.
 */
public class BottomSheetCountryBinding extends StaticBinding {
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

    /**
     * The parameters follow alphabetical order, not layout order, so callers must pass btnUpdate,
     * rootLayout, rvServers, tvStatus and viewHandle in that sequence.
     */
    public BottomSheetCountryBinding(Object bindingComponent, View root, MaterialButton btnUpdate,
                                     ConstraintLayout rootLayout, RecyclerView rvServers,
                                     TextView tvStatus, View viewHandle) {
        super(bindingComponent, root);
        this.btnUpdate = btnUpdate;
        this.rootLayout = rootLayout;
        this.rvServers = rvServers;
        this.tvStatus = tvStatus;
        this.viewHandle = viewHandle;
    }
}

// Stand-in for the AndroidX data-binding runtime (androidx.databinding.DataBinderMapper): turns an
// inflated, tagged root view of a known layout into its binding.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    /**
     * Abstract here; AndroidX's default returns an empty list.
     */
    public abstract List<DataBinderMapper> collectDependencies();
}

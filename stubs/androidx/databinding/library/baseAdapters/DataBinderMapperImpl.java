// Stand-in for the AndroidX data-binding adapters' mapper (androidx.databinding.library.baseAdapters):
// the library has no layouts of its own, so it binds none.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) { return null; }

    @Override
    public ViewDataBinding getDataBinder(View[] views, int layoutId) { return null; }

    @Override
    public List<DataBinderMapper> collectDependencies() { return Collections.emptyList(); }
}

// Stand-in for the AndroidX data-binding runtime (androidx.databinding.DataBindingUtil): inflates a
// layout and asks the app's binder mapper (and the mappers it depends on) for its binding class.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static List<DataBinderMapper> sMappers;

    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            // The data-binding compiler names the app's mapper; here it is the one in the app sources.
            List<DataBinderMapper> list = new ArrayList<>();
            add(list, new ixlevia.vpn.android.DataBinderMapperImpl());
            sMappers = list;
        }
        return sMappers;
    }

    private static void add(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper m : list) if (m.getClass() == mapper.getClass()) return;
        list.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) add(list, dependency);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only the last child added; for a merge layout that adds several views, AndroidX
        // binds all the added views together through the View[] overload.
        if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return (T) bind(view, layoutId);
    }

    /** The binding already set on root, else a new one from the first mapper that knows layoutId. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) return (T) binding;
        for (DataBinderMapper mapper : mappers()) {
            binding = mapper.getDataBinder(root, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }
}

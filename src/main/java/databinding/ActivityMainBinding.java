package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;

import senso.vpn.android.R;

/** Binding of the host activity layout activity_main_v; DataBinderMapperImpl builds it. */
public class ActivityMainBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.laPreToday, 4);
        viewsWithIds.put(R.id.webView, 5);
    }

    public final DrawerLayout rootLayout;
    public final LottieAnimationView laPreToday;
    public final WebView webView;
    public long dirtyFlags;

    public ActivityMainBinding(Object bindingComponent, View root, DrawerLayout rootLayout,
                               LottieAnimationView laPreToday, WebView webView) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.laPreToday = laPreToday;
        this.webView = webView;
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

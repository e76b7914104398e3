/*
 * A static table maps each view of the layout that has an id to an int; it is filled once at class
 * load and shared by every binding, and the constructor stores the views it receives in final
 * fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;

import senso.vpn.android.R;

/** Binding of the host activity layout activity_main_v; DataBinderMapperImpl builds it. */
public class ActivityMainBinding extends StaticBinding {
    /**
     * Public and mutable: writing to it changes the table for every instance.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.laPreToday, 4);
        viewsWithIds.put(R.id.webView, 5);
    }

    public final DrawerLayout rootLayout;
    public final LottieAnimationView laPreToday;
    public final WebView webView;

    public ActivityMainBinding(Object bindingComponent, View root, DrawerLayout rootLayout,
                               LottieAnimationView laPreToday, WebView webView) {
        super(bindingComponent, root);
        this.rootLayout = rootLayout;
        this.laPreToday = laPreToday;
        this.webView = webView;
    }
}

/*
 * Holds the views of a server row, which the constructor receives ready-made, and StaticBinding
 * supplies a bind pass that only clears dirty flags. Unlike the bindings that find their own
 * views, this constructor neither calls invalidateAll nor tags the root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import senso.vpn.android.R;

/** Binding of the server row layout_second; DataBinderMapperImpl builds it. */
public class LayoutSecondBinding extends StaticBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.ivMainFlag, 2);
        viewsWithIds.put(R.id.laPre, 5);
        viewsWithIds.put(R.id.ivSelected, 6);
        viewsWithIds.put(R.id.title, 7);
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView ivMainFlag;
    public final LottieAnimationView ivSelected;
    public final LottieAnimationView laPre;
    public final TextView title;

    /**
     * The parameter order differs from the viewsWithIds order: ivSelected comes before laPre here,
     * though laPre has the lower slot, 5 against 6.
     */
    public LayoutSecondBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
                               AppCompatImageView ivMainFlag, LottieAnimationView ivSelected,
                               LottieAnimationView laPre, TextView title) {
        super(bindingComponent, root);
        this.rootLayout = rootLayout;
        this.ivMainFlag = ivMainFlag;
        this.ivSelected = ivSelected;
        this.laPre = laPre;
        this.title = title;
    }
}

package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import senso.vpn.android.R;

/** Binding of the server row layout_second; DataBinderMapperImpl builds it. */
public class LayoutSecondBinding extends ViewDataBinding {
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
    public long dirtyFlags;

    public LayoutSecondBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
                               AppCompatImageView ivMainFlag, LottieAnimationView ivSelected,
                               LottieAnimationView laPre, TextView title) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.ivMainFlag = ivMainFlag;
        this.ivSelected = ivSelected;
        this.laPre = laPre;
        this.title = title;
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

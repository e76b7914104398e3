package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a header row with optional icons, title, subtitle and divider. It stores the views
 * exactly as passed.
 */
public abstract class AbstractHeaderBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final View divider;
    public final AppCompatImageView endIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView startIcon;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * rootLayout comes first and divider second, unlike the field order. Subclasses must follow
     * this sequence.
     */
    public AbstractHeaderBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
                                 View divider, AppCompatImageView startIcon, AppCompatImageView endIcon,
                                 TextView titleView, TextView subtitleView) {
        // The root and bindingComponent are handed up unchanged.
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}

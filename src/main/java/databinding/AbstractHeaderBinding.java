/*
 * Holds the views of a header row for a data binding: the root layout, the arrow and main flag
 * icons, the header and count text, and the divider. The constructor gives the root view and
 * binding component to ViewDataBinding and stores each view reference unchanged in a final field.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a header row with arrow and flag icons, header, count and divider. It stores the views
 * exactly as passed.
 */
public abstract class AbstractHeaderBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final View divider;
    public final AppCompatImageView ivMainFlag;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView ivArrow;
    public final TextView tvHeader;
    public final TextView tvCount;

    public AbstractHeaderBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,
                                 View divider, AppCompatImageView ivArrow, AppCompatImageView ivMainFlag,
                                 TextView tvCount, TextView tvHeader) {
        // The subclass supplies every view reference, and no field can be reassigned after this
        // constructor runs.
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.ivArrow = ivArrow;
        this.ivMainFlag = ivMainFlag;
        this.tvCount = tvCount;
        this.tvHeader = tvHeader;
    }
}

/*
 * Click handler for the header row of an expandable parent item. It first reports the click to the
 * adapter's parent-click callback. It then turns the arrow icon between 360 and 270 degrees to
 * match the item's selected state.
 */
package ixlevia.dialog;

import android.animation.ObjectAnimator;
import android.view.View;

import databinding.AbstractHeaderBinding;

public final class ArrowClickListener implements View.OnClickListener {
    public final V2rayAdapter owner;
    public final V2rayAdapterModel model;
    public final V2rayItem item;
    public final AbstractHeaderBinding binding;

    public ArrowClickListener(V2rayAdapter owner, V2rayAdapterModel model, V2rayItem.Parent item, AbstractHeaderBinding binding) {
        this.owner = owner;
        this.model = model;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before getSelected is read, so any change the callback makes to the
        // item decides the direction of the turn.
        owner.getOnParentClick().invoke(model);

        View ivArrow = binding.ivArrow;

        // Example: selected with the rotation at 360 animates 360 to 270; selected with the
        // rotation already at 270 yields null and nothing moves. The unselected case works the
        // same way from 270 to 360.
        ObjectAnimator rotationAnimator = ((V2rayItem.Parent) item).getSelected()
                // از ۳۶۰ به ۲۷۰ (Rotate -90 degrees)
                ? (ivArrow.getRotation() == 270.0f
                        ? null
                        : ObjectAnimator.ofFloat(ivArrow, "rotation", 360f, 270f))
                // از ۲۷۰ به ۳۶۰ (Rotate +90 degrees)
                : (ivArrow.getRotation() == 360f
                        ? null
                        : ObjectAnimator.ofFloat(ivArrow, "rotation", 270f, 360f));

        // A null animator means the arrow already shows the target angle; otherwise the turn lasts
        // 300 ms.
        if (rotationAnimator != null) {
            rotationAnimator.setDuration(300);
            rotationAnimator.start();
        }
    }
}

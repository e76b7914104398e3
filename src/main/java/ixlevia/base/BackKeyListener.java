/*
 * Dialog key listener that dismisses a BaseDialogFragment when the Back key is released, unless
 * the fragment's arguments turn this off.
 */
package ixlevia.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final BaseDialogFragment fragment;

    public BackKeyListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Bundle arguments = fragment.getArguments();
                // With no arguments the result is null and the dialog stays open; with arguments
                // but no backDismissKey entry the default is true, so dismissal happens unless the
                // key is set to false.
                Boolean valueOf = arguments != null ? Boolean.valueOf(arguments.getBoolean(fragment.backDismissKey, true)) : null;
                if (valueOf != null && valueOf.booleanValue()) {
                    fragment.dismissAllowingStateLoss();
                }
                // The back key release is consumed even when the dialog stays open.
                return true;
            }
        }
        // Other keys, and the Back key-down event, return false so the dialog's default handling
        // still runs.
        return false;
    }
}

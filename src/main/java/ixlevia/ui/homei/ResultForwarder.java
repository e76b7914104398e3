/*
 * Forwards a task's success result to a stored Kotlin function. All three kind branches do the
 * same thing: they check that the callback is non-null and invoke it with the result, so kind does
 * not change the outcome.
 */
package ixlevia.ui.homei;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class ResultForwarder implements OnSuccessListener {
    /**
     * Any int is accepted; values other than 1 and 2 take the default branch, which behaves the
     * same way.
     */
    public final int kind;
    public final Function1 callback;

    public ResultForwarder(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object object) {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            case 2: {
                int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
            default: {
                int requestCode = MainYashaActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(object);
                return;
            }
        }
    }
}

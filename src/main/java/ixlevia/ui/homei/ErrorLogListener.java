/*
 * Handles a cancelled or failed task for MainViewModel. It clears the vpnPending flag, writes a
 * status log entry, and calls startHandshake with the stored log text, the reconnect flag and the
 * current status. The two callbacks differ only in the logged text: a fixed Canceled, or the
 * exception message.
 */
package ixlevia.ui.homei;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;
import ixlevia.checker.StatusLogger;

public final class ErrorLogListener implements OnFailureListener, OnCanceledListener {
    public final MainViewModel viewModel;
    public final Boolean reconnect;
    public final String log;

    public ErrorLogListener(MainViewModel mainViewModel, Boolean reconnect, String log) {
        this.viewModel = mainViewModel;
        this.reconnect = reconnect;
        this.log = log;
    }

    @Override
    public final void onCanceled() {
        MainViewModel mainViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        String log = this.log;
        Intrinsics.checkNotNullParameter(log, "$_log");
        mainViewModel.vpnPending = false;
        StatusLogger.log(7, mainViewModel.getApplication(), "Canceled");
        String status = String.valueOf(mainViewModel.statusHolder.getStatus());
        mainViewModel.startHandshake(log, this.reconnect, status);
    }

    @Override
    public final void onFailure(Exception exception) {
        MainViewModel mainViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(mainViewModel, "this$0");
        String log = this.log;
        Intrinsics.checkNotNullParameter(log, "$_log");
        Intrinsics.checkNotNullParameter(exception, "e");
        mainViewModel.vpnPending = false;
        // String.valueOf turns a missing message into the text null rather than failing.
        String message = String.valueOf(exception.getMessage());
        StatusLogger.log(7, mainViewModel.getApplication(), message);
        // A null status likewise becomes the text null, so startHandshake always receives a
        // non-null string.
        String status = String.valueOf(mainViewModel.statusHolder.getStatus());
        mainViewModel.startHandshake(log, this.reconnect, status);
    }
}

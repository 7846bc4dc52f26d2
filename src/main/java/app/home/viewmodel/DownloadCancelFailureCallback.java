/*
 * Logs a failure from the download dialog's cancel-button subscription. The callback holds no
 * state, so one shared instance serves every subscription.
 */
package app.home.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class DownloadCancelFailureCallback extends Lambda implements Function1 {
    public static final DownloadCancelFailureCallback INSTANCE = new DownloadCancelFailureCallback();

    DownloadCancelFailureCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // RxJava passes the error through the wrapper as Object, so it is cast back to Throwable
        // here.
        Throwable throwable = (Throwable) obj;
        onCancelFailed(throwable);
        return Unit.INSTANCE;
    }

    public final void onCancelFailed(Throwable throwable) {
        Logger.INSTANCE.error(throwable, "Failed to cancel download");
    }
}

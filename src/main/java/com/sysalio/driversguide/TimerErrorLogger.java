/*
 * A singleton Kotlin function that logs the Throwable it receives at error level with a fixed
 * message. BaseActivity uses it as the error callback for the feedback timer subscription.
 */
package com.sysalio.driversguide;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TimerErrorLogger_v2 extends Lambda implements Function1 {
    public static final TimerErrorLogger_v2 INSTANCE;

    TimerErrorLogger_v2() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a Throwable fails this cast.
        logTimerError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logTimerError(Throwable error) {
        timber.log.Timber.Forest.e(error, "Failed to start feedback timer");
    }

    static {
        TimerErrorLogger_v2 logger = new TimerErrorLogger_v2();
        INSTANCE = logger;
    }
}

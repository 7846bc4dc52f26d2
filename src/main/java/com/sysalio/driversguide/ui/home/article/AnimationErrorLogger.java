/*
 * Stateless callback, shared through INSTANCE, that logs a failed animation stream with Timber and
 * returns Unit, so Kotlin function plumbing can take it as an error handler.
 */
package com.sysalio.driversguide.ui.home.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AnimationErrorLogger extends Lambda implements Function1 {
    public static final AnimationErrorLogger INSTANCE = new AnimationErrorLogger();

    AnimationErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        logError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable e) {
        timber.log.Timber.Forest.e(e, "Failed to play animation");
    }
}

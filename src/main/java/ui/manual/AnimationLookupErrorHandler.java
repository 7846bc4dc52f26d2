/*
 * Shared, stateless error callback for the video lookup in ManualViewModel.handleVideoUri. The
 * untyped invoke casts its argument to Throwable, logs it with a fixed message and returns Unit,
 * so nothing is published.
 */
package ui.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class AnimationLookupErrorHandler extends Lambda implements Function1 {
    public static final AnimationLookupErrorHandler INSTANCE = new AnimationLookupErrorHandler();

    AnimationLookupErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Logger.INSTANCE.error(error, "Failed to lookup animation");
    }
}

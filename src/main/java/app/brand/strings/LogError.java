/*
 * Reusable one-argument Kotlin function that logs the given Throwable at error level through
 * Timber and returns Unit; ManualTarget uses it as its RxJava error handler.
 */
package app.brand.strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogError extends Lambda implements Function1 {
    public static final LogError INSTANCE = new LogError();

    LogError() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        timber.log.Timber.e(th);
    }
}

/*
 * Kotlin Random backed by ThreadLocalRandom, so each calling thread draws from its own generator.
 */
package app.random2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {
    @Override // app.random.RandomBase
    public Random getImpl() {
        // current() is looked up on every call, so the result belongs to the asking thread.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}

package app.random2;

import kotlin.jvm.internal.Intrinsics;
import app.random.RandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomBase {
    @Override // app.random.RandomBase
    public Random getRandom() {
        // ThreadLocalRandom.current() is fetched on every call, so each calling thread gets its
        // own generator.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}

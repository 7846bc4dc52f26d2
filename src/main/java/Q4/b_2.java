package Q4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * getImpl() hands out the Random held by h. A null from h throws here instead of reaching callers.
 */
public final class b_2 extends kotlin.random.AbstractPlatformRandom {
  private final ThreadLocal<Random> h = ThreadLocal.withInitial(Random::new);

  @Override
  public Random getImpl() {
    Object result = h.get();
    Intrinsics.checkNotNullExpressionValue(result, "get(...)");
    return (Random)result;
  }
}

package Q4;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * c() hands out the Random held by h. A null from h throws here instead of reaching callers.
 */
public final class b_2 extends Q4.a_2 {
  private final b_2$a h = new b_2$a();

  @Override
  public Random c() {
    Object result = h.get();
    Intrinsics.checkNotNullExpressionValue(result, "get(...)");
    return (Random)result;
  }
}

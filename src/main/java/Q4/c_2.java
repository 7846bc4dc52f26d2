/*
 * Shares one platform random generator through a(), and the default instance f returns the next
 * int from that generator through b().
 */
package Q4;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class c_2 {
  public static final a_2 f = new a_2(null);
  /**
   * Built once when the class loads, so every caller of a() gets this same object.
   */
  private static final kotlin.random.Random g = kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();

  public static final kotlin.random.Random a() { return g; }

  public abstract int b();

  public static final class a_2 extends c_2 implements Serializable {
    public a_2(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    private a_2() {

    }

    @Override
    public int b() {
      return c_2.a().nextInt();
    }
  }
}

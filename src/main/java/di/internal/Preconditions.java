/*
 * Static null checks that throw with messages suited to builder fields and provider return values.
 */
package di.internal;

public abstract class Preconditions {

  /**
   * The message uses the canonical name; for example, a missing a.b.Foo gives "a.b.Foo must be
   * set".
   */
  public static void checkBuilderRequirement(Object object, Class type) {
    if (object == null) {
      throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
  }

  public static Object checkNotNull(Object instance) {
    if (instance == null) {
      throw new NullPointerException();
    }
    return instance;
  }

  public static Object nonNullReturn(Object value) {
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }
}

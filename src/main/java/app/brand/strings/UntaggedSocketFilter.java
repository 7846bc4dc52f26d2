/*
 * A Function1 violation filter, added by StrictModeViolationFilter's defaults, that matches by
 * type alone.
 */
package app.brand.strings;

import android.os.strictmode.UntaggedSocketViolation;
import android.os.strictmode.Violation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Matches UntaggedSocketViolation instances.
final class UntaggedSocketFilter extends Lambda implements Function1 {
  public static final UntaggedSocketFilter INSTANCE = new UntaggedSocketFilter();

  UntaggedSocketFilter() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    return this.matchesUntaggedSocket((Violation) p1);
  }


  public final Boolean matchesUntaggedSocket(Violation violation) {
    Intrinsics.checkNotNullParameter(violation, "violation");

    // Subclasses of UntaggedSocketViolation also match. The message and stack are not examined.
    return violation instanceof UntaggedSocketViolation;
  }
}

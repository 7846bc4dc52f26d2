/*
 * A StrictMode violation filter that is added to the default StrictModeViolationFilter as a Kotlin
 * Function1. invoke casts its argument to Violation and reports whether any stack frame's class
 * name contains "ly.count".
 */
package app.brand.strings;

import android.os.strictmode.Violation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Matches violations whose stack trace contains a class from ly.count.
final class CountlyStackFilter extends Lambda implements Function1 {
  public static final CountlyStackFilter INSTANCE = new CountlyStackFilter();

  CountlyStackFilter() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    // An argument that is not a Violation throws ClassCastException.
    return this.matchesCountlyStack((Violation) p1);
  }


  public final Boolean matchesCountlyStack(Violation violation) {
    Intrinsics.checkNotNullParameter(violation, "violation");
    StackTraceElement[] stackTrace = violation.getStackTrace();
    Intrinsics.checkNotNullExpressionValue(stackTrace, "getStackTrace(...)");
    int length = stackTrace.length;
    int index = 0;

    boolean found;
    while (true) {
      if (index >= length) {
        found = false;
        break;
      }

      StackTraceElement element = stackTrace[index];
      String className = element.getClassName();
      Intrinsics.checkNotNullExpressionValue(className, "getClassName(...)");
      // A case-sensitive substring test, so the text matches anywhere in the name. The loop stops
      // at the first match, and an empty trace gives false.
      if (StringsKt.contains(className, "ly.count", false)) {
        found = true;
        break;
      }

      ++index;
    }

    return found;
  }
}

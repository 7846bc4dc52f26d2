/*
 * A Function1 violation filter, also added by StrictModeViolationFilter's defaults, that matches
 * on the violation message text.
 */
package app.brand.strings;

import android.os.strictmode.Violation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Matches violations whose message mentions InsetsSourceControl.
final class InsetsSourceControlFilter extends Lambda implements Function1 {
  public static final InsetsSourceControlFilter INSTANCE = new InsetsSourceControlFilter();

  InsetsSourceControlFilter() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    return this.matchesInsetsSourceControl((Violation) p1);
  }


  public final Boolean matchesInsetsSourceControl(Violation violation) {
    Intrinsics.checkNotNullParameter(violation, "violation");
    boolean matches = false;
    String message = violation.getMessage();
    // A violation without a message never matches.
    if (message != null) {
      // Case-sensitive, so only this exact capitalisation matches.
      matches = StringsKt.contains(message, "InsetsSourceControl", false);
    }
    return matches;
  }
}

/*
 * A Function1 violation filter, added by StrictModeViolationFilter's defaults, that matches on
 * message text.
 */
package app.brand.strings;

import android.os.strictmode.Violation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// Matches violations whose message mentions API:ViewConfiguration.
final class ViewConfigurationFilter extends Lambda implements Function1 {
  public static final ViewConfigurationFilter INSTANCE = new ViewConfigurationFilter();

  ViewConfigurationFilter() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    return this.matchesViewConfiguration((Violation) p1);
  }


  public final Boolean matchesViewConfiguration(Violation violation) {
    Intrinsics.checkNotNullParameter(violation, "violation");
    boolean matches = false;
    String message = violation.getMessage();
    // A violation with a null message is treated as not matching.
    if (message != null) {
      // Case-sensitive, and the "API:" prefix must be present.
      matches = StringsKt.contains(message, "API:ViewConfiguration", false);
    }
    return matches;
  }
}

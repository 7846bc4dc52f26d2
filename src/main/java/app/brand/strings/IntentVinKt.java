package app.brand.strings;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper methods for extracting VIN information from a given [Intent].
 *
 * Checks for differently sourced VIN information, such as those passed by:
 * - a "VIN" intent extra
 * - a deep link carrying a "vin" query parameter
 */
public abstract class IntentVinKt {

  /**
   * The "VIN" extra takes priority. Without it, the "vin" query parameter of the data URI is used,
   * and the result is null when neither is present. The two keys differ in case.
   */
  public static final String getVinExtra(Intent $this$vinExtra) {
    Intrinsics.checkNotNullParameter($this$vinExtra, "<this>");
    String vinExtra = $this$vinExtra.getStringExtra("VIN");
    if (vinExtra == null) {
      Uri data = $this$vinExtra.getData();
      vinExtra = data != null ? data.getQueryParameter("vin") : null;
    }

    return vinExtra;
  }

  public static final boolean hasVinOrOpenLink(Intent $this$hasVinOrOpenLink) {
    boolean result;
    Intrinsics.checkNotNullParameter($this$hasVinOrOpenLink, "<this>");

    // A "VIN" extra counts even if its value is null. Otherwise only a data URI whose host is
    // exactly "open" qualifies; a "vin" query parameter alone does not.
    if (!$this$hasVinOrOpenLink.hasExtra("VIN")) {
      Uri data = $this$hasVinOrOpenLink.getData();
      String host = data != null ? data.getHost() : null;
      result = Intrinsics.areEqual(host, "open");
    } else {
      result = true;
    }

    return result;
  }
}

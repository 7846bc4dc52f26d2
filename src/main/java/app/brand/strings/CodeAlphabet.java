/*
 * Chooses the character set for codes by release type. Pre-release builds use all 26 letters and
 * 10 digits. Release builds drop I, O and Q, leaving 33 characters.
 */
package app.brand.strings;

import kotlin.NoWhenBranchMatchedException;

import app.config.AppConfig;
import app.config.ReleaseType;

/**
 * Provides utility methods for code based operations.
 *
 */
public final class CodeAlphabet {
  public static final CodeAlphabet INSTANCE = new CodeAlphabet();

  private CodeAlphabet() {
  }

  public static final String getCodeAlphabet() {
    ReleaseType releaseType = AppConfig.INSTANCE.getReleaseType();
    String alphabet;
    switch (releaseType) {
      case PreRelease:
        alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        break;
      case Release:
        alphabet = "ABCDEFGHJKLMNPRSTUVWXYZ1234567890";
        break;
      default:
        // Any ReleaseType value other than these two throws instead of returning an alphabet.
        throw new NoWhenBranchMatchedException();
    }
    return alphabet;
  }
}

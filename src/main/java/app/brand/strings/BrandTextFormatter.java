/*
 * Text helpers for brand casing. normalizeBrand upper-cases with the default locale, then restores
 * the mixed-case spelling of fixed keywords. normalizeLabel adds a trailing period first.
 * toTitleCase capitalises the first character of each space-separated word. The helpers share only
 * the constant keyword array and hold no state.
 */
package app.brand.strings;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class BrandTextFormatter {
  public static final BrandTextFormatter INSTANCE = new BrandTextFormatter();

  /**
   * Each keyword is upper-cased and used as a regular expression. It contains only letters and
   * spaces, so it matches literally and anywhere, including inside longer words.
   */
  private static final String[] brandKeywords = new String[]{"ACME i", "iDRIVE", "sDRIVING", "eDRIVE"};

  private BrandTextFormatter() {
  }

  public static final String normalizeBrand(String origin) {
    Intrinsics.checkNotNullParameter(origin, "origin");

    String result = origin;
    Locale locale = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
    String upperCase = result.toUpperCase(locale);

    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
    result = upperCase;

    // Restore the original spelling of brand keywords after upper-casing
    for (String keyword : brandKeywords) {
      Locale locale2 = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
      String upperKeyword = keyword.toUpperCase(locale2);
      Intrinsics.checkNotNullExpressionValue(upperKeyword, "toUpperCase(...)");
      // For example, "acme idrive" becomes "ACME IDRIVE". The first keyword turns "ACME I" back
      // into "ACME i", which gives "ACME iDRIVE".
      Regex matcher = new Regex(upperKeyword);
      result = matcher.replace(result, keyword);
    }

    return result;
  }

  public static final boolean isNullOrEmpty(CharSequence charSequence) {
    return charSequence == null || charSequence.length() == 0;
  }

  public final String toTitleCase(String str) {
    // Returns null and "" unchanged.
    if (isNullOrEmpty((CharSequence) str)) {
      return str;
    } else {
      String s = "";
      // Splits on single spaces. Consecutive spaces produce empty parts.
      List<String> parts = new Regex(" ").split(str, 0);
      Collection<String> kept;
      // Trailing empty parts are dropped
      trimmed:
      {
        if (!parts.isEmpty()) {
          ListIterator<String> iterator = parts.listIterator(parts.size());
          while (iterator.hasPrevious()) {
            if (iterator.previous().length() != 0) {
              // Keeps the parts up to the last non-empty one. For example, "a b  " splits into
              // ["a","b","",""] and keeps ["a","b"].
              kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
              break trimmed;
            }
          }
        }
        // When every part is empty, there are no words and the result is "".
        kept = CollectionsKt.emptyList();
      }
      String[] words = (String[]) kept.toArray(new String[0]);

      for (String word : words) {
        char[] chars = word.toCharArray();
        Intrinsics.checkNotNullExpressionValue(chars, "toCharArray(...)");
        if (chars.length != 0) {
          chars[0] = Character.toTitleCase(chars[0]);
        }

        // Each word is prefixed with a space, so s always starts with one. Empty words from inner
        // double spaces add extra spaces.
        s = s + ' ' + new String(chars);
      }

      // Trim leading and trailing whitespace
      CharSequence text = (CharSequence) s;
      int lastIndex = text.length() - 1;
      boolean startFound = false;
      int startIndex = 0;

      // Advances startIndex past leading blanks, then moves lastIndex back past trailing blanks.
      // For example, " Hello World" becomes "Hello World".
      while (true) {
        int endIndex;
        label50:
        {
          if (startIndex <= lastIndex) {
            // Any char at or below 32 (space) counts as a blank, including control characters.
            if (Intrinsics.compare((int) text.charAt(!startFound ? startIndex : lastIndex), 32) <= 0) {
              endIndex = 1;
              break label50;
            }
          }

          endIndex = 0;
        }

        if (startFound) {
          if (endIndex == 0) {
            break;
          }

          --lastIndex;
        } else if (endIndex == 0) {
          startFound = true;
        } else {
          ++startIndex;
        }
      }

      return text.subSequence(startIndex, lastIndex + 1).toString();
    }
  }

  public final String normalizeLabel(String origin) {
    Intrinsics.checkNotNullParameter(origin, "origin");

    // For example, "idrive" becomes "IDRIVE." and then "iDRIVE.".
    String label = (new StringBuilder()).append(origin).append(".").toString();
    Intrinsics.checkNotNullExpressionValue(label, "toString(...)");
    return normalizeBrand(label);
  }
}

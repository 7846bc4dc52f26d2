/*
 * Predicate on IndexEntry that reports whether any of three fields equals the captured text,
 * ignoring case. The fields are the normalized sort title, the title and the mInitial value. Each
 * field that is present is lowercased with the default locale and then compared with
 * StringsKt.equals in ignore-case mode. The fields are checked in that order, stopping at the
 * first match.
 */
package app.account;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.IndexEntry;

import java.util.Locale;

final class IndexEntryEqualsIgnoreCase extends Lambda implements Function1 {
   final String text;

   IndexEntryEqualsIgnoreCase(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object invoke(Object arg) {
      return this.equalsIgnoreCase((IndexEntry)arg);
   }

   public final Boolean equalsIgnoreCase(IndexEntry indexEntry) {
      Intrinsics.checkNotNullParameter(indexEntry, "indexEntry");
      String name = indexEntry.getNormalizedSortTitle();
      // Null fields stay null here, unlike IndexEntryMatchesPattern where they become empty
      // strings, and are passed to StringsKt.s as null.
      String lowerDescription = null;
      String lowerName;
      if (name != null) {
         // The default locale is read separately for each of the three fields.
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
         lowerName = name.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
      } else {
         lowerName = null;
      }

      String title = indexEntry.getTitle();
      String lowerTitle;
      if (title != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
         lowerTitle = title.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(lowerTitle, "toLowerCase(...)");
      } else {
         lowerTitle = null;
      }

      String description = indexEntry.getMInitial();
      if (description != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
         lowerDescription = description.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(lowerDescription, "toLowerCase(...)");
      }

      // Equality is whole-string, not substring: text "oil" matches a title "OIL" but not "Oil
      // filter". In ignore-case mode, a null field equals the text only when the text is also
      // null.
      return StringsKt.equals(lowerName, this.text, true)
            || StringsKt.equals(lowerTitle, this.text, true)
            || StringsKt.equals(lowerDescription, this.text, true);
   }
}

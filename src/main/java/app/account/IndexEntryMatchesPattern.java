/*
 * Predicate on IndexEntry that runs the captured regular expression against three fields: the
 * normalized sort title, the title and the mInitial value. Each field is lowercased with the
 * default locale, and a missing field is replaced by an empty string. The entry matches as soon as
 * the pattern is found anywhere in one of the fields, tested in that order.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.IndexEntry;

import java.util.Locale;
import java.util.regex.Pattern;

final class IndexEntryMatchesPattern extends Lambda implements Function1 {
   /**
    * Fields are matched in lowercase, so uppercase literals in this pattern match only if it was
    * compiled case-insensitive.
    */
   final Pattern pattern;

   IndexEntryMatchesPattern(Pattern pattern) {
      super(1);
      this.pattern = pattern;
   }

   @Override
   public Object invoke(Object arg) {
      return this.matchesPattern((IndexEntry)arg);
   }

   public final Boolean matchesPattern(IndexEntry indexEntry) {
      Intrinsics.checkNotNullParameter(indexEntry, "indexEntry");
      String name = indexEntry.getNormalizedSortTitle();
      // Starts empty so that a missing mInitial value still gives the matcher a non-null input.
      String lowerDescription = "";
      String lowerName;
      if (name != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
         lowerName = name.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
         if (lowerName == null) {
            lowerName = "";
         }
      } else {
         lowerName = "";
      }

      String title = indexEntry.getTitle();
      String lowerTitle;
      if (title != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
         lowerTitle = title.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(lowerTitle, "toLowerCase(...)");
         if (lowerTitle == null) {
            lowerTitle = "";
         }
      } else {
         lowerTitle = "";
      }

      String description = indexEntry.getMInitial();
      if (description != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
         String lowered = description.toLowerCase(locale);
         Intrinsics.checkNotNullExpressionValue(lowered, "toLowerCase(...)");
         if (lowered != null) {
            lowerDescription = lowered;
         }
      }

      // find searches anywhere in the field rather than requiring a whole-field match: pattern
      // "brak" is found in "brake fluid", which comes from the title "Brake Fluid". A pattern that
      // can match the empty string matches even an entry whose fields are all missing.
      return this.pattern.matcher(lowerName).find()
            || this.pattern.matcher(lowerTitle).find()
            || this.pattern.matcher(lowerDescription).find();
   }
}

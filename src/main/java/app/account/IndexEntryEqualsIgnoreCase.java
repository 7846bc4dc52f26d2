package app.account;

import V4.g_2;

import M4.l_2;

import N4.Intrinsics;
import N4.Lambda;

import com.sysalio.driversguidecore.model.data.IndexEntry;

import java.util.Locale;

final class IndexEntryEqualsIgnoreCase extends Lambda implements l_2 {
   final String text;

   IndexEntryEqualsIgnoreCase(String text) {
      super(1);
      this.text = text;
   }

   @Override
   public Object a(Object arg) {
      return this.equalsIgnoreCase((IndexEntry)arg);
   }

   /**
    * Tries the name, title and description in that order, and the first hit stops the checks.
    */
   public final Boolean equalsIgnoreCase(IndexEntry indexEntry) {
      Intrinsics.f(indexEntry, "indexEntry");
      String name = indexEntry.getName();
      // Null fields stay null here, unlike IndexEntryMatchesPattern where they become empty
      // strings, and are passed to g_2.s as null.
      String lowerDescription = null;
      String lowerName;
      if (name != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.e(locale, "getDefault(...)");
         lowerName = name.toLowerCase(locale);
         Intrinsics.e(lowerName, "toLowerCase(...)");
      } else {
         lowerName = null;
      }

      String title = indexEntry.getTitle();
      String lowerTitle;
      if (title != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.e(locale, "getDefault(...)");
         lowerTitle = title.toLowerCase(locale);
         Intrinsics.e(lowerTitle, "toLowerCase(...)");
      } else {
         lowerTitle = null;
      }

      String description = indexEntry.getDescription();
      if (description != null) {
         Locale locale = Locale.getDefault();
         Intrinsics.e(locale, "getDefault(...)");
         lowerDescription = description.toLowerCase(locale);
         Intrinsics.e(lowerDescription, "toLowerCase(...)");
      }

      return g_2.s(lowerName, this.text, true)
            || g_2.s(lowerTitle, this.text, true)
            || g_2.s(lowerDescription, this.text, true);
   }
}

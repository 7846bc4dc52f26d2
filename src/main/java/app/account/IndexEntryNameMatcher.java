package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import V4.g_2;

import com.sysalio.driversguidecore.model.data.IndexEntry;

import java.util.Locale;
import java.util.regex.Pattern;

final class IndexEntryNameMatcher extends Lambda implements Function1 {
    /**
     * The query is used exactly as given and is not lowercased here, unlike the entry fields it is
     * tested against.
     */
    final String query;

    IndexEntryNameMatcher(String query) {
        super(1);
        this.query = query;
    }

    @Override
    public Object invoke(Object p1) {
        return matchesName((IndexEntry) p1);
    }

    /**
     * Lowercases the title, normalized sort title and initial, and treats each missing field as an
     * empty string. Splits each field into words and passes each word, the query and true to
     * g_2.s.
     */
    public final Boolean matchesName(IndexEntry indexEntry) {
        Intrinsics.f(indexEntry, "indexEntry");
        String title = indexEntry.getTitle();
        String lowerInitial = "";
        String lowerTitle;
        if (title != null) {
            // The default locale can change results: under a Turkish locale, for example, "I"
            // lowercases to a dotless "ı".
            Locale locale = Locale.getDefault();
            Intrinsics.e(locale, "getDefault(...)");
            lowerTitle = title.toLowerCase(locale);
            Intrinsics.e(lowerTitle, "toLowerCase(...)");
            if (lowerTitle == null) {
                lowerTitle = "";
            }
        } else {
            lowerTitle = "";
        }
        String sortTitle = indexEntry.getNormalizedSortTitle();
        if (sortTitle != null) {
            Locale locale2 = Locale.getDefault();
            Intrinsics.e(locale2, "getDefault(...)");
            String lowerSortTitle = sortTitle.toLowerCase(locale2);
            Intrinsics.e(lowerSortTitle, "toLowerCase(...)");
            if (lowerSortTitle != null) {
                sortTitle = lowerSortTitle;
            } else {
                sortTitle = "";
            }
        } else {
            sortTitle = "";
        }
        String mInitial = indexEntry.getMInitial();
        if (mInitial != null) {
            Locale locale3 = Locale.getDefault();
            Intrinsics.e(locale3, "getDefault(...)");
            String initialLowerCase = mInitial.toLowerCase(locale3);
            Intrinsics.e(initialLowerCase, "toLowerCase(...)");
            if (initialLowerCase != null) {
                lowerInitial = initialLowerCase;
            }
        }
        // Splitting an empty string gives one empty word, so a missing field still yields a
        // candidate: "" splits to {""}.
        Pattern nonWordPattern = ManualStore.getNonWordPattern();
        String components = lowerTitle;
        String[] titleWords = nonWordPattern.split(components);
        Pattern nonWordPattern2 = ManualStore.getNonWordPattern();
        String components2 = sortTitle;
        String[] sortTitleWords = nonWordPattern2.split(components2);
        Pattern nonWordPattern3 = ManualStore.getNonWordPattern();
        String components3 = lowerInitial;
        String[] initialWords = nonWordPattern3.split(components3);
        // true as soon as any word of the title, sort title or initial matches the query
        Intrinsics.c(titleWords);
        for (String component : titleWords) {
            if (g_2.s(component, query, true)) {
                return true;
            }
        }
        Intrinsics.c(sortTitleWords);
        for (String sortComponent : sortTitleWords) {
            if (g_2.s(sortComponent, query, true)) {
                return true;
            }
        }
        Intrinsics.c(initialWords);
        for (String s : initialWords) {
            if (g_2.s(s, query, true)) {
                return true;
            }
        }
        return false;
    }
}

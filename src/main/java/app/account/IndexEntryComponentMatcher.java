package app.account;

import M4.Function1;

import N4.Intrinsics;
import N4.Lambda;

import V4.g_2;

import com.sysalio.driversguidecore.model.data.IndexEntry;

import java.util.Locale;

final class IndexEntryComponentMatcher extends Lambda implements Function1 {
    /**
     * Null elements are skipped, so an array of only nulls or an empty array never matches.
     */
    final String[] components;

    IndexEntryComponentMatcher(String[] components) {
        super(1);
        this.components = components;
    }

    @Override
    public Object invoke(Object p1) {
        return matchesComponents((IndexEntry) p1);
    }

    /**
     * Lowercases and null-handles the fields the same way IndexEntryNameMatcher does, but does not
     * split them into words. Each component is checked against the whole field through g_2.I.
     */
    public final Boolean matchesComponents(IndexEntry indexEntry) {
        Intrinsics.f(indexEntry, "indexEntry");
        String title = indexEntry.getTitle();
        String lowerInitial = "";
        String lowerTitle;
        if (title != null) {
            // Lowercasing depends on the default locale, while the components are used exactly as
            // given.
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
        Intrinsics.e(components, "$components");
        // true as soon as any non-null component matches the title, sort title or initial
        for (String component : components) {
            // The components are tried in array order. Title, sort title and initial are checked
            // in that order for each component, and the first hit ends the loop.
            if (component != null && (g_2.I(lowerTitle, component, false, 2, null) || g_2.I(sortTitle, component, false, 2, null) || g_2.I(lowerInitial, component, false, 2, null))) {
                return true;
            }
        }
        return false;
    }
}

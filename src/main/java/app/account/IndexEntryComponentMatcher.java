/*
 * A predicate over IndexEntry that is true when any of a fixed set of search components occurs as
 * a substring of the entry's title, normalized sort title or initial. The components array is
 * captured at construction and read on every call; invoke casts its argument and delegates to
 * matchesComponents. The fields are lowercased with the default locale before matching, while the
 * components are used exactly as given.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import com.sysalio.driversguidecore.model.data.IndexEntry;

import java.util.Locale;

final class IndexEntryComponentMatcher extends Lambda implements Function1 {
    /**
     * Search terms captured at construction; null elements are skipped. The constructor stores the
     * array itself, so later changes to it change later matches.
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
     * split them into words. Each component is checked against the whole field through StringsKt.I.
     */
    public final Boolean matchesComponents(IndexEntry indexEntry) {
        Intrinsics.checkNotNullParameter(indexEntry, "indexEntry");
        String title = indexEntry.getTitle();
        String lowerInitial = "";
        String lowerTitle;
        // A missing title is replaced so that the contains calls below never receive null.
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
        String sortTitle = indexEntry.getNormalizedSortTitle();
        if (sortTitle != null) {
            Locale locale2 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
            String lowerSortTitle = sortTitle.toLowerCase(locale2);
            Intrinsics.checkNotNullExpressionValue(lowerSortTitle, "toLowerCase(...)");
            if (lowerSortTitle != null) {
                sortTitle = lowerSortTitle;
            } else {
                sortTitle = "";
            }
        } else {
            sortTitle = "";
        }
        // The initial goes through the same lowercase step; when it is absent it keeps the value
        // set at its declaration.
        String mInitial = indexEntry.getMInitial();
        if (mInitial != null) {
            Locale locale3 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale3, "getDefault(...)");
            String initialLowerCase = mInitial.toLowerCase(locale3);
            Intrinsics.checkNotNullExpressionValue(initialLowerCase, "toLowerCase(...)");
            if (initialLowerCase != null) {
                lowerInitial = initialLowerCase;
            }
        }
        Intrinsics.checkNotNullExpressionValue(components, "$components");
        // true as soon as any non-null component matches the title, sort title or initial
        for (String component : components) {
            // contains with ignoreCase false is case-sensitive: for components {"brake"} and title
            // "Brake Pads", lowerTitle is "brake pads", which contains "brake", so the result is
            // true; a component "Brake" would not match that title.
            if (component != null && (StringsKt.contains(lowerTitle, component, false) || StringsKt.contains(sortTitle, component, false) || StringsKt.contains(lowerInitial, component, false))) {
                return true;
            }
        }
        // Reached when the array is empty or when no non-null component occurs in any of the three
        // fields.
        return false;
    }
}

/*
 * A predicate over IndexEntry that is true when the query equals, ignoring case, a whole word of
 * the entry's title, normalized sort title or initial. Each field is lowercased with the default
 * locale and split with the shared pattern from ManualRepository.getNonWordPattern(), and its
 * words are compared one by one. The query is captured at construction; invoke casts its argument
 * and delegates to matchesName. Unlike a substring match, part of a word never counts.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import com.sysalio.driversguidecore.model.data.IndexEntry;

import java.util.Locale;
import java.util.regex.Pattern;

final class IndexEntryNameMatcher extends Lambda implements Function1 {
    /**
     * The search word fixed for this instance; it is compared as given, and the equality test
     * ignores case.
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
     * StringsKt.s.
     */
    public final Boolean matchesName(IndexEntry indexEntry) {
        Intrinsics.checkNotNullParameter(indexEntry, "indexEntry");
        String title = indexEntry.getTitle();
        String lowerInitial = "";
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
        // All three fields are split before any comparison, so a match in the title does not spare
        // the work of the other two splits.
        Pattern nonWordPattern = ManualRepository.getNonWordPattern();
        String components = lowerTitle;
        String[] titleWords = nonWordPattern.split(components);
        Pattern nonWordPattern2 = ManualRepository.getNonWordPattern();
        String components2 = sortTitle;
        String[] sortTitleWords = nonWordPattern2.split(components2);
        Pattern nonWordPattern3 = ManualRepository.getNonWordPattern();
        String components3 = lowerInitial;
        String[] initialWords = nonWordPattern3.split(components3);
        // true as soon as any word of the title, sort title or initial matches the query
        Intrinsics.checkNotNull(titleWords);
        for (String component : titleWords) {
            // Whole-word test: if the pattern splits "brake pads" into "brake" and "pads", the
            // query "PADS" matches through ignoreCase, but "pad" does not.
            if (StringsKt.equals(component, query, true)) {
                return true;
            }
        }
        Intrinsics.checkNotNull(sortTitleWords);
        // Sort title words are tried only after no title word has matched.
        for (String sortComponent : sortTitleWords) {
            if (StringsKt.equals(sortComponent, query, true)) {
                return true;
            }
        }
        Intrinsics.checkNotNull(initialWords);
        // Initial words come last; the order changes only how soon true is returned, not the
        // result.
        for (String s : initialWords) {
            if (StringsKt.equals(s, query, true)) {
                return true;
            }
        }
        // Reached when no word of any field equals the query.
        return false;
    }
}

/*
 * Persisted entry of a manual's alphabetical index that maps a title to a target, with an initial
 * letter and a separate sort title used for ordering. Entries sort by their normalized sort title,
 * which getNormalizedSortTitle builds by stripping accents and lower-casing, so accented and
 * capitalized titles sort with their plain forms. Equality and hashing use the sort title, target,
 * title and initial, and ignore the id and the owning manual.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.Normalizer;
import java.util.Locale;

@DatabaseTable
public final class IndexEntry implements Serializable, Comparable<IndexEntry> {

    public static final Companion Companion = new Companion(null);

    @DatabaseField(generatedId = true)
    private int mId;

    /**
     * Group heading for the entry. getMInitial turns a null value into "".
     */
    @DatabaseField
    private String mInitial;

    @DatabaseField
    private String mSortTitle;

    @DatabaseField(columnName = "mTarget")
    private String target;

    @DatabaseField(columnName = "mTitle")
    private String title;

    @DatabaseField(columnName = "mManual_id", foreign = true)
    private Manual manual;

    @Keep
    public IndexEntry() {}

    @Override
    public int compareTo(IndexEntry other) {
        // Normalized sort titles are compared with String.compareTo, which orders by UTF-16 code
        // units rather than by locale-aware collation. An entry with no sort title normalizes to
        // "" and sorts before every entry with a non-empty one.
        Intrinsics.checkNotNullParameter(other, "other");
        String normalizedSortTitle = getNormalizedSortTitle();
        String otherNormalizedSortTitle = other.getNormalizedSortTitle();
        if (normalizedSortTitle == null) {
            normalizedSortTitle = this.title;
        }
        if (otherNormalizedSortTitle == null) {
            otherNormalizedSortTitle = other.title;
        }
        if (normalizedSortTitle == null || otherNormalizedSortTitle == null) {
            return normalizedSortTitle == null ? 1 : -1;
        }
        return normalizedSortTitle.compareTo(otherNormalizedSortTitle);
    }

    public final String getMInitial() {
        String initial = mInitial;
        return initial == null ? "" : initial;
    }

    /**
     * NFD splits letters from their accents, the regex deletes the combining marks, and the text
     * is then lower-cased, so "Éclairage" becomes "eclairage". Lower-casing uses the device's
     * default locale, so results can differ between locales. A null sort title gives "".
     */
    public final String getNormalizedSortTitle() {
        String sortTitle = mSortTitle;
        if (sortTitle == null) {
            sortTitle = "";
        } else {
            String normalize = Normalizer.normalize(sortTitle, Normalizer.Form.NFD);
            Intrinsics.checkNotNullExpressionValue(normalize, "normalize(...)");
            sortTitle = new Regex("\\p{InCombiningDiacriticalMarks}+").replace(normalize, "");
        }
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = sortTitle.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }

    public final String getTarget() {
        return target;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same class. The database id and the manual are not compared, so two
        // rows with the same four text fields are equal.
        if (obj == null || !Intrinsics.areEqual(IndexEntry.class, obj.getClass())) {
            return false;
        }
        IndexEntry indexEntry = (IndexEntry) obj;
        if (!Intrinsics.areEqual(mSortTitle, indexEntry.mSortTitle) ||
                !Intrinsics.areEqual(target, indexEntry.target)) {
            return false;
        }
        return Intrinsics.areEqual(mInitial, indexEntry.mInitial) &&
                Intrinsics.areEqual(title, indexEntry.title);
    }

    public final void setMInitial(String mInitial) {
        this.mInitial = mInitial;
    }

    public final void setMSortTitle(String mSortTitle) {
        this.mSortTitle = mSortTitle;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the same four fields that equals uses, in the order
        // sort title, target, title, initial, with 0 for null.
        String sortTitle = mSortTitle;
        int hashCode = (sortTitle != null ? sortTitle.hashCode() : 0) * 31;
        String target = this.target;
        int targetHash = (hashCode + (target != null ? target.hashCode() : 0)) * 31;
        String title = this.title;
        int titleHash = (targetHash + (title != null ? title.hashCode() : 0)) * 31;
        String initial = mInitial;
        return titleHash + (initial != null ? initial.hashCode() : 0);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public IndexEntry(Manual manual) {
        this.manual = manual;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

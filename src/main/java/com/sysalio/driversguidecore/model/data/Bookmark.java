/*
 * Persisted bookmark pointing to a target inside the manual identified by a VIN, with a display
 * title. Value equality over VIN, title and target lets callers compare a new bookmark with stored
 * ones. The database id is left out of equals and hashCode.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public final class Bookmark {

    @Keep
    @DatabaseField(generatedId = true)
    private int mId;

    @DatabaseField(columnName = "mManualVin")
    public String manualVin;

    @DatabaseField(columnName = "mTitle")
    private String title;

    @DatabaseField(columnName = "mTarget")
    private String target;

    /**
     * No-argument constructor for ORMLite, which fills the fields afterwards. Until manualVin is
     * set, getManualVin, equals and hashCode throw.
     */
    @Keep
    public Bookmark() {}

    public Bookmark(String manualVin, String title, String target) {
        Intrinsics.checkNotNullParameter(manualVin, "manualVin");
        setManualVin(manualVin);
        this.title = title;
        this.target = target;
    }

    public final String getManualVin() {
        String vin = manualVin;
        if (vin != null) {
            return vin;
        }
        // This throws UninitializedPropertyAccessException, so a bookmark read with a null VIN
        // column fails here instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("manualVin");
        return null;
    }

    public final String getTarget() {
        return target;
    }

    public final String getTitle() {
        return title;
    }

    public final void setManualVin(String manualVin) {
        Intrinsics.checkNotNullParameter(manualVin, "<set-?>");
        this.manualVin = manualVin;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Bookmark)) {
            return false;
        }
        String manualVin = getManualVin();
        Bookmark bookmark = (Bookmark) obj;
        return Intrinsics.areEqual(manualVin, bookmark.getManualVin()) &&
                Intrinsics.areEqual(title, bookmark.title) &&
                Intrinsics.areEqual(target, bookmark.target);
    }

    @Override
    public int hashCode() {
        int hashCode = getManualVin().hashCode();
        String title = this.title;
        // The hash is vin + 7·title + 31·target, with 0 for a null title or target. For example,
        // hashes 10, 2 and 3 give 10 + 14 + 93 = 117.
        int titleHash = hashCode + (title != null ? title.hashCode() : 0) * 7;
        String target = this.target;
        return titleHash + (target != null ? target.hashCode() : 0) * 31;
    }
}

/*
 * Persisted configuration item of a manual that names a path and a table-of-contents path, linked
 * to its Manual through the mManual_id foreign column. Equality, hashing and toString use only
 * name, path and tocPath. Two configs of different manuals with the same values are therefore
 * equal.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

@DatabaseTable
public class ManualConfig implements Serializable {

    public static final Companion Companion = new Companion(null);

    @DatabaseField(generatedId = true)
    @Keep
    private int mId;

    @DatabaseField(columnName = "mName")
    private String name;

    @DatabaseField(columnName = "mPath")
    private String path;

    @DatabaseField(columnName = "mTocPath")
    private String tocPath;

    @DatabaseField(columnName = "mManual_id", foreign = true)
    private Manual manual;

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    public final String getTocPath() {
        return tocPath;
    }

    public final void setManual(Manual manual) {
        this.manual = manual;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check uses instanceof and the class is not final, so a subclass instance can equal a
        // ManualConfig when the three values match.
        if (obj == null || !(obj instanceof ManualConfig)) {
            return false;
        }
        return Intrinsics.areEqual(name, ((ManualConfig) obj).name) &&
                Intrinsics.areEqual(path, ((ManualConfig) obj).path) &&
                Intrinsics.areEqual(tocPath, ((ManualConfig) obj).tocPath);
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setTocPath(String tocPath) {
        this.tocPath = tocPath;
    }

    /**
     * Objects.hash covers the same three fields as equals, which keeps the two consistent. Null
     * fields hash as 0.
     */
    public int hashCode() {
        return Objects.hash(name, path, tocPath);
    }

    /**
     * The labels use the database column names rather than the field names.
     */
    public String toString() {
        return "ManualConfig{mName='" + name + "', mPath='" + path + "', mTocPath='" + tocPath + "'}";
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

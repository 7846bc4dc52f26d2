/*
 * Describes one data usage, mapped to JSON names by Gson: an id, name, description, semantic
 * string and five flags (implicit, lockable, mandatory, optional, visible). Only name has a
 * getter; the other fields show through equality and toString.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UsageData {
    @SerializedName("id")
    private int id;

    @SerializedName("description")
    private String description;

    @SerializedName("implicit")
    private boolean implicit;

    @SerializedName("lockable")
    private boolean lockable;

    @SerializedName("mandatory")
    private boolean mandatory;

    @SerializedName("name")
    private String name;

    @SerializedName("optional")
    private boolean optional;

    @SerializedName("semantic")
    private String semantic;

    @SerializedName("visible")
    private boolean visible;

    public final String getName() {
        return this.name;
    }

    /**
     * Compares the nine fields in declaration order and returns false at the first difference;
     * strings go through areEqual, so matching nulls count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageData)) {
            return false;
        }
        UsageData usageData = (UsageData) obj;
        if (this.id != usageData.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, usageData.description)) {
            return false;
        }
        if (this.implicit != usageData.implicit) {
            return false;
        }
        if (this.lockable != usageData.lockable) {
            return false;
        }
        if (this.mandatory != usageData.mandatory) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, usageData.name)) {
            return false;
        }
        if (this.optional != usageData.optional) {
            return false;
        }
        if (!Intrinsics.areEqual(this.semantic, usageData.semantic)) {
            return false;
        }
        return this.visible == usageData.visible;
    }

    /**
     * Folds the nine fields with 31 in declaration order, and each flag adds 1231 when true and
     * 1237 when false. Flipping only visible from false to true therefore lowers the hash by
     * exactly 6. description, name and semantic are dereferenced directly and must be non-null.
     */
    public int hashCode() {
        return (((((((((((((((Integer.hashCode(this.id) * 31) + this.description.hashCode()) * 31) + Boolean.hashCode(this.implicit)) * 31) + Boolean.hashCode(this.lockable)) * 31) + Boolean.hashCode(this.mandatory)) * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.optional)) * 31) + this.semantic.hashCode()) * 31) + Boolean.hashCode(this.visible);
    }

    public String toString() {
        return "UsageData(id=" + this.id + ", description=" + this.description + ", implicit=" + this.implicit + ", lockable=" + this.lockable + ", mandatory=" + this.mandatory + ", name=" + this.name + ", optional=" + this.optional + ", semantic=" + this.semantic + ", visible=" + this.visible + ")";
    }
}

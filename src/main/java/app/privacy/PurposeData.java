/*
 * Names one consent purpose by id, name and visibility, mapped to JSON names by Gson. equals
 * compares all three fields and counts two null names as equal.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurposeData {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("visible")
    private boolean visible;

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurposeData)) {
            return false;
        }
        PurposeData purposeData = (PurposeData) obj;
        if (this.id != purposeData.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, purposeData.name)) {
            return false;
        }
        return this.visible == purposeData.visible;
    }

    /**
     * Name is dereferenced directly and must be non-null. Example: id 2 and visible true give (62
     * + name.hashCode()) * 31 + 1231.
     */
    public int hashCode() {
        return (((Integer.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.visible);
    }

    public String toString() {
        return "PurposeData(id=" + this.id + ", name=" + this.name + ", visible=" + this.visible + ")";
    }
}

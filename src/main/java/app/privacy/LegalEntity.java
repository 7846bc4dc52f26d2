/*
 * Holds one legal entity, mapped to JSON names by Gson, with value equality over id, country,
 * label, name and visible. Null strings are tolerated both in equals and in hashCode, where each
 * adds 0.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LegalEntity {
    @SerializedName("id")
    private int id;

    @SerializedName("country")
    private String country;

    @SerializedName("label")
    private String label;

    @SerializedName("name")
    private String name;

    @SerializedName("visible")
    private boolean visible;

    public final String getName() {
        return name;
    }

    /**
     * Compares the fields in declaration order and stops at the first difference;
     * Intrinsics.areEqual counts two nulls as equal. UsageDefinition's list equality relies on
     * this method.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegalEntity)) {
            return false;
        }
        LegalEntity other = (LegalEntity) obj;
        if (id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(country, other.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return visible == other.visible;
    }

    /**
     * Folds the fields with multiplier 31 in the order id, country, label, name, visible; for id
     * 1, all strings null and visible false this is 923521 + 1237 = 924758.
     */
    public int hashCode() {
        return (((((((Integer.hashCode(id) * 31) + (country == null ? 0 : country.hashCode())) * 31) + (label == null ? 0 : label.hashCode())) * 31) + (name == null ? 0 : name.hashCode())) * 31) + Boolean.hashCode(visible);
    }

    public String toString() {
        return "LegalEntity(id=" + id + ", country=" + country + ", label=" + label + ", name=" + name + ", visible=" + visible + ")";
    }
}

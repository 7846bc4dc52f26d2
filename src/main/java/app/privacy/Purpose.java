/*
 * Pairs a purpose id and validity period with its PurposeData, mapped to JSON names by Gson.
 * Equality covers all three fields and defers to PurposeData.equals for the nested object.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Purpose {
    @SerializedName("id")
    private int id;

    @SerializedName("purpose")
    private PurposeData purpose;

    @SerializedName("validityInDays")
    private int validityInDays;

    public final PurposeData getPurpose() {
        return this.purpose;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purpose)) {
            return false;
        }
        Purpose purpose = (Purpose) obj;
        if (this.id != purpose.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purpose, purpose.purpose)) {
            return false;
        }
        return this.validityInDays == purpose.validityInDays;
    }

    /**
     * Purpose is dereferenced directly here, so it must be non-null when hashing, while equals
     * accepts null on both sides.
     */
    public int hashCode() {
        return (((Integer.hashCode(this.id) * 31) + this.purpose.hashCode()) * 31) + Integer.hashCode(this.validityInDays);
    }

    public String toString() {
        return "Purpose(id=" + this.id + ", purpose=" + this.purpose + ", validityInDays=" + this.validityInDays + ")";
    }
}

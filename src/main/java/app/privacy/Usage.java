/*
 * Links one UsageData to a position (ordinalNumber) and a variant string, mapped to JSON names by
 * Gson. Equality covers all four fields and relies on UsageData.equals for the nested object.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Usage {
    @SerializedName("id")
    private int id;

    @SerializedName("ordinalNumber")
    private int ordinalNumber;

    @SerializedName("usage")
    private UsageData usage;

    @SerializedName("variant")
    private String variant;

    public final UsageData getUsage() {
        return this.usage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Usage)) {
            return false;
        }
        Usage usage = (Usage) obj;
        if (this.id != usage.id) {
            return false;
        }
        if (this.ordinalNumber != usage.ordinalNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usage, usage.usage)) {
            return false;
        }
        return Intrinsics.areEqual(this.variant, usage.variant);
    }

    /**
     * Usage and variant are dereferenced directly and must be non-null. Example: id 1 and ordinal
     * 2 give (31 + 2) * 31 = 1023, then add the usage hash, multiply by 31 and add the variant
     * hash.
     */
    public int hashCode() {
        return (((((Integer.hashCode(this.id) * 31) + Integer.hashCode(this.ordinalNumber)) * 31) + this.usage.hashCode()) * 31) + this.variant.hashCode();
    }

    public String toString() {
        return "Usage(id=" + this.id + ", ordinalNumber=" + this.ordinalNumber + ", usage=" + this.usage + ", variant=" + this.variant + ")";
    }
}

/*
 * Holds one usage definition of a text block, mapped to JSON names by Gson. It carries the primary
 * and secondary texts that PrivacyPolicy returns for its first definition, plus lists of legal
 * entities, purposes and usages. Equality and hashing walk those lists element by element, so they
 * build on the equals and hashCode of LegalEntity, Purpose and Usage.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UsageDefinition {
    @SerializedName("id")
    private int id;

    @SerializedName("legalEntities")
    private List<LegalEntity> legalEntities;

    @SerializedName("ordinalNumber")
    private int ordinalNumber;

    @SerializedName("purposes")
    private List<Purpose> purposes;

    @SerializedName("textPrimary")
    private String textPrimary;

    @SerializedName("textSecondary")
    private String textSecondary;

    @SerializedName("usages")
    private List<Usage> usages;

    /**
     * The getters return the stored lists themselves, so changes made through them alter this
     * object and its hash.
     */
    public final List getLegalEntities() {
        return this.legalEntities;
    }

    public final List getPurposes() {
        return this.purposes;
    }

    /**
     * May return null; PrivacyPolicy substitutes an empty string in that case.
     */
    public final String getTextPrimary() {
        return this.textPrimary;
    }

    public final String getTextSecondary() {
        return this.textSecondary;
    }

    public final List getUsages() {
        return this.usages;
    }

    /**
     * Compares in declaration order: id, legal entities, ordinal number, purposes, texts, usages.
     * List comparison is order-sensitive, so the same purposes listed in another order make two
     * definitions unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageDefinition)) {
            return false;
        }
        UsageDefinition usageDefinition = (UsageDefinition) obj;
        if (this.id != usageDefinition.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legalEntities, usageDefinition.legalEntities)) {
            return false;
        }
        if (this.ordinalNumber != usageDefinition.ordinalNumber) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purposes, usageDefinition.purposes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textPrimary, usageDefinition.textPrimary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textSecondary, usageDefinition.textSecondary)) {
            return false;
        }
        return Intrinsics.areEqual(this.usages, usageDefinition.usages);
    }

    /**
     * Every list and text field is dereferenced directly, so all must be non-null when hashing,
     * even though equals accepts nulls. Hashing descends into each LegalEntity, Purpose and Usage.
     */
    public int hashCode() {
        return (((((((((((Integer.hashCode(this.id) * 31) + this.legalEntities.hashCode()) * 31) + Integer.hashCode(this.ordinalNumber)) * 31) + this.purposes.hashCode()) * 31) + this.textPrimary.hashCode()) * 31) + this.textSecondary.hashCode()) * 31) + this.usages.hashCode();
    }

    public String toString() {
        return "UsageDefinition(id=" + this.id + ", legalEntities=" + this.legalEntities + ", ordinalNumber=" + this.ordinalNumber + ", purposes=" + this.purposes + ", textPrimary=" + this.textPrimary + ", textSecondary=" + this.textSecondary + ", usages=" + this.usages + ")";
    }
}

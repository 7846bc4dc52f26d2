/*
 * Immutable record of one consent decision, mapped to JSON names by Gson, whose constructor
 * rejects null for every string except brand. equals and hashCode cover all twelve fields, and
 * hashCode depends on that constructor rule, guarding only brand against null. Only the policy id
 * and the major version have getters; the other fields show only through equality and toString.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyConsent {

    @SerializedName("consentDate")
    private final String consentDate;

    @SerializedName("legalEntityId")
    private final String legalEntityId;

    @SerializedName("purposeId")
    private final String purposeId;

    @SerializedName("consent")
    private final String consent;

    @SerializedName("policyId")
    private final String policyId;

    @SerializedName("minorVersion")
    private final int minorVersion;

    @SerializedName("language")
    private final String language;

    @SerializedName("usageId")
    private final String usageId;

    @SerializedName("majorVersion")
    private final int majorVersion;

    @SerializedName("touchpointId")
    private final String touchpointId;

    @SerializedName("country")
    private final String country;

    /**
     * Brand is the one field the constructor leaves unchecked, so it may be null; equals and
     * hashCode both handle that case.
     */
    @SerializedName("brand")
    private final String brand;

    /**
     * The checks run in parameter order, so with several null arguments the failure names the
     * first one: a null purposeId and a null country report purposeId. The two ints and brand are
     * not checked.
     */
    public PolicyConsent(String consentDate, String legalEntityId, String purposeId, String consent,
                         String policyId, int minorVersion, String language, String usageId,
                         int majorVersion, String touchpointId, String country, String brand) {
        Intrinsics.checkNotNullParameter(consentDate, "consentDate");
        Intrinsics.checkNotNullParameter(legalEntityId, "legalEntityId");
        Intrinsics.checkNotNullParameter(purposeId, "purposeId");
        Intrinsics.checkNotNullParameter(consent, "consent");
        Intrinsics.checkNotNullParameter(policyId, "policyId");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(usageId, "usageId");
        Intrinsics.checkNotNullParameter(touchpointId, "touchpointId");
        Intrinsics.checkNotNullParameter(country, "country");

        this.consentDate = consentDate;
        this.legalEntityId = legalEntityId;
        this.purposeId = purposeId;
        this.consent = consent;
        this.policyId = policyId;
        this.minorVersion = minorVersion;
        this.language = language;
        this.usageId = usageId;
        this.majorVersion = majorVersion;
        this.touchpointId = touchpointId;
        this.country = country;
        this.brand = brand;
    }

    /**
     * The minor version has no getter, so outside this class only the major part of the version
     * can be read.
     */
    public final int getMajorVersion() {
        return majorVersion;
    }

    public final String getPolicyId() {
        return policyId;
    }

    /**
     * Returns false at the first mismatch, in declaration order. Two consents that differ only in
     * brand, one null and one set, are unequal, because areEqual treats null as equal only to
     * null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof PolicyConsent)) return false;

        PolicyConsent otherConsent = (PolicyConsent) other;

        if (!Intrinsics.areEqual(consentDate, otherConsent.consentDate)) return false;
        if (!Intrinsics.areEqual(legalEntityId, otherConsent.legalEntityId)) return false;
        if (!Intrinsics.areEqual(purposeId, otherConsent.purposeId)) return false;
        if (!Intrinsics.areEqual(consent, otherConsent.consent)) return false;
        if (!Intrinsics.areEqual(policyId, otherConsent.policyId)) return false;
        if (minorVersion != otherConsent.minorVersion) return false;
        if (!Intrinsics.areEqual(language, otherConsent.language)) return false;
        if (!Intrinsics.areEqual(usageId, otherConsent.usageId)) return false;
        if (majorVersion != otherConsent.majorVersion) return false;
        if (!Intrinsics.areEqual(touchpointId, otherConsent.touchpointId)) return false;
        if (!Intrinsics.areEqual(country, otherConsent.country)) return false;
        return Intrinsics.areEqual(brand, otherConsent.brand);
    }

    /**
     * Applies the 31-multiplier fold in declaration order. Every string except brand is
     * dereferenced directly, which holds only because the constructor refused nulls. A null brand
     * adds 0 to the last step.
     */
    @Override
    public int hashCode() {
        int result = consentDate.hashCode();
        result = 31 * result + legalEntityId.hashCode();
        result = 31 * result + purposeId.hashCode();
        result = 31 * result + consent.hashCode();
        result = 31 * result + policyId.hashCode();
        result = 31 * result + Integer.hashCode(minorVersion);
        result = 31 * result + language.hashCode();
        result = 31 * result + usageId.hashCode();
        result = 31 * result + Integer.hashCode(majorVersion);
        result = 31 * result + touchpointId.hashCode();
        result = 31 * result + country.hashCode();
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        return result;
    }

    /**
     * Prints all twelve fields; a null brand appears as the text null.
     */
    @Override
    public String toString() {
        return "PolicyConsent(consentDate=" + consentDate + ", legalEntityId=" + legalEntityId +
            ", purposeId=" + purposeId + ", consent=" + consent + ", policyId=" + policyId +
            ", minorVersion=" + minorVersion + ", language=" + language + ", usageId=" + usageId +
            ", majorVersion=" + majorVersion + ", touchpointId=" + touchpointId +
            ", country=" + country + ", brand=" + brand + ")";
    }
}

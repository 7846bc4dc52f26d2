/*
 * Holds one language version of a policy text, mapped to JSON names by Gson. Its usage definitions
 * supply the primary and secondary texts that PrivacyPolicy returns. usageText has no getter and
 * shows only in equality, hashing and toString. getBrand ignores the brand field, so brand
 * separates no two blocks and appears nowhere in the hash.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import com.sysalio.driversguidecore.model.data.Brand;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TextBlock {
    @SerializedName("id")
    private int id;

    @SerializedName("language")
    private String language;

    @SerializedName("usageDefinitions")
    private List<UsageDefinition> usageDefinitions;

    @SerializedName("usageText")
    private List<Object> usageText;

    @SerializedName("brand")
    private Brand brand;

    // The brand field is not read; the brand is always treated as absent.
    public final Brand getBrand() {
        return null;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final List getUsageDefinitions() {
        return this.usageDefinitions;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextBlock)) {
            return false;
        }
        TextBlock textBlock = (TextBlock) obj;
        if (this.id != textBlock.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, textBlock.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usageDefinitions, textBlock.usageDefinitions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usageText, textBlock.usageText)) {
            return false;
        }
        // Both sides' getBrand give null, so this last step always returns true.
        return Intrinsics.areEqual(getBrand(), textBlock.getBrand());
    }

    /**
     * Brand is left out: the final multiply by 31 has nothing added after it. language,
     * usageDefinitions and usageText are dereferenced directly and must be non-null when hashing.
     */
    public int hashCode() {
        return (((((((Integer.hashCode(this.id) * 31) + this.language.hashCode()) * 31) + this.usageDefinitions.hashCode()) * 31) + this.usageText.hashCode()) * 31);
    }

    /**
     * Brand is always printed as null, whatever was mapped into the field.
     */
    public String toString() {
        return "TextBlock(id=" + this.id + ", language=" + this.language + ", usageDefinitions=" + this.usageDefinitions + ", usageText=" + this.usageText + ", brand=" + getBrand() + ")";
    }
}

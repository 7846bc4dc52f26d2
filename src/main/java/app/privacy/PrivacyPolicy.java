/*
 * Holds a privacy policy mapped to JSON names by Gson and picks the text block that fits the
 * device. findDefaultTextBlock scans textBlocks for the first block whose language equals the id
 * ManualIdResolver gives for the default Locale. The primary and secondary text getters then read
 * from that block's first usage definition. The brand filter matchesBrand reads AppConfig's
 * display mode, but the search passes it null, which it always accepts. Nothing is cached, so a
 * change of default locale takes effect at the next call.
 */
package app.privacy;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import app.brand.strings.ManualIdResolver;
import app.config.AppConfig;
import app.config.DisplayMode;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class PrivacyPolicy {
    @SerializedName("id")
    private int id;

    @SerializedName("country")
    private String country;

    @SerializedName("description")
    private String description;

    @SerializedName("majorVersion")
    private int majorVersion;

    @SerializedName("minorVersion")
    private int minorVersion;

    @SerializedName("name")
    private String name;

    @SerializedName("textBlocks")
    private List<TextBlock> textBlocks;

    @SerializedName("validFrom")
    private String validFrom;

    /**
     * Returns true for a null or empty string. Otherwise it returns true only for one of the two
     * brand strings, and only while AppConfig's DisplayMode is the constant of the same name. Any
     * other string, or a brand string paired with the other brand's mode, gives false.
     */
    private boolean matchesBrand(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        if (Intrinsics.areEqual(str, "BMW") && AppConfig.INSTANCE.getDisplayMode() == DisplayMode.BMW) {
            return true;
        }
        return Intrinsics.areEqual(str, "MINI") && AppConfig.INSTANCE.getDisplayMode() == DisplayMode.MINI;
    }

    /**
     * Returns null when there are no text blocks or none matches the default locale.
     */
    public final TextBlock findDefaultTextBlock() {
        // Null text blocks give null; so does a list without a match.
        List<TextBlock> arrayList = this.textBlocks;
        if (arrayList == null) {
            return null;
        }
        // Checks blocks in list order and returns the first match, so with two blocks in the same
        // language the earlier one wins.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TextBlock textBlock = (TextBlock) it.next();
            String language = textBlock.getLanguage();
            // The default locale is read again and resolved for every block.
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String defaultLanguage = ManualIdResolver.INSTANCE.resolveManualId(locale);
            if (Intrinsics.areEqual(language, defaultLanguage)) {
                // The block's brand is fetched but discarded, and matchesBrand receives null,
                // which returns true, so the language match alone decides.
                textBlock.getBrand();
                if (matchesBrand(null)) {
                    return textBlock;
                }
            }
        }
        return null;
    }

    public final int getMajorVersion() {
        return this.majorVersion;
    }

    public final int getMinorVersion() {
        return this.minorVersion;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Runs the whole search, so calling this before getTextPrimary scans the list twice.
     */
    public final boolean hasDefaultTextBlock() {
        return findDefaultTextBlock() != null;
    }

    /**
     * Gives an empty string when no block matches, when the block has no usage definitions, or
     * when the first definition or its textPrimary is null. Later definitions are never consulted:
     * definitions [null, d2] give an empty string even if d2 has text.
     */
    public final String getTextPrimary() {
        String textPrimary;
        TextBlock textBlock = findDefaultTextBlock();
        if (textBlock == null) {
            return "";
        }
        List usageDefinitions = textBlock.getUsageDefinitions();
        if (usageDefinitions == null || usageDefinitions.isEmpty()) {
            return "";
        }
        UsageDefinition usageDefinition = (UsageDefinition) usageDefinitions.get(0);
        return (usageDefinition == null || (textPrimary = usageDefinition.getTextPrimary()) == null) ? "" : textPrimary;
    }

    /**
     * Has the same fallbacks as getTextPrimary, but reads textSecondary from the first usage
     * definition.
     */
    public final String getTextSecondary() {
        String textSecondary;
        TextBlock textBlock = findDefaultTextBlock();
        if (textBlock == null) {
            return "";
        }
        List usageDefinitions = textBlock.getUsageDefinitions();
        if (usageDefinitions == null || usageDefinitions.isEmpty()) {
            return "";
        }
        UsageDefinition usageDefinition = (UsageDefinition) usageDefinitions.get(0);
        return (usageDefinition == null || (textSecondary = usageDefinition.getTextSecondary()) == null) ? "" : textSecondary;
    }

    /**
     * Compares all eight fields; textBlocks is compared element by element through
     * TextBlock.equals, in which brand never differs.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacyPolicy)) {
            return false;
        }
        PrivacyPolicy privacyPolicy = (PrivacyPolicy) obj;
        if (this.id != privacyPolicy.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, privacyPolicy.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, privacyPolicy.description)) {
            return false;
        }
        if (this.majorVersion != privacyPolicy.majorVersion) {
            return false;
        }
        if (this.minorVersion != privacyPolicy.minorVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, privacyPolicy.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textBlocks, privacyPolicy.textBlocks)) {
            return false;
        }
        return Intrinsics.areEqual(this.validFrom, privacyPolicy.validFrom);
    }

    /**
     * Only textBlocks is null-guarded; country, description, name and validFrom are dereferenced
     * directly and must be non-null when hashing.
     */
    public int hashCode() {
        int iHashCode = ((((((((((Integer.hashCode(this.id) * 31) + this.country.hashCode()) * 31) + this.description.hashCode()) * 31) + Integer.hashCode(this.majorVersion)) * 31) + Integer.hashCode(this.minorVersion)) * 31) + this.name.hashCode()) * 31;
        List<TextBlock> textBlocks = this.textBlocks;
        return ((iHashCode + (textBlocks == null ? 0 : textBlocks.hashCode())) * 31) + this.validFrom.hashCode();
    }

    public String toString() {
        return "PrivacyPolicy(id=" + this.id + ", country=" + this.country + ", description=" + this.description + ", majorVersion=" + this.majorVersion + ", minorVersion=" + this.minorVersion + ", name=" + this.name + ", textBlocks=" + this.textBlocks + ", validFrom=" + this.validFrom + ")";
    }
}

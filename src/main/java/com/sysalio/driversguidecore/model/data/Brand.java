/*
 * Enumerates vehicle brands, each with a label used for lookup, a display name and a suffix. It
 * models a one-level hierarchy in which BMW contains BMWi and BMWM, and MINI contains JCW.
 * fromLabel maps labels back to constants. includes, isSubBrandOf and isRelatedTo answer questions
 * about the hierarchy using getSubBrands.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public enum Brand {
    BMW("BMW", "BMW", "_bmw"),
    BMWi("BMWI", "BMWi", "_bmw_i"),
    BMWM("BMWM", "BMWM", "_bmw_m"),
    MINI("MINI", "MINI", "_mini"),
    JCW("JCW", "JCW", "_jcw");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final String label;
    private final String displayName;
    private final String suffix;

    Brand(String label, String displayName, String suffix) {
        this.label = label;
        this.displayName = displayName;
        this.suffix = suffix;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /** The companion's lookup, for Kotlin callers. */
    public static Brand fromLabel(String label) {
        return Companion.fromLabel(label);
    }

    /**
     * Only direct children are listed, and the three sub-brands have none, so the hierarchy is one
     * level deep.
     */
    private List getSubBrands() {
        List subBrands;
        switch (this) {
            case BMW:
                subBrands = CollectionsKt.listOf(new Brand[] { BMWi, BMWM });
                break;
            case MINI:
                subBrands = CollectionsKt.listOf(JCW);
                break;
            case BMWi:
            case BMWM:
            case JCW:
                subBrands = CollectionsKt.emptyList();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return subBrands;
    }

    public final String getLabel() {
        return label;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getSuffix() {
        return suffix;
    }

    public final boolean includes(Brand otherBrand) {
        Intrinsics.checkNotNullParameter(otherBrand, "otherBrand");
        return this == otherBrand || getSubBrands().contains(otherBrand);
    }

    /**
     * True for the same brand, and for a parent and its child in either order. Siblings are not
     * related: BMWi.isRelatedTo(BMWM) is false because neither includes the other.
     */
    public final boolean isRelatedTo(Brand otherBrand) {
        Intrinsics.checkNotNullParameter(otherBrand, "otherBrand");
        return includes(otherBrand) || isSubBrandOf(otherBrand);
    }

    public final boolean isSubBrandOf(Brand otherBrand) {
        Intrinsics.checkNotNullParameter(otherBrand, "otherBrand");
        return otherBrand.getSubBrands().contains(this);
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Matches the label case-insensitively, not the display name, so "bmwi" returns BMWi.
         * Returns null when nothing matches, including for a null label.
         */
        public final Brand fromLabel(String label) {
            for (Brand brand : (Iterable<Brand>) Brand.getEntries()) {
                if (StringsKt.equals(brand.getLabel(), label, true)) {
                    return brand;
                }
            }
            return null;
        }
    }
}

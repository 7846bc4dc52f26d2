/*
 * Holds a pair of hostnames, one per brand group, with value-based equals, hashCode and toString
 * built from both fields.
 */
package app.portal;

import kotlin.jvm.internal.Intrinsics;

public final class PortalHostnames {
    private final String bmwHostname;
    private final String miniHostname;

    /**
     * Both values must be non-null, but either may be empty; BrandPortalKt.getHostname treats an
     * empty value as no portal for that brand group.
     */
    public PortalHostnames(String prodBMW, String prodMINI) {
        Intrinsics.checkNotNullParameter(prodBMW, "prodBMW");
        Intrinsics.checkNotNullParameter(prodMINI, "prodMINI");
        this.bmwHostname = prodBMW;
        this.miniHostname = prodMINI;
    }

    public final String getBmwHostname() {
        return this.bmwHostname;
    }

    public final String getMiniHostname() {
        return this.miniHostname;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PortalHostnames)) {
            return false;
        }
        PortalHostnames that = (PortalHostnames) other;
        // Two instances are equal only when both hostnames match, which lets separately built
        // instances from getHostnames compare as equal.
        return Intrinsics.areEqual(this.bmwHostname, that.bmwHostname) && Intrinsics.areEqual(this.miniHostname, that.miniHostname);
    }

    public int hashCode() {
        // Combines the two hashes with a multiplier of 31, so swapping the two hostnames usually
        // changes the hash; both fields are non-null, so this cannot throw.
        return (this.bmwHostname.hashCode() * 31) + this.miniHostname.hashCode();
    }

    public String toString() {
        // The labels use the constructor parameter names, not the field names.
        return "CustomerPortalHostnames(prodBMW=" + this.bmwHostname + ", prodMINI=" + this.miniHostname + ")";
    }
}

/*
 * Answers three brand questions for the portal: whether a brand is enabled, which app id it uses,
 * and which portal hostname applies. For the hostname, it picks one of the two hostnames in a
 * PortalHostnames by brand group and returns null when that hostname is empty. The app id and
 * hostname lookups throw NoWhenBranchMatchedException for any Brand constant outside the two
 * groups they list.
 */
package app.portal;

import com.sysalio.driversguidecore.model.data.Brand;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class BrandPortalKt {
    /**
     * The brand is not inspected: every brand, including null, yields true, so isEnabled is true
     * for all input.
     */
    private static final boolean isBrandEnabled(Brand brand) {
        return true;
    }

    public static final boolean isEnabled(Brand $this$isEnabled) {
        return isBrandEnabled($this$isEnabled);
    }

    private static final String appIdForBrand(Brand brand) {
        // The three constants in the first group share one id and the two in the second group
        // share another; any other Brand constant reaches the default branch and throws.
        switch (brand) {
            case BMW:
            case BMWi:
            case BMWM:
                return "mycarmaker";
            case MINI:
            case JCW:
                return "mysmallcar";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String getAppId(Brand $this$appId) {
        return appIdForBrand($this$appId);
    }

    public static final String getHostname(PortalHostnames $this$hostname, Brand brand) {
        String brandHostname;
        Intrinsics.checkNotNullParameter($this$hostname, "<this>");
        Intrinsics.checkNotNullParameter(brand, "brand");
        // The first group reads getBmwHostname and the second reads getMiniHostname. For example,
        // INDIA stores an empty second hostname, so a second-group brand there gets null from this
        // method.
        switch (brand) {
            case BMW:
            case BMWi:
            case BMWM:
                brandHostname = $this$hostname.getBmwHostname();
                break;
            case MINI:
            case JCW:
                brandHostname = $this$hostname.getMiniHostname();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // An empty hostname means there is no portal for this brand
        if (brandHostname.length() == 0) {
            return null;
        }
        return brandHostname;
    }
}

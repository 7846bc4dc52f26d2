/*
 * Maps each Brand value to a drawable resource id for its icon, another for its badge, and a
 * display size, using switches on the enum. The icon and badge lookups return -1 for any brand
 * without a case. The size lookup throws NoWhenBranchMatchedException for such a brand unless the
 * large size is asked for.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguidecore.model.data.Brand;

import kotlin.NoWhenBranchMatchedException;

public final class BrandResources {
    /**
     * One shared instance; the class keeps no state, so the constructor is private.
     */
    public static final BrandResources INSTANCE = new BrandResources();

    private BrandResources() {
    }

    // Returns the drawable resource id of the brand icon, or -1 if there is none
    public final int getBrandIconRes(Brand fromBrand) {
        Intrinsics.checkNotNullParameter(fromBrand, "fromBrand");
        int resId = -1;
        switch (fromBrand) {
            case BMW:
                resId = 2131230994;
                break;
            case BMWM:
                resId = 2131230995;
                break;
            case BMWi:
                resId = 2131230992;
                break;
            case MINI:
                resId = 2131230999;
                break;
            case JCW:
                resId = 2131230998;
                break;
        }
        return resId;
    }

    // Returns the drawable resource id of the brand badge, or -1 if there is none
    public final int getBrandBadgeRes(Brand fromBrand) {
        Intrinsics.checkNotNullParameter(fromBrand, "fromBrand");
        // As in getBrandIconRes, the result stays -1 when no case matches.
        int resId = -1;
        switch (fromBrand) {
            case BMW:
                resId = 2131231003;
                break;
            case BMWM:
                resId = 2131231004;
                break;
            case BMWi:
                resId = 2131231002;
                break;
            case MINI:
                resId = 2131231006;
                break;
            case JCW:
                resId = 2131231005;
                break;
        }
        return resId;
    }

    /**
     * With large set, every brand gets 74 and the switch is skipped. Otherwise the size depends on
     * the brand: three brand cases share 54, and the remaining two get 60 and 68.
     */
    public final int getBrandSize(Brand brand, boolean large) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        if (large) {
            return 74;
        }
        switch (brand) {
            case BMWM:
            case BMW:
            case BMWi:
                return 54;
            case MINI:
                return 60;
            case JCW:
                return 68;
            default:
                // Reached only for an enum value missing from the cases. It throws rather than
                // returning a size, so adding a brand needs a new case here.
                throw new NoWhenBranchMatchedException();
        }
    }
}

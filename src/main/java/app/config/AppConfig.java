/*
 * Gives the rest of the app its build settings as fixed answers, read through the shared INSTANCE
 * or the two static getters. Only the brand, the region and the display mode are worked out at
 * call time: brand and region are read on each call from AppBrand and AppEnvironment, and the
 * display mode follows the brand. Every other flag is a constant, so code that tests one always
 * gets the same answer in this build.
 */
package app.config;

import app.guide.AppBrand;
import app.portal.AppEnvironment;
import com.sysalio.driversguidecore.model.data.Brand;

/**
 * Fixed build configuration of this phone app: the brand it is built for, a release build, and
 * none of the in-vehicle display modes.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static Brand getBrand() {
        return AppBrand.brand;
    }

    public static String region() {
        return AppEnvironment.Companion.getCountryCode();
    }

    public final DisplayMode getDisplayMode() {
        // Brand.MINI and Brand.JCW both get the MINI styling; every other brand gets BMW.
        return AppBrand.brand == Brand.MINI || AppBrand.brand == Brand.JCW ? DisplayMode.MINI : DisplayMode.BMW;
    }

    public final ScreenType getScreenType() {
        return ScreenType.Phone;
    }

    public final ReleaseType getReleaseType() {
        return ReleaseType.Release;
    }

    public final boolean isLanguageBasedRegion() {
        return false;
    }

    public final boolean isBookmarkIconAvailable() {
        return true;
    }

    public final boolean isFilledBookmarkIcon() {
        return false;
    }

    public final boolean isExtendedMode() {
        return false;
    }

    public final boolean isVehicleMode() {
        return false;
    }

    public final boolean isEmbeddedDisplay() {
        return false;
    }

    public final boolean isCompactLayout() {
        return false;
    }

    public final boolean isIdxDesign() {
        return false;
    }

    public final boolean isNewDesign() {
        return true;
    }

    public final boolean alwaysLinkFiles() {
        return false;
    }

    public final boolean isExpeditedWorkEnabled() {
        return true;
    }

    public final boolean isAccessibilityEnabled() {
        return false;
    }

    /**
     * With accessibility off here, this always returns plain; selectForAccessibility below only
     * delegates to it.
     */
    public final String ifAccessible(String accessible, String plain) {
        return isAccessibilityEnabled() ? accessible : plain;
    }

    public final String selectForAccessibility(String accessible, String plain) {
        return ifAccessible(accessible, plain);
    }
}

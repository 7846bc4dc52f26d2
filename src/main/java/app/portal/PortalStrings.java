/*
 * Resolves the imprint texts and resources. Every method accepts brand, locale, mask and a
 * trailing object so callers can pass them uniformly. Only the context reaches most results. For
 * the liability title, the brand, mask and trailing object are also passed on to BrandStrings.
 */
package app.portal;

import android.content.Context;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.Brand;
import java.util.Locale;

/**
 * The imprint's product and contact texts. They are the same for every brand and locale, so the
 * brand and locale arguments (and their default masks) change nothing.
 */
public final class PortalStrings {
    private PortalStrings() {
    }

    public static String getProductLabel(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        return context.getString(R.string.imprint_product_label);
    }

    /** The brand the liability notice names: the app's brand label. */
    public static String getLiabilityBrandTitle(Context context, Brand brand, int mask, Object ignored) {
        // Passes brand, mask and the trailing argument unchanged to BrandStrings, so the label is
        // decided there.
        return app.brand.strings.BrandStrings.getBrandLabel$default(context, brand, mask, ignored);
    }

    /** The contact entry is the formatted company, address and contact block. */
    public static int getImprintContactResId(Brand brand, Locale locale, int mask, Object ignored) {
        // Returns a resource id rather than text, so the caller resolves it with its own context
        // and locale.
        return R.string.imprint_contact_info;
    }

    public static String getFeedbackEmail(Brand brand, Locale locale, int mask, Object ignored) {
        return "feedback@driversguide.example";
    }
}

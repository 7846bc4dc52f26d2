/*
 * Builds a customer-portal video URL for a vehicle from a locale, brand and VIN, returning null
 * whenever a step cannot be satisfied. Checks run in a fixed order: the demo-VIN check, brand
 * enablement, a country match on the locale, the country's hostnames, then the brand's hostname;
 * each rejection logs its reason through Timber before returning. Only when all pass is the URL
 * assembled from the hostname, the country's locale tag, the brand's app id and the VIN.
 */
package app.portal;

import android.content.Context;

import app.brand.strings.BrandStrings;

import com.sysalio.driversguidecore.model.data.Brand;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerPortal {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final CustomerPortal instance = new CustomerPortal();

    private CustomerPortal() {
    }

    public final String buildCustomerPortalUrl(Locale locale, Brand brand, String vin, Context context) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(vin, "vin");
        Intrinsics.checkNotNullParameter(context, "context");
        timber.log.Timber.Forest companion = timber.log.Timber.Forest;
        StringBuilder sb = new StringBuilder();
        sb.append("[CustomerPortal] Attempting to generate Customer Portal URL.");
        sb.append("\nLocale: " + locale.getDisplayName() + "\n");
        sb.append("Brand: " + brand);
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // trimIndent strips common leading whitespace from the multi-line log message before it is
        // logged.
        companion.i(kotlin.text.StringsKt.trimIndent(string));
        if (BrandStrings.isBrandName(context, vin)) {
            companion.i("[CustomerPortal] Customer portal not available for demo VIN: " + vin);
            return null;
        }
        if (!BrandPortalKt.isEnabled(brand)) {
            companion.i("[CustomerPortal] Customer portal not available for brand: " + brand);
            return null;
        }
        Country[] countryArrValues = Country.values();
        Country country2 = null;

        // Linear scan over Country.values(); the first constant whose code equals the locale's
        // country, compared case-insensitively, wins and ends the loop.
        int i = 0;
        int length = countryArrValues.length;
        while (true) {
            if (i >= length) {
                break;
            }
            Country country3 = countryArrValues[i];
            String code = country3.getCode();
            // Locale.ROOT keeps lowercasing independent of the device's default locale, where
            // rules such as the Turkish dotted and dotless i would change the result.
            Locale locale2 = Locale.ROOT;
            String strLowerCase2 = code.toLowerCase(locale2);
            Intrinsics.checkNotNullExpressionValue(strLowerCase2, "toLowerCase(...)");
            String country4 = locale.getCountry();
            Intrinsics.checkNotNullExpressionValue(country4, "getCountry(...)");
            String strLowerCase3 = country4.toLowerCase(locale2);
            Intrinsics.checkNotNullExpressionValue(strLowerCase3, "toLowerCase(...)");
            if (Intrinsics.areEqual(strLowerCase2, strLowerCase3)) {
                country2 = country3;
                break;
            } else {
                i++;
            }
        }
        if (country2 == null) {
            timber.log.Timber.Forest.i("[CustomerPortal] Customer Portal not supported in Locale: " + locale.getDisplayName());
            return null;
        }
        PortalHostnames hostnames = country2.getHostnames();
        if (hostnames == null) {
            timber.log.Timber.Forest.i("[CustomerPortal] No hostnames found for: " + country2);
            return null;
        }
        String hostname = BrandPortalKt.getHostname(hostnames, brand);
        if (hostname == null) {
            timber.log.Timber.Forest.i("[CustomerPortal] Hostname not found for current environment and brand: " + hostnames);
            return null;
        }
        String str2 = "https://" + hostname + "/" + country2.getLocaleTag(locale, brand) + "/" + BrandPortalKt.getAppId(brand) + "/public/videos/" + vin + "?tl=" + "TRACKING_ID_PLACEHOLDER";
        timber.log.Timber.Forest.i("[CustomerPortal] Generated Customer Portal URL: " + str2);
        return str2;
    }
}

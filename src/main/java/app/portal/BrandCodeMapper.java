/*
 * Builds a brand-in-country code by joining the brand label and the country code with a single
 * hyphen, with no other formatting.
 */
package app.portal;

import app.brand.strings.CountryCode;
import com.sysalio.driversguidecore.model.data.Brand;

/**
 * The code of a brand in a country: the brand label followed by the ISO country code, e.g.
 * "BMW-US".
 */
final class BrandCodeMapper {
    private BrandCodeMapper() {
    }

    static String getBrandCodeForCountry(CountryCode countryCode, Brand brand) {
        return brand.getLabel() + "-" + countryCode.getCode();
    }
}

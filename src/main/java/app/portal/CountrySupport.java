/*
 * Static per-country lookups: a yes/no check for whether a country is in the supported set, and a
 * support e-mail address that for some countries also depends on brand. The two switches are
 * independent, so a country can have an address without being supported, for example BELGIUM or
 * CANADA. Neither method caches anything; each call simply switches on the enum constant.
 */
package app.portal;

import app.brand.strings.CountryCode;

import com.sysalio.driversguidecore.model.data.Brand;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public abstract class CountrySupport {
    /**
     * Passes straight through to the private check with no null guard, and switching on a null
     * enum throws NullPointerException.
     */
    public static final boolean isCountrySupported(CountryCode countryCode) {
        return isSupportedCountry(countryCode);
    }

    private static final boolean isSupportedCountry(CountryCode countryCode) {
        // Exactly eleven constants return true; every other CountryCode, including REST_OF_WORLD,
        // falls to default and returns false.
        switch (countryCode) {
            case UNITED_STATES:
            case UNITED_KINGDOM:
            case JAPAN:
            case ITALY:
            case GERMANY:
            case FRANCE:
            case SPAIN:
            case KOREA:
            case AUSTRALIA:
            case RUSSIA:
            case SOUTH_AFRICA:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null country or brand throws before the switch; brand only changes the result for JAPAN,
     * SPAIN, RUSSIA, SOUTH_AFRICA and NETHERLANDS.
     */
    public static final String getSupportEmail(CountryCode countryCode, Brand brand) {
        Intrinsics.checkNotNullParameter(countryCode, "<this>");
        Intrinsics.checkNotNullParameter(brand, "brand");
        switch (countryCode) {
            case UNITED_STATES:
                return "support@us-service.example";
            case GERMANY:
                return "support@de-service.example";
            case UNITED_KINGDOM:
                return "support@uk-service.example";
            case JAPAN:
                // One Brand constant selects the -b address and every other brand the -a one, so
                // JAPAN with any other brand gets the -a address; the same rule holds for each
                // brand-split case below.
                return brand == Brand.MINI ? "support-b@jp-service.example" : "support-a@jp-service.example";
            case ITALY:
                return "support@it-service.example";
            case FRANCE:
                return "support@fr-service.example";
            case SPAIN:
                return brand == Brand.MINI ? "support-b@es-service.example" : "support-a@es-service.example";
            case KOREA:
                return "support@kr-service.example";
            case AUSTRALIA:
                return "support@au-service.example";
            case RUSSIA:
                return brand == Brand.MINI ? "support-b@ru-service.example" : "support-a@ru-service.example";
            case SOUTH_AFRICA:
                return brand == Brand.MINI ? "support-b@za-service.example" : "support-a@za-service.example";
            case BELGIUM:
                return "support@be-service.example";
            case CANADA:
                return "support@ca-service.example";
            case CHINA:
                return "support@cn-service.example";
            case DENMARK:
                return "support@dk-service.example";
            case FINLAND:
                return "support@fi-service.example";
            case LUXEMBOURG:
                return "support@lu-service.example";
            case NETHERLANDS:
                return brand == Brand.MINI ? "support-b@nl-service.example" : "support-a@nl-service.example";
            case PHILIPPINES:
                return "support@ph-service.example";
            case SWEDEN:
                return "support@se-service.example";
            case SWITZERLAND:
                return "support@ch-service.example";
            case TAIWAN:
                return "support@tw-service.example";
            // These countries, like MEXICO, ROMANIA, UKRAINE and REST_OF_WORLD below, return an
            // empty string rather than an address, so no listed constant ever produces null.
            case LITHUANIA:
            case LATVIA:
            case ESTONIA:
            case BULGARIA:
            case AUSTRIA:
            case NORWAY:
            case NEW_ZEALAND:
            case CROATIA:
            case CYPRUS:
            case CZECH_REPUBLIC:
            case GREECE:
            case HUNGARY:
            case IRELAND:
            case MALTA:
            case MACAO:
            case MONACO:
            case MAYLASIA:
            case PORTUGAL:
            case POLAND:
            case SLOVENIA:
            case SLOVAKIA:
            case BRAZIL:
                return "";
            case BRUNEI:
                return "support@bn-service.example";
            case TURKEY:
                return "support@tr-service.example";
            case HONG_KONG:
                return "support@hk-service.example";
            case MEXICO:
                return "";
            case INDONESIA:
                return "support@id-service.example";
            case ROMANIA:
                return "";
            case SINGAPORE:
                return "support@sg-service.example";
            case SRI_LANKA:
                return "support@lk-service.example";
            case UKRAINE:
                return "";
            case REST_OF_WORLD:
                return "";
            // Reached only for a CountryCode constant with no case above, which raises
            // NoWhenBranchMatchedException instead of returning a value.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

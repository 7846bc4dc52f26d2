/*
 * Maps two-letter country codes to enum constants, with REST_OF_WORLD as the catch-all region
 * whose code is empty. Both companion lookups work the same way: scan values() in declaration
 * order, upper-case the input, and return the first constant whose code equals it. When the scan
 * finds nothing, the method throws NoSuchElementException, catches it itself, logs it through
 * Timber at info level and returns REST_OF_WORLD, so callers get a constant for any non-null
 * input.
 */
package app.brand.strings;

import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CountryCode {
    AUSTRIA("AT"),
    AUSTRALIA("AU"),
    BELGIUM("BE"),
    BRAZIL("BR"),
    BRUNEI("BN"),
    BULGARIA("BG"),
    CANADA("CA"),
    CHINA("CN"),
    CROATIA("HR"),
    CYPRUS("CY"),
    CZECH_REPUBLIC("CZ"),
    DENMARK("DK"),
    ESTONIA("EE"),
    FINLAND("FI"),
    FRANCE("FR"),
    GERMANY("DE"),
    GREECE("GR"),
    HONG_KONG("HK"),
    HUNGARY("HU"),
    INDONESIA("ID"),
    IRELAND("IE"),
    ITALY("IT"),
    JAPAN("JP"),
    KOREA("KR"),
    LATVIA("LV"),
    LITHUANIA("LT"),
    LUXEMBOURG("LU"),
    MACAO("MO"),
    MAYLASIA("MY"),
    MALTA("MT"),
    MEXICO("MX"),
    MONACO("MC"),
    NETHERLANDS("NL"),
    NEW_ZEALAND("NZ"),
    NORWAY("NO"),
    PHILIPPINES("PH"),
    POLAND("PL"),
    PORTUGAL("PT"),
    ROMANIA("RO"),
    RUSSIA("RU"),
    SINGAPORE("SG"),
    SLOVAKIA("SK"),
    SLOVENIA("SI"),
    SOUTH_AFRICA("ZA"),
    SPAIN("ES"),
    SRI_LANKA("LK"),
    SWEDEN("SE"),
    SWITZERLAND("CH"),
    TAIWAN("TW"),
    TURKEY("TR"),
    UKRAINE("UA"),
    UNITED_KINGDOM("GB"),
    UNITED_STATES("US"),
    /**
     * This empty code is also a real match: a locale without a country gives "", which equals this
     * code, so fromLocale returns REST_OF_WORLD from the loop itself rather than through the
     * catch.
     */
    REST_OF_WORLD("");

    /**
     * Static holder for the lookup methods, reached as CountryCode.Companion.
     */
    public static final RegionCompanion Companion = new RegionCompanion(null);
    private final String code;
    private static final EnumEntries<CountryCode> entries = EnumEntriesKt.enumEntries(values());

    public final String getCode() {
        return this.code;
    }

    CountryCode(String code) {
        this.code = code;
    }

    public static final class RegionCompanion {
        public RegionCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private RegionCompanion() {
        }

        /**
         * Resolves the constant from the locale's country. For example, Locale("de", "AT") gives
         * "AT" and matches AUSTRIA, while a country such as "XX" matches nothing and ends as
         * REST_OF_WORLD.
         */
        public final CountryCode fromLocale(Locale locale) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            CountryCode result;
            try {
                String country = locale.getCountry();
                CountryCode[] values = CountryCode.values();
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    result = values[i];
                    String code = result.getCode();
                    Intrinsics.checkNotNull(country);
                    // Upper-casing follows the passed locale's case rules, not the device default.
                    String upperCase = country.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    if (Intrinsics.areEqual(code, upperCase)) {
                        return result;
                    }
                }
                // No match falls through to the REST_OF_WORLD fallback below
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            } catch (NoSuchElementException e) {
                timber.log.Timber.i("getCountry(): " + e);
                result = CountryCode.REST_OF_WORLD;
            }
            return result;
        }

        /**
         * Same lookup for a raw code string, case-insensitive through upper-casing: "gb" becomes
         * "GB" and returns UNITED_KINGDOM, and an empty string matches REST_OF_WORLD directly.
         */
        public final CountryCode fromCountryCode(String countryCode) {
            Intrinsics.checkNotNullParameter(countryCode, "countryCode");
            CountryCode result;
            try {
                CountryCode[] values = CountryCode.values();
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    result = values[i];
                    String code = result.getCode();
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    // Unlike fromLocale, the case rules here come from Locale.getDefault(), which
                    // is read again on every pass of the loop.
                    String upperCase = countryCode.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    if (Intrinsics.areEqual(code, upperCase)) {
                        return result;
                    }
                }
                // No match falls through to the REST_OF_WORLD fallback below
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            } catch (NoSuchElementException e) {
                timber.log.Timber.i("getCountry(): " + e);
                result = CountryCode.REST_OF_WORLD;
            }
            return result;
        }
    }
}

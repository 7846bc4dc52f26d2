/*
 * Joins a language and a region code into one id, leaving out the dash when the region code is
 * empty.
 */
package app.brand.strings;

import com.sysalio.driversguidecore.model.data.Brand;

/**
 * The language id of a manual and of the texts that go with it: the language, and the country
 * unless it is the rest of the world (e.g. "de-DE", "en"). Every brand of the app shares the ids.
 */
final class ManualIdBuilder {
    private final CountryCode region;
    private final Brand brand;
    private final String language;

    ManualIdBuilder(CountryCode region, Brand brand, String language) {
        this.region = region;
        this.brand = brand;
        this.language = language;
    }

    String build() {
        // Example: language "de" with code "DE" gives "de-DE"; an empty code gives just the
        // language, e.g. "en".
        return region.getCode().isEmpty() ? language : language + "-" + region.getCode();
    }
}

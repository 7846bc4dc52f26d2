/*
 * Builds a manual id for a locale from three parts, joined by ManualIdBuilder: the CountryCode
 * that the locale's country resolves to, the brand from AppConfig, and the locale's language code.
 */
package app.brand.strings;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import com.sysalio.driversguidecore.model.data.Brand;

import app.config.AppConfig;

public final class ManualIdResolver {
    public static final ManualIdResolver INSTANCE = new ManualIdResolver();

    private ManualIdResolver() {
    }

    public final String resolveManualId(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        CountryCode region = CountryCode.Companion.fromLocale(locale);
        Brand brand = AppConfig.getBrand();
        String language = locale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        return new ManualIdBuilder(region, brand, language).build();
    }
}

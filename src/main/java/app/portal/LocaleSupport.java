/*
 * Reports whether the JVM default locale's country falls in CountrySupport's supported set.
 */
package app.portal;

import app.brand.strings.CountryCode;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LocaleSupport {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean isLocaleSupported() {
            // Reads Locale.getDefault() on every call, so a change of default locale is seen on
            // the next call; the raw country string is mapped through
            // CountryCode.Companion.fromCountryCode before the support check.
            String country = Locale.getDefault().getCountry();
            return CountrySupport.isCountrySupported(CountryCode.Companion.fromCountryCode(country));
        }
    }
}

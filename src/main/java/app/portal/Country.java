/*
 * Describes each supported country: a lowercase country code, the language used to build a locale
 * tag, and the pair of portal hostnames. Each constant overrides getLanguage2 and getHostnames,
 * and getLocaleTag joins the chosen language and the code with a hyphen, giving tags such as
 * "de-at". Most constants return one fixed language; a few choose from the given Locale within an
 * allowed set and otherwise fall back to a default. The hostnames feed BrandPortalKt.getHostname,
 * which picks one by brand and turns an empty string into null.
 */
package app.portal;

import com.sysalio.driversguidecore.model.data.Brand;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each constant passes its country code to the constructor and supplies its own bodies for the two
 * abstract methods, so adding a country means filling in both overrides.
 */
enum Country {
    /**
     * The fixed "en" language combined with the code "au" gives the tag "en-au" whatever the
     * locale or brand.
     */
    AUSTRALIA("au") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            // Both arguments are null-checked even though this override ignores them, so a null
            // locale or brand still throws here, as it does in every other constant.
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            // The first argument serves the first brand group and the second the other group; a
            // new PortalHostnames is built on every call, and its equals compares by value.
            return new PortalHostnames("www.carmaker.com.example", "www.smallcar-connected.com.au.example");
        }
    },
    /**
     * The fixed "de" here gives "de-at", the same language GERMANY uses and the fallback that
     * LUXEMBOURG and SWITZERLAND use.
     */
    AUSTRIA("at") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "de";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.at.example", "www.smallcar.at.example");
        }
    },
    BELGIUM("be") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            // Locale.getLanguage yields the lowercase language code of the given locale, so only
            // the exact strings "fr" and "nl" match below.
            String language = locale.getLanguage();
            // Only French or Dutch locales keep their language; for example "nl" gives the tag
            // "nl-be", while "de" or "en" fall back to "fr" and give "fr-be".
            return (Intrinsics.areEqual(language, "fr") || Intrinsics.areEqual(language, "nl")) ? locale.getLanguage() : "fr";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.be.example", "www.smallcar.be.example");
        }
    },
    BRAZIL("br") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "pt";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.com.br.example", "www.smallcar.com.br.example");
        }
    },
    BULGARIA("bg") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "bg";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.bg.example", "www.smallcar.bg.example");
        }
    },
    CROATIA("hr") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "hr";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.hr.example", "www.smallcar.com.hr.example");
        }
    },
    CYPRUS("cy") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.com.cy.example", "www.smallcar.com.cy.example");
        }
    },
    /**
     * The language code differs from the country code here: "cs" with "cz" gives "cs-cz", so the
     * two values must not be assumed to match.
     */
    CZECH_REPUBLIC("cz") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "cs";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.cz.example", "www.smallcar.cz.example");
        }
    },
    /**
     * As with Czech, the language "da" differs from the code "dk", producing "da-dk".
     */
    DENMARK("dk") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "da";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.dk.example", "www.smallcar-connected.dk.example");
        }
    },
    ESTONIA("ee") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "et";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.ee.example", "www.smallcar-connected.ee.example");
        }
    },
    FINLAND("fi") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "fi";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.fi.example", "www.smallcar-connected.fi.example");
        }
    },
    FRANCE("fr") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "fr";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.fr.example", "www.smallcar.fr.example");
        }
    },
    GERMANY("de") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "de";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.de.example", "www.smallcar.de.example");
        }
    },
    /**
     * The language "el" is paired with the country code "gr", giving "el-gr".
     */
    GREECE("gr") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "el";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.gr.example", "www.smallcar.com.gr.example");
        }
    },
    HUNGARY("hu") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "hu";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.hu.example", "www.smallcar.hu.example");
        }
    },
    /**
     * The country code "in" is used only as the tag suffix; the language is a fixed "en", giving
     * "en-in".
     */
    INDIA("in") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            // The second hostname is empty, so BrandPortalKt.getHostname returns null for the
            // second brand group in this country, while the first group still gets its hostname.
            return new PortalHostnames("www.carmaker.in.example", "");
        }
    },
    INDONESIA("id") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.co.id.example", "www.smallcar.co.id.example");
        }
    },
    IRELAND("ie") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.ie.example", "www.smallcar.ie.example");
        }
    },
    ITALY("it") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "it";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.it.example", "www.smallcar.it.example");
        }
    },
    JAPAN("jp") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "ja";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.co.jp.example", "www.smallcar.jp.example");
        }
    },
    KOREA("kr") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "ko";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.co.kr.example", "www.smallcar.co.kr.example");
        }
    },
    /**
     * Like INDIA and UAE, this constant has no second-group portal; see its hostnames below.
     */
    KUWAIT("kw") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            // The empty second hostname makes the second brand group resolve to null here; the
            // first group uses a hostname that does not follow the per-country pattern of most
            // constants.
            return new PortalHostnames("www.connected.carmaker-kuwait.com.example", "");
        }
    },
    LATVIA("lv") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "lv";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.lv.example", "www.smallcar-connected.lv.example");
        }
    },
    LITHUANIA("lt") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "lt";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.lt.example", "www.smallcar-connected.lt.example");
        }
    },
    LUXEMBOURG("lu") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            // The locale language is read once for the comparison and read again below when it
            // matches.
            String language = locale.getLanguage();
            // German and French locales keep their language, for example "fr" gives "fr-lu"; any
            // other language, such as "en", falls back to "de" and gives "de-lu".
            return (Intrinsics.areEqual(language, "de") || Intrinsics.areEqual(language, "fr")) ? locale.getLanguage() : "de";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.lu.example", "www.smallcar.lu.example");
        }
    },
    MALAYSIA("my") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.com.my.example", "www.smallcar.my.example");
        }
    },
    MALTA("mt") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.com.mt.example", "www.smallcar.com.mt.example");
        }
    },
    MEXICO("mx") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "es";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.com.mx.example", "www.smallcar.com.mx.example");
        }
    },
    NETHERLANDS("nl") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "nl";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.nl.example", "www.smallcar.nl.example");
        }
    },
    NEW_ZEALAND("nz") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.co.nz.example", "www.smallcar-connected.co.nz.example");
        }
    },
    /**
     * The language and the country code are both "no", giving "no-no".
     */
    NORWAY("no") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "no";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.no.example", "www.smallcar-connected.no.example");
        }
    },
    POLAND("pl") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "pl";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.pl.example", "www.smallcar.com.pl.example");
        }
    },
    ROMANIA("ro") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "ro";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.ro.example", "www.smallcar.ro.example");
        }
    },
    SINGAPORE("sg") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.com.sg.example", "www.smallcar.com.sg.example");
        }
    },
    SLOVAKIA("sk") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "sk";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.sk.example", "www.smallcar.sk.example");
        }
    },
    /**
     * The language "sl" is paired with the country code "si", giving "sl-si".
     */
    SLOVENIA("si") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "sl";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.si.example", "www.smallcar.si.example");
        }
    },
    SOUTH_AFRICA("za") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.co.za.example", "www.smallcar.co.za.example");
        }
    },
    SPAIN("es") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "es";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.es.example", "www.smallcar.es.example");
        }
    },
    /**
     * The language "sv" is paired with the country code "se", giving "sv-se".
     */
    SWEDEN("se") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "sv";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.se.example", "www.smallcar-connected.se.example");
        }
    },
    SWITZERLAND("ch") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            String language = locale.getLanguage();
            // Switching on a null String would throw NullPointerException, so the null check lets
            // such a value fall through to the default instead.
            if (language != null) {
                // Only the three listed languages are kept. For example, "it" gives "it-ch", while
                // "en" or "rm" fall through to "de" and give "de-ch".
                switch (language) {
                    case "de":
                    case "fr":
                    case "it":
                        return locale.getLanguage();
                }
            }
            return "de";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.ch.example", "www.smallcar.ch.example");
        }
    },
    /**
     * The language "zh" is paired with the country code "tw", giving "zh-tw".
     */
    TAIWAN("tw") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "zh";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.com.tw.example", "www.smallcar.com.tw.example");
        }
    },
    THAILAND("th") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            // Starts as the fallback language; only the first brand group can replace it with the
            // locale's language.
            String language2 = "en";
            // The language choice depends on the brand as well as the locale, which makes this the
            // only constant that reads the brand argument.
            switch (brand) {
                case BMW:
                case BMWi:
                case BMWM: {
                    String language = locale.getLanguage();
                    // For the first group, an English or Thai locale keeps its language, for
                    // example "th" gives "th-th"; any other locale, such as "ja", leaves "en" and
                    // gives "en-th".
                    if (Intrinsics.areEqual(language, "en") || Intrinsics.areEqual(language, "th")) {
                        language2 = locale.getLanguage();
                    }
                    // Throws if language2 is null; it holds either the "en" literal or the
                    // locale's language, so the tag below always gets a value from one of those
                    // two sources.
                    Intrinsics.checkNotNull(language2);
                    return language2;
                }
                // The second brand group always gets "en", whatever the locale's language.
                case MINI:
                case JCW: {
                    return language2;
                }
            }
            // Brand constants outside both groups also get "en" here, whereas BrandPortalKt's app
            // id and hostname lookups throw for them.
            return language2;
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.co.th.example", "www.smallcar.co.th.example");
        }
    },
    UAE("ae") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            // The empty second hostname means the second brand group resolves to null here, the
            // same as in INDIA and KUWAIT.
            return new PortalHostnames("www.connected.carmaker-dubai.com.example", "");
        }
    },
    /**
     * The country code is "gb" rather than the constant's name, so the tag is "en-gb".
     */
    UK("gb") {
        @Override
        public String getLanguage2(Locale locale, Brand brand) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(brand, "brand");
            return "en";
        }

        @Override
        public PortalHostnames getHostnames() {
            return new PortalHostnames("www.carmaker.co.uk.example", "www.smallcar.co.uk.example");
        }
    };

    private static final EnumEntries<Country> countryLookup = EnumEntriesKt.enumEntries(Country.values());

    /**
     * Lowercase country code set once by the constructor; getLocaleTag uses it as the part after
     * the hyphen.
     */
    private final String code;

    Country(String str) {
        this.code = str;
    }

    /**
     * Returns the same code that getLocaleTag appends, for example "ch" for SWITZERLAND.
     */
    public final String getCode() {
        return this.code;
    }

    /**
     * Builds the tag as the language chosen by the constant's override, a hyphen, then the code.
     * For example, BELGIUM with a Dutch locale gives "nl" + "-" + "be" = "nl-be", and SWITZERLAND
     * with an English locale gives "de-ch". Null arguments throw before the override runs.
     */
    public final String getLocaleTag(Locale locale, Brand brand) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(brand, "brand");
        return getLanguage2(locale, brand) + "-" + this.code;
    }

    /**
     * Implementations return a newly built PortalHostnames holding the first-group and
     * second-group hostnames; an empty string in either slot marks that group as having no portal.
     */
    public abstract PortalHostnames getHostnames();

    /**
     * Returns only the language part of the locale tag. Most constants ignore both arguments and
     * return a fixed code; BELGIUM, LUXEMBOURG and SWITZERLAND read the locale, and THAILAND reads
     * both locale and brand.
     */
    public abstract String getLanguage2(Locale locale, Brand brand);
}

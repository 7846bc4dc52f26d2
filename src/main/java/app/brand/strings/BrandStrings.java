package app.brand.strings;

import android.content.Context;

import com.sysalio.driversguidecore.model.data.Brand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.config.AppConfig;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import resources.StringRes;

/**
 * Brand- and country-specific string lookups.
 * Methods ending in $default fill in the current brand and/or the default locale
 * for the arguments whose bit is set in the mask.
 */
public abstract class BrandStrings {
    /**
     * Gets the localized brand name for the current brand and the default locale.
     */
    public static final String getDefaultBrandName(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mask 6 sets the brand (0x2) and locale (0x4) bits. The null placeholders are replaced
        // before getBrandName runs its null checks, so they never reach them.
        return getBrandName$default(context, (Brand) null, (Locale) null, 6, (Object) null);
    }

    public static final String getBrandName(final Context context, final Brand brand, final Locale locale) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // The brand and the locale's country only choose the resource ID; the text itself is read
        // through the context.
        String string = context.getString(brandNameRes(brand, locale));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Mask bits follow parameter position: 0x1 is the context, 0x2 the brand and 0x4 the locale. A
     * set bit replaces the passed value, so a mask of 6 uses AppConfig.getBrand() and
     * Locale.getDefault() whatever the caller passed for those two.
     */
    public static /* synthetic */ String getBrandName$default(final Context context, Brand brand, Locale locale, int n, Object o) {
        if ((n & 0x2) != 0x0) {
            brand = AppConfig.getBrand();
        }
        if ((n & 0x4) != 0x0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return getBrandName(context, brand, locale);
    }

    /**
     * JCW shares every MINI string, and BMWM shares every BMW string. MINI has its own names for
     * the US, Canada and China; BMW and BMWi differ only for China. Every other country gets the
     * generic name.
     */
    private static final int brandNameRes(final Brand brand, final Locale locale) {
        final CountryCode country = CountryCode.Companion.fromLocale(locale);
        int res;
        switch (brand) {
            case MINI:
            case JCW:
                switch (country) {
                    case UNITED_STATES:
                        res = StringRes.miniBrandNameUs;
                        break;
                    case CANADA:
                        res = StringRes.miniBrandNameCanada;
                        break;
                    case CHINA:
                        res = StringRes.miniBrandNameChina;
                        break;
                    default:
                        res = StringRes.miniBrandName;
                        break;
                }
                break;
            case BMW:
            case BMWM:
                switch (country) {
                    case CHINA:
                        res = StringRes.bmwBrandNameChina;
                        break;
                    default:
                        res = StringRes.bmwBrandName;
                        break;
                }
                break;
            case BMWi:
                switch (country) {
                    case CHINA:
                        res = StringRes.bmwiBrandNameChina;
                        break;
                    default:
                        res = StringRes.bmwiBrandName;
                        break;
                }
                break;
            default:
                // This is reached only by a Brand constant not listed above. Every switch in this
                // class throws for such a brand until a case is added.
                throw new NoWhenBranchMatchedException();
        }
        return res;
    }

    /**
     * Gets the generic brand label for the current brand.
     */
    public static final String getDefaultBrandLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mask 2 replaces the null brand with AppConfig.getBrand() before getBrandLabel checks it.
        return getBrandLabel$default(context, (Brand) null, 2, (Object) null);
    }

    public static final String getBrandLabel(final Context context, final Brand brand) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brand, "brand");
        String string = context.getString(brandLabelRes(brand));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static /* synthetic */ String getBrandLabel$default(Context context, Brand brand, int n, Object o) {
        // Only bit 0x2, the brand, is read; a label has no locale to default.
        return getBrandLabel(context, (n & 0x2) != 0x0 ? AppConfig.getBrand() : brand);
    }

    /**
     * Only two labels exist: MINI and JCW share one, and the three BMW brands share the other. The
     * locale plays no part.
     */
    private static final int brandLabelRes(final Brand brand) {
        switch (brand) {
            case MINI:
            case JCW:
                return StringRes.miniBrandLabel;
            case BMW:
            case BMWM:
            case BMWi:
                return StringRes.bmwBrandLabel;
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Gets the string resource ID for the given brand and the country of the locale.
     * Japanese and Korean languages take precedence over the country when the config asks for it.
     */
    public static final int getBrandResId(final Brand brand, final Locale locale) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // The country is computed up front but is used only when the language override above does
        // not return first.
        final CountryCode country = CountryCode.Companion.fromLocale(locale);
        // When the config enables language-based regions, a Japanese or Korean language takes
        // precedence over the locale's country. For example, a locale with language ja and country
        // US yields the Japan title, not the US one. Any other language breaks out of this switch
        // and continues to the country lookup below.
        if (AppConfig.INSTANCE.isLanguageBasedRegion()) {
            switch (brand) {
                case MINI:
                case JCW: {
                    final String language = locale.getLanguage();
                    // The locale's language is compared with Locale.JAPANESE's language, so the
                    // country part is ignored here: ja_JP and ja_US both match.
                    if (Intrinsics.areEqual(language, Locale.JAPANESE.getLanguage())) {
                        return StringRes.miniTitleJapan;
                    }
                    if (Intrinsics.areEqual(language, Locale.KOREAN.getLanguage())) {
                        return StringRes.miniTitleKorea;
                    }
                    break;
                }
                case BMW: {
                    final String language2 = locale.getLanguage();
                    if (Intrinsics.areEqual(language2, Locale.JAPANESE.getLanguage())) {
                        return StringRes.bmwTitleJapan;
                    }
                    if (Intrinsics.areEqual(language2, Locale.KOREAN.getLanguage())) {
                        return StringRes.bmwTitleKorea;
                    }
                    break;
                }
                case BMWM: {
                    final String language3 = locale.getLanguage();
                    if (Intrinsics.areEqual(language3, Locale.JAPANESE.getLanguage())) {
                        return StringRes.bmwMTitleJapan;
                    }
                    if (Intrinsics.areEqual(language3, Locale.KOREAN.getLanguage())) {
                        return StringRes.bmwMTitleKorea;
                    }
                    break;
                }
                case BMWi: {
                    final String language4 = locale.getLanguage();
                    if (Intrinsics.areEqual(language4, Locale.JAPANESE.getLanguage())) {
                        return StringRes.bmwiTitleJapan;
                    }
                    if (Intrinsics.areEqual(language4, Locale.KOREAN.getLanguage())) {
                        return StringRes.bmwiTitleKorea;
                    }
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        // This country lookup runs when language-based regions are off, or when the language is
        // neither Japanese nor Korean. Countries without their own case get the brand's generic
        // title.
        switch (brand) {
            case MINI:
            case JCW: {
                switch (country) {
                    case UNITED_STATES:
                        return StringRes.miniTitleUs;
                    case CANADA:
                        return StringRes.miniTitleCanada;
                    case CHINA:
                        return StringRes.miniTitleChina;
                    case UNITED_KINGDOM:
                        return StringRes.miniTitleUk;
                    case JAPAN:
                        return StringRes.miniTitleJapan;
                    case KOREA:
                        return StringRes.miniTitleKorea;
                    case TAIWAN:
                        return StringRes.miniTitleTaiwan;
                    default:
                        return StringRes.miniTitle;
                }
            }
            case BMW: {
                switch (country) {
                    case UNITED_STATES:
                        return StringRes.bmwTitleUs;
                    case CANADA:
                        return StringRes.bmwTitleCanada;
                    case CHINA:
                        return StringRes.bmwTitleChina;
                    case UNITED_KINGDOM:
                        return StringRes.bmwTitleUk;
                    case JAPAN:
                        return StringRes.bmwTitleJapan;
                    case KOREA:
                        return StringRes.bmwTitleKorea;
                    case TAIWAN:
                        return StringRes.bmwTitleTaiwan;
                    default:
                        return StringRes.bmwTitle;
                }
            }
            case BMWM: {
                switch (country) {
                    case UNITED_STATES:
                        return StringRes.bmwMTitleUs;
                    case CANADA:
                        return StringRes.bmwMTitleCanada;
                    case CHINA:
                        return StringRes.bmwMTitleChina;
                    case UNITED_KINGDOM:
                        return StringRes.bmwMTitleUk;
                    case JAPAN:
                        return StringRes.bmwMTitleJapan;
                    case KOREA:
                        return StringRes.bmwMTitleKorea;
                    case TAIWAN:
                        return StringRes.bmwMTitleTaiwan;
                    default:
                        return StringRes.bmwMTitle;
                }
            }
            case BMWi: {
                switch (country) {
                    case UNITED_STATES:
                        return StringRes.bmwiTitleUs;
                    case CANADA:
                        return StringRes.bmwiTitleCanada;
                    case CHINA:
                        return StringRes.bmwiTitleChina;
                    case UNITED_KINGDOM:
                        return StringRes.bmwiTitleUk;
                    case JAPAN:
                        return StringRes.bmwiTitleJapan;
                    case KOREA:
                        return StringRes.bmwiTitleKorea;
                    case TAIWAN:
                        return StringRes.bmwiTitleTaiwan;
                    default:
                        return StringRes.bmwiTitle;
                }
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Here the brand is the first parameter, so 0x1 defaults the brand and 0x2 the locale. In the
     * context-taking variants, 0x1 belongs to the context instead.
     */
    public static /* synthetic */ int getBrandResId$default(Brand brand, Locale locale, int n, Object o) {
        if ((n & 0x1) != 0x0) {
            brand = AppConfig.getBrand();
        }
        if ((n & 0x2) != 0x0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return getBrandResId(brand, locale);
    }

    /**
     * Gets the string resource IDs for the country of the locale.
     * For the BMW family the list holds the BMW, BMWi and BMW M entries, in that order.
     */
    public static final List getBrandResIds(final Brand brand, final Locale locale) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(locale, "locale");
        final CountryCode country = CountryCode.Companion.fromLocale(locale);
        switch (brand) {
            case MINI:
            // MINI and JCW get a single-element list. It holds the same title getBrandResId
            // returns by country when language-based regions are off.
            case JCW: {
                switch (country) {
                    case UNITED_STATES:
                        return CollectionsKt.listOf(StringRes.miniTitleUs);
                    case CANADA:
                        return CollectionsKt.listOf(StringRes.miniTitleCanada);
                    case CHINA:
                        return CollectionsKt.listOf(StringRes.miniTitleChina);
                    case UNITED_KINGDOM:
                        return CollectionsKt.listOf(StringRes.miniTitleUk);
                    case JAPAN:
                        return CollectionsKt.listOf(StringRes.miniTitleJapan);
                    case KOREA:
                        return CollectionsKt.listOf(StringRes.miniTitleKorea);
                    case TAIWAN:
                        return CollectionsKt.listOf(StringRes.miniTitleTaiwan);
                    default:
                        return CollectionsKt.listOf(StringRes.miniTitle);
                }
            }
            case BMW:
            case BMWM:
            case BMWi: {
                // All three BMW brands get the same three-element list, always in the order BMW,
                // BMWi, BMW M. Unlike getBrandResId, there is no Japanese or Korean language
                // override here; only the country counts.
                switch (country) {
                    case UNITED_STATES:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitleUs, StringRes.bmwiTitleUs, StringRes.bmwMTitleUs });
                    case CANADA:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitleCanada, StringRes.bmwiTitleCanada, StringRes.bmwMTitleCanada });
                    case CHINA:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitleChina, StringRes.bmwiTitleChina, StringRes.bmwMTitleChina });
                    case UNITED_KINGDOM:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitleUk, StringRes.bmwiTitleUk, StringRes.bmwMTitleUk });
                    case JAPAN:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitleJapan, StringRes.bmwiTitleJapan, StringRes.bmwMTitleJapan });
                    case KOREA:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitleKorea, StringRes.bmwiTitleKorea, StringRes.bmwMTitleKorea });
                    case TAIWAN:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitleTaiwan, StringRes.bmwiTitleTaiwan, StringRes.bmwMTitleTaiwan });
                    default:
                        return CollectionsKt.listOf(new Integer[] { StringRes.bmwTitle, StringRes.bmwiTitle, StringRes.bmwMTitle });
                }
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * The titles for the app's brand and the default locale.
     */
    public static final List<Integer> getBrandResIds() {
        return getBrandResIds$default(null, null, 3, null);
    }

    public static /* synthetic */ List getBrandResIds$default(Brand brand, Locale locale, int n, Object o) {
        if ((n & 0x1) != 0x0) {
            brand = AppConfig.getBrand();
        }
        if ((n & 0x2) != 0x0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return getBrandResIds(brand, locale);
    }

    /**
     * Gets the regional specific brand name string.
     */
    public static final String getRegionalBrandName(final Context context, final Locale locale, final Brand brand) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(brand, "brand");
        // Only Germany, Italy, Russia and South Africa have their own regional name. The brand
        // matters just for Russia and South Africa, and there only Brand.MINI gets the MINI
        // variant. JCW and the BMW brands take the general regional string.
        final CountryCode country = CountryCode.Companion.fromLocale(locale);
        String string;
        switch (country) {
            case GERMANY: {
                string = context.getString(StringRes.regionalBrandNameGermany);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case ITALY: {
                string = context.getString(StringRes.regionalBrandNameItaly);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
            case RUSSIA: {
                switch (brand) {
                    case MINI:
                        string = context.getString(StringRes.miniRegionalBrandNameRussia);
                        break;
                    default:
                        string = context.getString(StringRes.regionalBrandNameRussia);
                        break;
                }
                Intrinsics.checkNotNull(string);
                break;
            }
            case SOUTH_AFRICA: {
                switch (brand) {
                    case MINI:
                        string = context.getString(StringRes.miniRegionalBrandNameSouthAfrica);
                        break;
                    default:
                        string = context.getString(StringRes.regionalBrandNameSouthAfrica);
                        break;
                }
                Intrinsics.checkNotNull(string);
                break;
            }
            default: {
                string = context.getString(StringRes.regionalBrandName);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                break;
            }
        }
        return string;
    }

    /**
     * The parameter order is locale then brand, so 0x2 defaults the locale and 0x4 the brand.
     * Reusing the bits from getBrandName$default would default the wrong argument.
     */
    public static /* synthetic */ String getRegionalBrandName$default(final Context context, Locale locale, Brand brand, int n, Object o) {
        if ((n & 0x2) != 0x0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return getRegionalBrandName(context, locale, (n & 0x4) != 0x0 ? AppConfig.getBrand() : brand);
    }

    /**
     * Gets the localized tagline text for the country of the locale.
     */
    public static final String getLocalizedTagline(final Context context, final Locale locale) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // The same four countries as getRegionalBrandName get their own tagline. The brand is not
        // consulted, so every brand sees the same text for a given country.
        final CountryCode country = CountryCode.Companion.fromLocale(locale);
        String s;
        if (country == CountryCode.GERMANY) {
            s = context.getString(StringRes.taglineGermany);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else if (country == CountryCode.ITALY) {
            s = context.getString(StringRes.taglineItaly);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else if (country == CountryCode.RUSSIA) {
            s = context.getString(StringRes.taglineRussia);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else if (country == CountryCode.SOUTH_AFRICA) {
            s = context.getString(StringRes.taglineSouthAfrica);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else {
            s = context.getString(StringRes.tagline);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        return s;
    }

    public static /* synthetic */ String getLocalizedTagline$default(Context context, Locale locale, int n, Object o) {
        if ((n & 0x2) != 0x0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return getLocalizedTagline(context, locale);
    }

    /**
     * Gets the localized subtitle text for the country of the locale.
     */
    public static final String getLocalizedSubtitle(final Context context, final Locale locale) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // The same four countries as the tagline get their own subtitle. Any other country gets
        // the generic subtitle, whatever the brand.
        final CountryCode country = CountryCode.Companion.fromLocale(locale);
        String s;
        if (country == CountryCode.GERMANY) {
            s = context.getString(StringRes.subtitleGermany);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else if (country == CountryCode.ITALY) {
            s = context.getString(StringRes.subtitleItaly);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else if (country == CountryCode.RUSSIA) {
            s = context.getString(StringRes.subtitleRussia);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else if (country == CountryCode.SOUTH_AFRICA) {
            s = context.getString(StringRes.subtitleSouthAfrica);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        else {
            s = context.getString(StringRes.subtitle);
            Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        }
        return s;
    }

    public static /* synthetic */ String getLocalizedSubtitle$default(Context context, Locale locale, int n, Object o) {
        if ((n & 0x2) != 0x0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return getLocalizedSubtitle(context, locale);
    }

    /**
     * Gets the brand display name for the given brand and the country of the locale.
     */
    public static final String getBrandDisplayName(final Context context, final Brand brand, final Locale locale) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(locale, "locale");
        final String string = context.getString(displayNameRes(brand, locale));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    public static /* synthetic */ String getBrandDisplayName$default(Context context, Brand brand, Locale locale, int n, Object o) {
        if ((n & 0x2) != 0x0) {
            brand = AppConfig.getBrand();
        }
        if ((n & 0x4) != 0x0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        }
        return getBrandDisplayName(context, brand, locale);
    }

    /**
     * Display names differ by brand only for the US and Canada, and BMWi reuses the BMW names
     * there. China, and every country without a case, share one string across all brands.
     */
    private static final int displayNameRes(final Brand brand, final Locale locale) {
        final CountryCode country = CountryCode.Companion.fromLocale(locale);
        switch (brand) {
            case MINI:
            case JCW: {
                switch (country) {
                    case UNITED_STATES:
                        return StringRes.miniDisplayNameUs;
                    case CANADA:
                        return StringRes.miniDisplayNameCanada;
                    case CHINA:
                        return StringRes.displayNameChina;
                    default:
                        return StringRes.displayName;
                }
            }
            case BMW:
            case BMWM: {
                switch (country) {
                    case UNITED_STATES:
                        return StringRes.bmwDisplayNameUs;
                    case CANADA:
                        return StringRes.bmwDisplayNameCanada;
                    case CHINA:
                        return StringRes.displayNameChina;
                    default:
                        return StringRes.displayName;
                }
            }
            case BMWi: {
                switch (country) {
                    case UNITED_STATES:
                        return StringRes.bmwDisplayNameUs;
                    case CANADA:
                        return StringRes.bmwDisplayNameCanada;
                    case CHINA:
                        return StringRes.displayNameChina;
                    default:
                        return StringRes.displayName;
                }
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Formats a string resource with the appropriate brand name for the current context.
     */
    public static final String formatWithDefaultBrand(final Context context, final int n) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The resource must accept the brand name as its first format argument. With mask 6, the
        // name follows AppConfig.getBrand() and the default locale's country.
        final String string = context.getString(n, new Object[] { getBrandName$default(context, (Brand)null, (Locale)null, 6, (Object)null) });
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Formats a string resource with the appropriate brand label and name for the current context.
     */
    public static final String formatWithBrandLabel(final Context context, final int n) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Format arguments go in this order: brand label first, then brand name, so %1$s is the
        // label and %2$s the name. The label ignores the locale, while the name depends on the
        // default locale's country.
        final String string = context.getString(n, new Object[] { getBrandLabel$default(context, (Brand)null, 2, (Object)null), getBrandName$default(context, (Brand)null, (Locale)null, 6, (Object)null) });
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Checks whether the given string matches any of the BMW or MINI strings for the default locale.
     */
    public static final boolean isBrandName(final Context context, final String anObject) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null string is never a brand name, so no resources are read.
        if (anObject == null) {
            return false;
        }
        // Mask 2 defaults only the locale, so the brand stays BMW. Any BMW-family brand yields
        // three titles (BMW, BMWi, BMW M), and the MINI lookup below yields one, so four candidate
        // strings are compared in total.
        final List<Integer> brandResIds = getBrandResIds$default(Brand.BMW, null, 2, null);
        // The list is presized to the number of IDs. The country that chose the IDs comes from
        // Locale.getDefault(), not from the context; only the text is read through the context.
        final ArrayList list = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(brandResIds, 10));
        final Iterator<Integer> iterator = brandResIds.iterator();
        while (iterator.hasNext()) {
            list.add(context.getString((int)iterator.next()));
        }
        final List<Integer> brandResIds2 = getBrandResIds$default(Brand.MINI, null, 2, null);
        final ArrayList list2 = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(brandResIds2, 10));
        final Iterator<Integer> iterator2 = brandResIds2.iterator();
        while (iterator2.hasNext()) {
            list2.add(context.getString((int)iterator2.next()));
        }
        // The match is exact and case-sensitive, because List.contains uses String.equals. A name
        // that differs in case or has surrounding whitespace returns false.
        return list.contains(anObject) || list2.contains(anObject);
    }
}

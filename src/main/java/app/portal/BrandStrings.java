/*
 * Resolves brand- and country-dependent user-facing text for the driver's guide app from Android
 * string resources. Most methods pick a resource id from a Brand and from a CountryCode derived
 * from a Locale, then format it through Context.getString, sometimes filling placeholders with
 * labels and names from the same-named class in app.brand.strings. Each WithDefaults variant first
 * replaces arguments with AppBrand.brand or Locale.getDefault() according to bits of its mask,
 * then delegates to its plain counterpart. In the methods that switch on the brand, cases outside
 * BMW, BMWM, BMWi, MINI and JCW throw NoWhenBranchMatchedException, and a null brand makes the
 * enum switch throw NullPointerException.
 */
package app.portal;

import app.brand.strings.BrandTextFormatter;
import app.brand.strings.CountryCode;
import app.guide.AppBrand;
import com.sysalio.driversguide.R;

import android.content.Context;

import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.parser.metadata.MetadataException;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Utility class for getting brand and country dependent strings.
 *
 * Methods ending in "WithDefaults" take a bit mask: each set bit replaces the matching
 * argument with [AppBrand.CURRENT_BRAND] or the default locale.
 */
public abstract class BrandStrings {
    /**
     * Bit 2 replaces brand and bit 4 replaces locale; other bits and the last argument are
     * ignored. getLegalText passes 6 (2 | 4), so both nulls it supplies are replaced before
     * getLegalTextForLocale runs.
     */
    public static String getLegalTextWithDefaults(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        return getLegalTextForLocale(context, brand, locale);
    }

    /**
     * Legal text exists only for the United States: BMW, BMWM and BMWi map to the BMW US resource,
     * and MINI and JCW map to the MINI US resource. Any other country leaves 0, which
     * getLegalTextForLocale turns into an empty string.
     */
    private static int getLegalTextResId(Brand brand, Locale locale) {
        CountryCode countryCode = CountryCode.Companion.fromLocale(locale);

        int i = 0;
        switch (brand) {
            case BMW:
            case BMWM:
            case BMWi:
                if (countryCode == CountryCode.UNITED_STATES) {
                    i = R.string.start_screen_legal_bmw_us;
                }
                break;
            case MINI:
            case JCW:
                if (countryCode == CountryCode.UNITED_STATES) {
                    i = R.string.start_screen_legal_mini_us;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Same shape as getLegalTextResId. A US locale yields the BMW-family or MINI-family notice
     * resource, and any other country yields 0, which getNoticeText maps to "".
     */
    private static int getNoticeTextResId(Brand brand, Locale locale) {
        CountryCode countryCode = CountryCode.Companion.fromLocale(locale);

        int i = 0;
        switch (brand) {
            case BMW:
            case BMWM:
            case BMWi:
                if (countryCode == CountryCode.UNITED_STATES) {
                    i = R.string.start_screen_notice_bmw_us;
                }
                break;
            case MINI:
            case JCW:
                if (countryCode == CountryCode.UNITED_STATES) {
                    i = R.string.start_screen_notice_mini_us;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Picks the map title by country first. Only in Canada does the brand matter, and there only
     * Brand.MINI gets the MINI-specific title, so JCW falls to the generic Canada title. Every
     * country other than the US, Canada and China shares the "other" title.
     */
    public static int getCountryTitleResId(Brand brand, Locale locale) {
        int i;
        CountryCode countryCode = CountryCode.Companion.fromLocale(locale);
        switch (countryCode) {
            case UNITED_STATES:
                i = R.string.start_disclaimer_country_map_us;
                break;
            case CANADA:
                if (brand == Brand.MINI) {
                    i = R.string.start_disclaimer_country_map_mini_canada;
                } else {
                    i = R.string.start_disclaimer_country_map_canada;
                }
                break;
            case CHINA:
                i = R.string.start_disclaimer_country_map_china;
                break;
            default:
                i = R.string.start_disclaimer_country_map_other;
                break;
        }
        return i;
    }

    /**
     * Unlike the Context-taking variants, brand is the first argument here, so bit 1 replaces
     * brand and bit 2 replaces locale. A mask of 3 uses both defaults.
     */
    public static int getCountryTitleResIdWithDefaults(Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 2) != 0) {
            locale = Locale.getDefault();
        }
        return getCountryTitleResId(brand, locale);
    }

    /**
     * Returns the name of the given brand.
     */
    public static String getBrandName(Context context, Brand brand) {
        return context.getString(getBrandNameResId(brand));
    }

    /**
     * Bit 2 replaces brand with AppBrand.brand. getFormattedWithBrandNameDefault relies on this by
     * passing a null brand with mask 2.
     */
    public static String getBrandNameWithDefaults(Context context, Brand brand, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        return getBrandName(context, brand);
    }

    /**
     * The brand dependent name resource
     */
    private static int getBrandNameResId(Brand brand) {
        // BMW and BMWM share one label, BMWi has its own, and MINI and JCW share the MINI label.
        int i;
        switch (brand) {
            case BMW:
            case BMWM:
                i = R.string.label_brand_bmw;
                break;
            case BMWi:
                i = R.string.label_brand_bmwi;
                break;
            case MINI:
            case JCW:
                i = R.string.label_brand_mini;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * @return a summary string of the branded app
     */
    public static String getBrandSummary(Context context, Brand brand) {
        // The display name uses the given brand. The description goes through
        // getBrandDescriptionWithDefaults with mask 4, which keeps this brand but swaps the null
        // locale for Locale.getDefault(). Both values fill the two placeholders of the summary
        // resource.
        return context.getString(R.string.drivers_guide_product_summary, getBrandDisplayName(context, brand), getBrandDescriptionWithDefaults(context, brand, null, 4, null));
    }

    /**
     * Bit 2 replaces brand with AppBrand.brand before the summary is built.
     */
    public static String getBrandSummaryWithDefaults(Context context, Brand brand, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        return getBrandSummary(context, brand);
    }

    /**
     * Maps each metadata error to one of a few onboarding messages. XML and missing-attribute
     * errors, and ERROR_DOWNLOAD, share the metadata-failed text. Lookup misses get the
     * manual-not-available text, formatted with the default brand. An error not listed here falls
     * to the connection-failed text, the same text used for ERROR_UNKNOWN.
     */
    public static String getMetadataErrorMessage(Context context, MetadataException metadataException) {
        switch (metadataException.getError()) {
            case ERROR_XML_EXCEPTION:
            case ERROR_MISSING_STATUS_ATTRIBUTE_XML:
            case ERROR_MISSING_VEHICLE_BRAND_ATTRIBUTE_XML:
            case ERROR_MISSING_VEHICLE_DERIVATIVE_ATTRIBUTE_XML:
            case ERROR_MISSING_MANUAL_LOCALE_ATTRIBUTE_XML:
            case ERROR_MISSING_MANUAL_LAST_UPDATE_ATTRIBUTE_XML:
            case ERROR_MISSING_PACKAGE_TYPE_ATTRIBUTE_XML:
            case ERROR_MISSING_PACKAGE_URL_ATTRIBUTE_XML:
            case ERROR_MISSING_PDF_DOCTYPE_ATTRIBUTE_XML:
            case ERROR_MISSING_PDF_SIZE_ATTRIBUTE_XML:
            case ERROR_MISSING_PDF_UNIT_ATTRIBUTE_XML:
                return context.getString(R.string.onboarding_caruavailability_errormsg_manual_metadata_failed);
            case ERROR_VEHICLE_NOT_FOUND:
            case ERROR_MANUAL_NOT_FOUND:
            case ERROR_NO_MANUAL_FOUND:
                return app.brand.strings.BrandStrings.formatWithDefaultBrand(context, R.string.onboarding_caruavailability_errormsg_manual_not_available);
            case ERROR_WRONG_VIN_FORMAT:
                return context.getString(R.string.onboarding_caruavailability_errormsg_invalid_vehicle_key);
            case ERROR_MISSING_PARAMETER_VIN:
            case ERROR_SERVICE_NOT_AVAILABLE:
            case ERROR_UNSUPPORTED_INTERFACE_VERSION:
            case ERROR_UNKNOWN:
                return context.getString(R.string.onboarding_caruavailability_errormsg_connection_failed);
            case ERROR_BRAND_MISMATCH:
            case ERROR_UNKNOWN_BRAND:
                // For brand errors the exception's details carry a Brand. When one is present, the
                // whole message is that brand's full title; otherwise the generic not-available
                // text below is used.
                Brand brand = metadataException.getDetails();
                if (brand != null) {
                    String brandFullTitle = getBrandFullTitle(context, brand);
                    if (brandFullTitle != null) return brandFullTitle;
                }
                return app.brand.strings.BrandStrings.formatWithDefaultBrand(context, R.string.onboarding_caruavailability_errormsg_manual_not_available);
            case ERROR_INTERNET_CONNECTION:
                return context.getString(R.string.onboarding_caruavailability_errormsg_no_internet);
            case ERROR_DOWNLOAD:
                return context.getString(R.string.onboarding_caruavailability_errormsg_manual_metadata_failed);
            case ERROR_BACKEND_FAILURE:
                // Backend failures are formatted with the brand label from
                // app.brand.strings.BrandStrings, not with a plain brand name.
                return app.brand.strings.BrandStrings.formatWithBrandLabel(context, R.string.onboarding_caruavailability_errormsg_backend_failure);
            default:
                return context.getString(R.string.onboarding_caruavailability_errormsg_connection_failed);
        }
    }

    /**
     * Builds the country part of a resource key: Locale.US gives "_us", and a locale without a
     * country gives just "_". Lowercasing with Locale.ROOT keeps the key independent of the device
     * language, so a Turkish default locale cannot turn "I" into a dotless "ı".
     */
    private static String getCountrySuffix(Locale locale) {
        String country = locale.getCountry();
        Intrinsics.checkNotNullExpressionValue(country, "locale.country");
        String lowerCase = country.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return '_' + lowerCase;
    }

    /**
     * Returns the supported car content text for the current brand and the default locale
     */
    public static String getSupportedCarContent(Context context) {
        // Mask 6 replaces both the null brand and the null locale, as in getDisclaimerText and
        // getLegalText.
        return getSupportedCarContentWithDefaults(context, null, null, 6, null);
    }

    /**
     * Looks resources up by name at runtime, most specific first. For a German locale it tries
     * "start_disclaimer_supported_car_content" + brand suffix + "_de", then the same prefix with
     * "_row". getIdentifier returns 0 for a name that does not exist, so an id that is still 0
     * after both tries means neither resource exists.
     */
    public static String getSupportedCarContentForLocale(Context context, Brand brand, Locale locale) {
        String supportedCarContentRow;
        String supportedCarContentCountry = "start_disclaimer_supported_car_content" + brand.getSuffix() + getCountrySuffix(locale);
        String supportedCarContentCountry2 = "start_disclaimer_supported_car_content" + brand.getSuffix() + "_row";
        int supportedCarContentCountryId = context.getResources().getIdentifier(supportedCarContentCountry, "string", context.getPackageName());
        if (supportedCarContentCountryId != 0) {
            supportedCarContentRow = supportedCarContentCountry;
        } else {
            supportedCarContentCountryId = context.getResources().getIdentifier(supportedCarContentCountry2, "string", context.getPackageName());
            supportedCarContentRow = supportedCarContentCountry2;
        }
        if (supportedCarContentCountryId == 0) {
            // The message names the "_row" key, the last one tried. sneakyThrow lets a checked
            // Exception escape without a throws clause, and the leading throw tells the compiler
            // that this branch ends.
            throw sneakyThrow(new Exception("Could not find string with key ".concat(supportedCarContentRow)));
        }
        String string = context.getString(supportedCarContentCountryId);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(id)");
        return string;
    }

    /**
     * Bit 2 replaces brand and bit 4 replaces locale before the lookup.
     */
    public static String getSupportedCarContentWithDefaults(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        return getSupportedCarContentForLocale(context, brand, locale);
    }

    /**
     * Returns a text formatted with the label and the name of the given brand.
     */
    public static String getBrandFullTitle(Context context, Brand brand) {
        // Both parts come from app.brand.strings.BrandStrings, whose getBrandName$default is
        // called with mask 4. The label and name fill, in that order, the two placeholders of
        // description_article_brand_name.
        return context.getString(R.string.description_article_brand_name, app.brand.strings.BrandStrings.getBrandLabel(context, brand), app.brand.strings.BrandStrings.getBrandName$default(context, brand, null, 4, null));
    }

    /**
     * Returns the subtitle for the given brand and locale or empty if there is no subtitle
     *
     * @return subtitle or empty string if has no subtitle.
     */
    public static String getBrandSubtitle(Context context, Brand brand, Locale locale) {
        int resId = getBrandSubtitleResId(brand, locale);

        // A 0 id means this brand and country have no subtitle. Returning "" here avoids calling
        // getString with 0, which would throw Resources.NotFoundException.
        if (resId == 0) {
            return "";
        }

        return context.getString(resId);
    }

    /**
     * Bit 2 replaces brand and bit 4 replaces locale, as in the other Context-taking variants.
     */
    public static String getBrandSubtitleWithDefaults(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        return getBrandSubtitle(context, brand, locale);
    }

    /**
     * The brand and country dependent subtitle, 0 if there is none
     */
    private static int getBrandSubtitleResId(Brand brand, Locale locale) {
        // Only Germany selects the EU subtitles. For BMW and BMWM, China and the US have their own
        // subtitles and every other country gets the rest-of-world one. BMWi everywhere, and MINI
        // and JCW in China, yield 0.
        CountryCode countryCode = CountryCode.Companion.fromLocale(locale);

        int i = 0;
        switch (brand) {
            case BMW:
            case BMWM:
                switch (countryCode) {
                    case CHINA:
                        // BMW and BMWM return directly from the inner switch, so they never reach
                        // the final return of i.
                        return R.string.label_subtitle_brand_bmw_china;
                    case UNITED_STATES:
                        return R.string.label_subtitle_brand_bmw_us;
                    case GERMANY:
                        return R.string.label_subtitle_brand_bmw_eu;
                    default:
                        return R.string.label_subtitle_brand_bmw_row;
                }
            case BMWi:
                return 0;
            case MINI:
            case JCW:
                switch (countryCode) {
                    case UNITED_STATES:
                        i = R.string.label_subtitle_brand_mini_us;
                        break;
                    case CHINA:
                        // This empty case leaves i at 0, so MINI and JCW have no subtitle in
                        // China.
                        break;
                    case GERMANY:
                        i = R.string.label_subtitle_brand_mini_eu;
                        break;
                    default:
                        i = R.string.label_subtitle_brand_mini_row;
                        break;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * Returns the given string formatted with the label of the current brand.
     */
    public static String getFormattedWithBrandName(Context context, int stringResId) {
        // The current brand's label comes from app.brand.strings.BrandStrings, called with a null
        // brand and mask 2. The string resource needs one placeholder for it.
        return context.getString(stringResId, app.brand.strings.BrandStrings.getBrandLabel$default(context, null, 2, null));
    }

    /**
     * Returns the given string formatted with the name of the current brand.
     */
    public static String getFormattedWithBrandNameDefault(Context context, int stringResId) {
        // Mask 2 with a null brand makes getBrandNameWithDefaults use AppBrand.brand, so the
        // placeholder gets the plain brand name rather than the label.
        return context.getString(stringResId, getBrandNameWithDefaults(context, null, 2, null));
    }

    /*
     * Returns a string with the right casing for a brand
     */
    public static String formatBrandText(String str, Brand brand) {
        // BMW-family text goes through BrandTextFormatter.normalizeLabel, and MINI and JCW text
        // goes through its toTitleCase.
        switch (brand) {
            case BMW:
            case BMWM:
            case BMWi:
                return BrandTextFormatter.INSTANCE.normalizeLabel(str);
            case MINI:
            case JCW:
                return BrandTextFormatter.INSTANCE.toTitleCase(str);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Here bit 1, not bit 2, replaces brand, even though brand is the second argument.
     */
    public static String formatBrandTextWithDefaults(String str, Brand brand, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            brand = AppBrand.brand;
        }
        return formatBrandText(str, brand);
    }

    /**
     * Returns the string unchanged or upper-cased with the default locale, depending on the brand.
     */
    public static String toBrandCase(String string, Brand brand) {
        // BMW-family strings come back as the same instance. MINI and JCW strings are uppercased
        // with the default locale, so the result can differ between device languages.
        switch (brand) {
            case BMW:
            case BMWM:
            case BMWi:
                return string;
            case MINI:
            case JCW:
                return string.toUpperCase(Locale.getDefault());
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Bit 2 replaces brand with AppBrand.brand.
     */
    public static String toBrandCaseWithDefaults(String string, Brand brand, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        return toBrandCase(string, brand);
    }

    public static String getBrandedAppTitle(Context context, Brand brand) {
        // Fills the long product name with the brand's display name. All BMW brands share that
        // name, and so do MINI and JCW.
        return context.getString(R.string.drivers_guide_product_name_long, getBrandDisplayName(context, brand));
    }

    /**
     * Bit 2 replaces brand with AppBrand.brand.
     */
    public static String getBrandedAppTitleWithDefaults(Context context, Brand brand, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        return getBrandedAppTitle(context, brand);
    }

    /**
     * Get base package name.
     *
     * @return the application id without its build variant suffixes
     */
    public static String getBasePackageName() {
        // Each StringsKt.replace removes every case-sensitive occurrence of one variant suffix, in
        // the order settings, debug, review, dev. For example, "a.b.debug.review" would become
        // "a.b".
        String packageName = "com.example.driversguide.usa";
        packageName = StringsKt.replace(packageName, ".settings", "", false);
        packageName = StringsKt.replace(packageName, ".debug", "", false);
        packageName = StringsKt.replace(packageName, ".review", "", false);
        packageName = StringsKt.replace(packageName, ".dev", "", false);
        return packageName;
    }

    public static String getBrandedHeadline(Context context, Brand brand) {
        // Fills the soft upsell message with the brand's display name.
        return context.getString(R.string.start_soft_upsell_message, getBrandDisplayName(context, brand));
    }

    /**
     * Bit 2 replaces brand with AppBrand.brand.
     */
    public static String getBrandedHeadlineWithDefaults(Context context, Brand brand, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        return getBrandedHeadline(context, brand);
    }

    /**
     * The display name of the given brand
     */
    public static String getBrandDisplayName(Context context, Brand brand) {
        return context.getString(getBrandDisplayNameResId(brand));
    }

    /**
     * The brand dependent display name resource
     */
    private static int getBrandDisplayNameResId(Brand brand) {
        // All three BMW brands share one display name resource, and MINI and JCW share the other.
        int i;
        switch (brand) {
            case BMW:
            case BMWM:
            case BMWi:
                i = R.string.label_subtitle_display_brand_bmw;
                break;
            case MINI:
            case JCW:
                i = R.string.label_subtitle_display_brand_mini;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * The brand dependent description
     */
    public static String getBrandDescription(Context context, Brand brand, Locale locale) {
        return context.getString(getBrandDescriptionResId(brand, locale));
    }

    /**
     * Bit 2 replaces brand and bit 4 replaces locale. getBrandSummary passes 4, so its own brand
     * is kept.
     */
    public static String getBrandDescriptionWithDefaults(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        return getBrandDescription(context, brand, locale);
    }

    private static int getBrandDescriptionResId(Brand brand, Locale locale) {
        int i;
        // The BMW family and the MINI family each share one description resource.
        switch (brand) {
            case BMW:
            case BMWM:
            case BMWi:
                i = R.string.label_subtitle_description_brand_bmw;
                break;
            case MINI:
            case JCW:
                i = R.string.label_subtitle_description_brand_mini;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return i;
    }

    /**
     * The brand dependent logo description
     */
    public static String getBrandLogoDescription(Context context, Brand brand, Locale locale) {
        return context.getString(getBrandLogoDescriptionResId(brand, locale));
    }

    /**
     * Bit 2 replaces brand and bit 4 replaces locale.
     */
    public static String getBrandLogoDescriptionWithDefaults(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        return getBrandLogoDescription(context, brand, locale);
    }

    /**
     * The brand dependent logo description identifier,
     * which for some brands also depends on the country
     *
     * @return a String textual representation of a drawable
     */
    private static int getBrandLogoDescriptionResId(Brand brand, Locale locale) {
        // BMW and BMWM share a logo description, while BMWi has its own. For MINI and JCW, only a
        // US locale selects the US variant.
        switch (brand) {
            case BMW:
            case BMWM:
                return R.string.label_description_brand_logo_bmw;
            case MINI:
            case JCW:
                if (CountryCode.Companion.fromLocale(locale) == CountryCode.UNITED_STATES) {
                    return R.string.label_description_brand_logo_mini_us;
                }
                return R.string.label_description_brand_logo_mini;
            case BMWi:
                return R.string.label_description_brand_logo_bmwi;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Return the brand code for the country of the given locale and the given brand
     */
    public static String getCountryBrandCode(Brand brand, Locale locale) {
        // The country comes from locale.getCountry() through fromCountryCode rather than
        // fromLocale. BrandCodeMapper then turns the country and the brand into the code.
        CountryCode countryCode = CountryCode.Companion.fromCountryCode(locale.getCountry());
        return BrandCodeMapper.getBrandCodeForCountry(countryCode, brand);
    }

    /**
     * Bit 1 replaces brand and bit 2 replaces locale, as in getCountryTitleResIdWithDefaults.
     */
    public static String getCountryBrandCodeWithDefaults(Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 2) != 0) {
            locale = Locale.getDefault();
        }
        return getCountryBrandCode(brand, locale);
    }

    /**
     * Returns the start disclaimer text for the current brand and the default locale
     */
    public static String getDisclaimerText(Context context) {
        // Mask 6 replaces both the null brand and the null locale.
        return getDisclaimerTextWithDefaults(context, null, null, 6, null);
    }

    public static String getDisclaimerTextForLocale(Context context, Brand brand, Locale locale) {
        String string;
        // Templates are found by name at runtime. A name that does not exist gives id 0, and
        // getString then throws Resources.NotFoundException. The BMW-family US template and the
        // rest-of-world template each get three arguments: the label, the locale-dependent name
        // from app.brand.strings.BrandStrings, and this class's brand name.
        switch (CountryCode.Companion.fromLocale(locale)) {
            case UNITED_STATES:
                switch (brand) {
                    case BMW:
                    case BMWM:
                    case BMWi:
                        string = context.getString(context.getResources().getIdentifier("start_disclaimer_content_bmw_us", "string", context.getPackageName()), app.brand.strings.BrandStrings.getBrandLabel(context, brand), app.brand.strings.BrandStrings.getBrandName(context, brand, locale), getBrandName(context, brand));
                        break;
                    case MINI:
                    case JCW:
                        // The MINI-family US template gets only the label and the locale-dependent
                        // name, with no third argument.
                        string = context.getString(context.getResources().getIdentifier("start_disclaimer_content_mini_us", "string", context.getPackageName()), app.brand.strings.BrandStrings.getBrandLabel(context, brand), app.brand.strings.BrandStrings.getBrandName(context, brand, locale));
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                string = context.getString(context.getResources().getIdentifier("start_disclaimer_content_row", "string", context.getPackageName()), app.brand.strings.BrandStrings.getBrandLabel(context, brand), app.brand.strings.BrandStrings.getBrandName(context, brand, locale), getBrandName(context, brand));
                break;
        }
        return string;
    }

    /**
     * Bit 2 replaces brand and bit 4 replaces locale.
     */
    public static String getDisclaimerTextWithDefaults(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        return getDisclaimerTextForLocale(context, brand, locale);
    }

    public static String getNoticeText(Context context, Brand brand, Locale locale) {
        int resId = getNoticeTextResId(brand, locale);

        // A 0 id means no notice for this brand and country, so "" is returned instead of calling
        // getString with 0.
        if (resId == 0) {
            return "";
        }

        return context.getString(resId);
    }

    /**
     * Bit 2 replaces brand and bit 4 replaces locale.
     */
    public static String getNoticeTextWithDefaults(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        return getNoticeText(context, brand, locale);
    }

    /**
     * Returns the text of legal section on start screen or empty if target has no legal text.
     *
     * @return legal section text or empty string if has no legal text.
     */
    public static String getLegalText(Context context) {
        // Mask 6 makes the defaulting variant use AppBrand.brand and Locale.getDefault().
        return getLegalTextWithDefaults(context, null, null, 6, null);
    }

    public static String getLegalTextForLocale(Context context, Brand brand, Locale locale) {
        int resId = getLegalTextResId(brand, locale);

        // A 0 id returns "" instead of calling getString, which would throw for id 0.
        if (resId == 0) {
            return "";
        }

        return context.getString(resId);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the Throwable passed in is thrown
        // unchanged. Callers infer T as RuntimeException, and the method never returns normally.
        throw (T) thrown;
    }

    /**
     * The brand's how-to videos page of the customer portal, for no particular vehicle; "" where
     * the portal has none. Bit 2 replaces brand with AppBrand.brand, bit 4 locale with the default
     * locale.
     */
    public static String getVideosUrl(Context context, Brand brand, Locale locale, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            brand = AppBrand.brand;
        }
        if ((mask & 4) != 0) {
            locale = Locale.getDefault();
        }
        // An empty path is passed to buildCustomerPortalUrl, and a null result becomes "".
        String url = CustomerPortal.instance.buildCustomerPortalUrl(locale, brand, "", context);
        return url == null ? "" : url;
    }
}

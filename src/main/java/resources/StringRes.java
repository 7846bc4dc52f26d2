/*
 * Collects string resource ids under stable names. They are grouped by brand prefix and kind, and
 * the regional variants carry a country suffix.
 */
package resources;

import com.sysalio.driversguide.R;

/**
 * The brand, title and tagline strings BrandStrings chooses from, by brand and country.
 */
public final class StringRes {
    /**
     * Each field holds the int id of the R.string entry it is assigned from; passing it to
     * getString gives the text.
     */
    public static final int bmwBrandLabel = R.string.bmw_brand_label;
    /**
     * In each group the field without a country suffix is the base variant. The suffixed fields
     * are its variants for that country.
     */
    public static final int bmwBrandName = R.string.bmw_brand_name;
    public static final int bmwBrandNameChina = R.string.bmw_brand_name_china;
    public static final int bmwDisplayNameCanada = R.string.bmw_display_name_canada;
    public static final int bmwDisplayNameUs = R.string.bmw_display_name_us;
    /**
     * Every title group has the same seven country variants: Canada, China, Japan, Korea, Taiwan,
     * UK and US.
     */
    public static final int bmwMTitle = R.string.bmw_m_title;
    public static final int bmwMTitleCanada = R.string.bmw_m_title_canada;
    public static final int bmwMTitleChina = R.string.bmw_m_title_china;
    public static final int bmwMTitleJapan = R.string.bmw_m_title_japan;
    public static final int bmwMTitleKorea = R.string.bmw_m_title_korea;
    public static final int bmwMTitleTaiwan = R.string.bmw_m_title_taiwan;
    public static final int bmwMTitleUk = R.string.bmw_m_title_uk;
    public static final int bmwMTitleUs = R.string.bmw_m_title_us;
    public static final int bmwTitle = R.string.bmw_title;
    public static final int bmwTitleCanada = R.string.bmw_title_canada;
    public static final int bmwTitleChina = R.string.bmw_title_china;
    public static final int bmwTitleJapan = R.string.bmw_title_japan;
    public static final int bmwTitleKorea = R.string.bmw_title_korea;
    public static final int bmwTitleTaiwan = R.string.bmw_title_taiwan;
    public static final int bmwTitleUk = R.string.bmw_title_uk;
    public static final int bmwTitleUs = R.string.bmw_title_us;
    /**
     * Fields with this prefix have only brand names and titles, with no label, display name or
     * regional name.
     */
    public static final int bmwiBrandName = R.string.bmwi_brand_name;
    public static final int bmwiBrandNameChina = R.string.bmwi_brand_name_china;
    public static final int bmwiTitle = R.string.bmwi_title;
    public static final int bmwiTitleCanada = R.string.bmwi_title_canada;
    public static final int bmwiTitleChina = R.string.bmwi_title_china;
    public static final int bmwiTitleJapan = R.string.bmwi_title_japan;
    public static final int bmwiTitleKorea = R.string.bmwi_title_korea;
    public static final int bmwiTitleTaiwan = R.string.bmwi_title_taiwan;
    public static final int bmwiTitleUk = R.string.bmwi_title_uk;
    public static final int bmwiTitleUs = R.string.bmwi_title_us;
    /**
     * These fields have no brand prefix, and their country variants follow them.
     */
    public static final int displayName = R.string.display_name;
    public static final int displayNameChina = R.string.display_name_china;
    public static final int miniBrandLabel = R.string.mini_brand_label;
    public static final int miniBrandName = R.string.mini_brand_name;
    public static final int miniBrandNameCanada = R.string.mini_brand_name_canada;
    public static final int miniBrandNameChina = R.string.mini_brand_name_china;
    public static final int miniBrandNameUs = R.string.mini_brand_name_us;
    public static final int miniDisplayNameCanada = R.string.mini_display_name_canada;
    public static final int miniDisplayNameUs = R.string.mini_display_name_us;
    /**
     * The regional brand names with this prefix exist for only two countries and have no base
     * field.
     */
    public static final int miniRegionalBrandNameRussia = R.string.mini_regional_brand_name_russia;
    public static final int miniRegionalBrandNameSouthAfrica = R.string.mini_regional_brand_name_south_africa;
    public static final int miniTitle = R.string.mini_title;
    public static final int miniTitleCanada = R.string.mini_title_canada;
    public static final int miniTitleChina = R.string.mini_title_china;
    public static final int miniTitleJapan = R.string.mini_title_japan;
    public static final int miniTitleKorea = R.string.mini_title_korea;
    public static final int miniTitleTaiwan = R.string.mini_title_taiwan;
    public static final int miniTitleUk = R.string.mini_title_uk;
    public static final int miniTitleUs = R.string.mini_title_us;
    /**
     * The unprefixed regional brand name, subtitle and tagline each come with the same four
     * country variants: Germany, Italy, Russia and South Africa.
     */
    public static final int regionalBrandName = R.string.regional_brand_name;
    public static final int regionalBrandNameGermany = R.string.regional_brand_name_germany;
    public static final int regionalBrandNameItaly = R.string.regional_brand_name_italy;
    public static final int regionalBrandNameRussia = R.string.regional_brand_name_russia;
    public static final int regionalBrandNameSouthAfrica = R.string.regional_brand_name_south_africa;
    public static final int subtitle = R.string.subtitle;
    public static final int subtitleGermany = R.string.subtitle_germany;
    public static final int subtitleItaly = R.string.subtitle_italy;
    public static final int subtitleRussia = R.string.subtitle_russia;
    public static final int subtitleSouthAfrica = R.string.subtitle_south_africa;
    public static final int tagline = R.string.tagline;
    public static final int taglineGermany = R.string.tagline_germany;
    public static final int taglineItaly = R.string.tagline_italy;
    public static final int taglineRussia = R.string.tagline_russia;
    public static final int taglineSouthAfrica = R.string.tagline_south_africa;

    /**
     * No instances can be made; the class only carries the constants.
     */
    private StringRes() {
    }
}

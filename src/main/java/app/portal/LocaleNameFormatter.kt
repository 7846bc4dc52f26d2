/*
 * Builds client variant names from a brand and a language id. RegionNameFormatter makes a
 * BrandNameRequest from the configured brand, the given region and the manual id resolved for the
 * locale. It then hands the request to LocaleNameFormatter, which joins the brand label and
 * language id and can first append the region.
 */
package app.portal

import app.brand.strings.BrandNameRequest
import app.brand.strings.ManualIdResolver
import app.config.AppConfig
import app.session.SettingsReader
import java.util.Locale

/**
 * Client variants: the brand label and the language id, e.g. "BMW_de-DE". A language id without
 * a country takes the app's region when preferRegionBrand is set ("BMW_en-US").
 */
object LocaleNameFormatter {
    fun format(request: BrandNameRequest, settingsXml: SettingsReader?, preferRegionBrand: Boolean): String? {
        // The region is appended only when all three conditions hold. For example, "en" with
        // country "US" gives "en-US", "de-DE" stays unchanged, and an empty country leaves "en"
        // alone.
        val localeId = if (preferRegionBrand && !request.localeId.contains('-') && request.country.isNotEmpty()) {
            "${request.localeId}-${request.country}"
        } else {
            request.localeId
        }
        return "${request.brand.label}_$localeId"
    }
}

object RegionNameFormatter {
    fun format(locale: Locale, region: String, settingsXml: SettingsReader?, preferRegionBrand: Boolean): String {
        val request = BrandNameRequest(AppConfig.getBrand(), region, ManualIdResolver.INSTANCE.resolveManualId(locale))
        // LocaleNameFormatter.format is declared nullable, so the elvis turns a null into an empty
        // string and this method's result stays non-null.
        return LocaleNameFormatter.format(request, settingsXml, preferRegionBrand) ?: ""
    }
}

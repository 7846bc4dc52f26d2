/*
 * Holds the parts of a client-variant request, gives the default brand by asking AppConfig on each
 * call, and offers a null-or-empty string test.
 */
package app.brand.strings

import com.sysalio.driversguidecore.model.data.Brand

/**
 * What a client variant (the name the account service knows an app installation by) is made of.
 */
class BrandNameRequest(val brand: Brand, val country: String, val localeId: String)

/**
 * The brand the app names itself by when nothing else is given.
 */
enum class BrandDefaults {
    DEFAULT;

    fun brand(): Brand = app.config.AppConfig.getBrand()
}

object StringChecks {
    /**
     * JvmStatic lets Java call StringChecks.isEmpty without going through the object; null counts
     * as empty.
     */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()
}

package app.portal

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import app.brand.strings.BrandDefaults
import app.brand.strings.BrandNameRequest
import app.brand.strings.ManualIdResolver
import app.brand.strings.StringChecks
import app.session.SettingsReader
import com.sysalio.driversguide.R
import app.config.AppConfig
import java.util.Locale

/**
 * Utility class for device and system-related operations within the Portal context.
 * Assists with UI normalization, hardware feature checks, and resource resolution.
 */
object DeviceUtils {

    enum class MemoryTier { HIGH, MID, LOW }

    /** Checks if the device hardware supports a gyroscope. */
    @JvmStatic
    fun hasGyroscope(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
    }

    /** Determines if the app is running on a tablet based on resources. */
    @JvmStatic
    fun isTablet(context: Context) = context.resources.getBoolean(R.bool.isTablet)

    /** Checks if the device has an active network connection. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From Q onward the capability API is used; older levels fall back to the deprecated
        // NetworkInfo check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Having no active network or no capabilities counts as disconnected.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // This reports that the network is meant to reach the internet, not that access has
            // been validated.
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
    }

    /** Resolves available memory and categorizes it into a performance tier. */
    @JvmStatic
    fun getMemoryTier(context: Context): MemoryTier {
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memInfo)
        // Integer division to whole megabytes; for example 1610612736 bytes gives 1536.
        val availableMb = memInfo.availMem / (1024 * 1024)
        val availPct = memInfo.availMem.toDouble() / memInfo.totalMem * 100.0

        // HIGH and MID both also need more than 5% of total memory free. With 8192 MB total, 1536
        // MB free gives HIGH and 600 MB gives MID. With 16384 MB total, 700 MB free is about 4.3%
        // and gives LOW.
        return if (availableMb > 1024 && availPct > 5.0) {
            MemoryTier.HIGH
        } else if (availableMb > 400 && availPct > 5.0) {
            MemoryTier.MID
        } else {
            MemoryTier.LOW
        }
    }

    // region Window / Status bar
    // -------------------------

    /** Sets the status bar color and appearance using [WindowInsetsController] when available. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = color
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController?.setAppearanceLightStatusBars(false)
        } else {
            // Fallback for API < 30 using legacy systemUiVisibility flags
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = color
        }
    }

    /** Toggles light/dark status bar icons without altering the background color. */
    @JvmStatic
    fun setLightStatusBar(window: Window, isDark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A null controller leaves the icons unchanged.
            window.insetsController?.let { controller ->
                if (isDark) {
                    // When isDark is true, APPEARANCE_LIGHT_STATUS_BARS is set, which draws dark
                    // icons. The mask argument limits the change to that flag.
                    controller.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    controller.setSystemBarsAppearance(
                        0,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            }
        } else if (useLegacyFlags) {
            // The existing flags are read, changed and written back, so only the light-status-bar
            // bit changes and the other visibility flags are kept.
            val flags = window.decorView.systemUiVisibility
            val newFlags = if (isDark) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = newFlags
        }
    }

    /** Resets the status bar color to transparent. */
    fun clearStatusBarColor(activity: Activity) {
        setStatusBarColor(activity, Color.TRANSPARENT)
    }

    // endregion

    // region Localization
    // -------------------

    private fun languageOf(locale: Locale): String = locale.language

    /** Retrieves a localized name for the default locale, or null when no id is resolved for it. */
    fun resolveLocaleName(settingsXml: SettingsReader): String? {
        val localeTag = Locale.getDefault()
        // When no id is resolved for the default locale, the call returns null without formatting
        // anything.
        val localeId = ManualIdResolver.INSTANCE.resolveManualId(localeTag) ?: return null

        return LocaleNameFormatter.format(
            request = BrandNameRequest(
                brand = BrandDefaults.DEFAULT.brand(),
                country = AppConfig.region(),
                localeId = localeId
            ),
            settingsXml = settingsXml,
            preferRegionBrand = true
        )
    }

    /** The locale of a language tag; an ill-formed tag gives the device default. */
    fun localeOf(languageTag: String): Locale = try {
        Locale.Builder().setLanguageTag(languageTag).build()
    } catch (e: java.util.IllformedLocaleException) {
        Locale.getDefault()
    }

    /**
     * Resolves a name for the locale given as a language tag.
     */
    fun resolveLanguageTag(overrideLocale: String, settingsXml: SettingsReader): String {
        return RegionNameFormatter.format(
            localeOf(overrideLocale),
            AppConfig.region(),
            settingsXml,
            false
        )
    }

    /** Returns the country code of [locale]. */
    fun countryOf(locale: Locale): String = locale.country

    /** Returns "language-country" for the default locale, or only the language when there is no country. */
    fun getLanguageTag(): String {
        val locale = Locale.getDefault()
        val language = languageOf(locale)
        val country = countryOf(locale)
        // A hyphen joins the parts, so en_US gives "en-US", while a locale with an empty country
        // gives just "en".
        return if (!StringChecks.isEmpty(country)) "$language-$country" else language
    }

    // endregion

    // region Device info
    // ------------------

    /** Returns the model, prefixed with the manufacturer unless the model already names it. */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val modelLower = model.lowercase(Locale.getDefault())
        val manufacturerLower = manufacturer.lowercase(Locale.getDefault())
        return if (!modelLower.startsWith(manufacturerLower)) "$manufacturer $model" else model
    }

    /** Returns "Android", the names of the matching version codes and the release in parentheses. */
    fun getAndroidVersionName(): String {
        // Every public VERSION_CODES field whose value equals SDK_INT is appended, so aliases
        // sharing a value all appear in field order.
        val fields = Build.VERSION_CODES::class.java.fields
        val builder = StringBuilder("Android")
        for (field in fields) {
            try {
                // The fields are static, so the receiver passed to getInt is ignored.
                if (field.getInt(Build.VERSION_CODES::class.java) == Build.VERSION.SDK_INT) {
                    builder.append(" ")
                    builder.append(field.name)
                }
            } catch (e: IllegalAccessException) {
                // A field that cannot be read is skipped, and the loop goes on.
                e.printStackTrace()
            }
        }
        return builder.append(" (").append(Build.VERSION.RELEASE).append(")").toString()
    }

    // endregion

    // region UI Helpers
    // -----------------

    /** Resets system UI visibility flags, specifically useful for specific Android versions. */
    fun resetSystemUiVisibility(activity: Activity) {
        // Only P and Q have their visibility flags cleared; every other level keeps them as set.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            activity.window.decorView.systemUiVisibility = 0
        }
    }

    /** Hides the soft keyboard shown for the window of [viewWithFocus]. */
    fun hideKeyboard(viewWithFocus: View) {
        val inputMethodManager =
            viewWithFocus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 adds no implicit-only condition to the hide. A view with no window token has no
        // window to hide the keyboard from.
        inputMethodManager.hideSoftInputFromWindow(viewWithFocus.windowToken, 0)
    }

    // endregion

    // region Internal state
    // ---------------------

    private val useLegacyFlags = true
    private var legacyInsetsEnabled: Boolean = true

    // endregion
}

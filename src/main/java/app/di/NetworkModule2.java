/*
 * Builds the networking pieces that the NetworkModule2-based factories hand out: login and
 * registration URLs, a basic-auth Authenticator, a logging interceptor, the OkHttpClient and the
 * SettingsReader. The SettingsReader made by createAuthConfig is the shared input for most of the
 * other methods. Mock mode (AppEnvironment.isMock) changes several methods together:
 * createAuthConfig returns null, so provideAuthenticator falls back to Authenticator.NONE and
 * isAuthEnabled to true. In mock mode buildAuthUrl also ignores the configured locale, and
 * createHttpClient leaves out logging and authentication. Apart from constants the module has no
 * fields, so calls do not depend on one another.
 */
package app.di;

import android.content.Context;
import app.brand.strings.CallbackUrls;
import app.guide.ServerConfig;
import app.portal.AppEnvironment;
import app.portal.DeviceUtils;
import app.portal.SessionIds;
import app.session.SettingsReader;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule2 {

    public static final Companion Companion = new Companion(null);

    /**
     * Sent as the prompt parameter in both login and registration URLs.
     */
    private static final String PROMPT_LOGIN = "login";

    /**
     * Lowercased with the device locale before use, and the result becomes the brand parameter.
     */
    private static final String BRAND = "acme";

    /**
     * Applied alike to the connect, read and write timeouts, in both the mock and the normal
     * client.
     */
    private static final long TIMEOUT_SECONDS = 90L;

    private static final String PATH_LOGIN = "/oneid/#/login";

    private static final String PATH_REGISTER = "/oneid/#/register";

    // -----------------------------------------------------------------------
    // URL builders
    // -----------------------------------------------------------------------

    public final String loginUrl(final String baseUrl, final SettingsReader authConfig) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        // The login and register builders differ only in the path; everything else, including the
        // fresh state value, comes from buildAuthUrl.
        return buildAuthUrl(baseUrl, PATH_LOGIN, authConfig);
    }

    public final String registerUrl(final String baseUrl, final SettingsReader authConfig) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        return buildAuthUrl(baseUrl, PATH_REGISTER, authConfig);
    }

    // Country and language come from the configured locale tag when one is set, else from the device.
    private String buildAuthUrl(final String baseUrl, final String authPath, final SettingsReader authConfig) {
        // Example: with device locale en_US and a config whose locale tag is empty, country is US
        // and language is en, so the query ends with
        // country=US&language=en&brand=acme&prompt=login.
        Locale defaultLocale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
        String lowercaseBrand = BRAND.toLowerCase(defaultLocale);
        Intrinsics.checkNotNullExpressionValue(lowercaseBrand, "toLowerCase(...)");

        Locale resolvedLocale = Locale.getDefault();
        // In mock mode the config is skipped entirely, so the device locale alone decides country
        // and language.
        if (!(AppEnvironment.Companion.isMock())) {
            SettingsReader nonMockConfig = authConfig;
            // A null config also keeps the device locale.
            if (nonMockConfig != null) {
                String authLocaleStr = nonMockConfig.getGcdmLocale();
                if (authLocaleStr.length() > 0) {
                    // A malformed tag keeps the device default.
                    resolvedLocale = DeviceUtils.INSTANCE.localeOf(authLocaleStr);
                }
            }
        }

        // Country is uppercased and language lowercased, each with the device default locale; a
        // locale without a country gives an empty country parameter.
        String countryRaw = resolvedLocale.getCountry();
        Intrinsics.checkNotNullExpressionValue(countryRaw, "getCountry(...)");
        Locale defaultLocale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale2, "getDefault(...)");
        String upperCountry = countryRaw.toUpperCase(defaultLocale2);
        Intrinsics.checkNotNullExpressionValue(upperCountry, "toUpperCase(...)");

        String languageRaw = resolvedLocale.getLanguage();
        Intrinsics.checkNotNullExpressionValue(languageRaw, "getLanguage(...)");
        Locale defaultLocale3 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(defaultLocale3, "getDefault(...)");
        String lowercaseLanguage = languageRaw.toLowerCase(defaultLocale3);
        Intrinsics.checkNotNullExpressionValue(lowercaseLanguage, "toLowerCase(...)");

        // Values are joined as they are, without URL encoding, so baseUrl and callbackUrl must
        // already be in the form the login page expects.
        String callbackUrl = CallbackUrls.getCallbackUrl();
        // A new random state on every call, so two URLs built in a row differ even with identical
        // inputs.
        UUID requestUuid = UUID.randomUUID();
        return baseUrl + authPath
            + "?scope=authenticate_user"
            + "&response_type=code"
            + "&redirect_uri=" + callbackUrl
            + "&state=" + requestUuid
            + "&client=driversguide"
            + "&country=" + upperCountry
            + "&language=" + lowercaseLanguage
            + "&brand=" + lowercaseBrand
            + "&prompt=" + PROMPT_LOGIN;
    }

    // -----------------------------------------------------------------------
    // Authenticator
    // -----------------------------------------------------------------------

    public final Authenticator provideAuthenticator(final SettingsReader authConfig) {
        // A null config is what createAuthConfig gives in mock mode. NONE makes OkHttp hand back
        // the 401 response instead of retrying.
        if (authConfig == null) {
            return Authenticator.NONE;
        }
        // The credentials are read from authConfig at each challenge, not when the authenticator
        // is built.
        return (route, response) -> addAuthorizationHeader(authConfig, route, response);
    }

    // Retries the request with basic credentials when both user name and password are configured.
    private static Request addAuthorizationHeader(final SettingsReader authConfig,
        final Route route, final Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Request.Builder builder = response.request().newBuilder();
        String usr = authConfig.getUsername();
        String pwd = authConfig.getPassword();
        // Both the user name and the password must be non-empty. Otherwise, or when these
        // credentials were already sent, no retry is made.
        if (usr.length() == 0 || pwd.length() == 0) {
            return null;
        }
        // Example: user name a and password b give the header value Basic YTpi.
        String credential = Credentials.basic(usr, pwd);
        // Returning null stops OkHttp's retry. Without this comparison, a server that keeps
        // rejecting the same credentials would be asked again and again.
        if (credential.equals(response.request().header("Authorization"))) {
            return null;
        }
        // header() replaces any earlier Authorization value rather than adding a second one.
        builder.header("Authorization", credential);
        return builder.build();
    }

    public final boolean isAuthEnabled(final SettingsReader authConfig) {
        // A null config yields true; otherwise the config's isBrandCheckEnabled decides.
        return authConfig != null ? authConfig.isBrandCheckEnabled() : true;
    }

    public final String provideSessionId(final SettingsReader authConfig) {
        return SessionIds.Companion.sessionId(authConfig);
    }

    public final HttpLoggingInterceptor createLoggingInterceptor() {
        // Level BODY logs request and response lines, headers and bodies. Redacting Authorization
        // keeps the basic credentials added by the authenticator out of the log.
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(message -> logMessage(message));
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        logger.redactHeader("Authorization");
        return logger;
    }

    private static void logMessage(final String message) {
        Logger.Companion companion = Logger.Companion;
        // The tag is set on the static Logger companion before every message, so each line is
        // logged under OkHttp even if other code changed the tag in between.
        companion.setTag("OkHttp");
        companion.log(message);
    }

    // In mock mode the client has neither logging nor authentication.
    public final OkHttpClient createHttpClient(final HttpLoggingInterceptor loggingInterceptor,
        final Authenticator authenticator) {
        // Both arguments are checked even in mock mode, where neither is used.
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        return AppEnvironment.Companion.isMock()
            ? new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
            : new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .authenticator(authenticator)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public final String provideSettings(final SettingsReader authConfig) {
        return ServerConfig.INSTANCE.getManualUrl(authConfig);
    }

    public final SettingsReader createAuthConfig(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mock mode yields null, and that null is what the other methods here treat as the absence
        // of a config.
        return !AppEnvironment.Companion.isMock() ? new SettingsReader(context) : null;
    }

    // -----------------------------------------------------------------------
    // Nested types
    // -----------------------------------------------------------------------

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}

/*
 * OkHttp interceptor that stamps an Authorization header onto each request before handing it on
 * down the chain. The header value is rebuilt on every call from the environment and hub captured
 * at construction, by delegating to AccountAuth.Companion.basicAuthHeader.
 */
package app.portal;

import app.guide.ServerConfig;
import app.brand.strings.Hub;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    private final String baseUrl;

    private final ServerConfig.Environment environment;

    private final Hub hub;

    /**
     * Each argument is null-checked, and a null throws before any field is assigned.
     */
    public AuthInterceptor(String gcdmBaseUrl, ServerConfig.Environment environment, Hub gcdmHub) {
        Intrinsics.checkNotNullParameter(gcdmBaseUrl, "gcdmBaseUrl");
        Intrinsics.checkNotNullParameter(environment, "environment");
        Intrinsics.checkNotNullParameter(gcdmHub, "gcdmHub");
        this.baseUrl = gcdmBaseUrl;
        this.environment = environment;
        this.hub = gcdmHub;
    }

    private final String buildAuthorization(ServerConfig.Environment environment, Hub gcdmHub) {
        return AccountAuth.Companion.basicAuthHeader(environment, gcdmHub);
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Request.Builder.header replaces any Authorization value already on the request instead
        // of adding a second header, and chain.proceed then sends the rebuilt request rather than
        // the original.
        Request.Builder builderNewBuilder = chain.request().newBuilder();
        // Sets the GCDM authorization header on every outgoing request
        builderNewBuilder.header("Authorization", buildAuthorization(this.environment, this.hub));

        return chain.proceed(builderNewBuilder.build());
    }
}

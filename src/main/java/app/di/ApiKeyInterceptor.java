/*
 * OkHttp interceptor that stamps every outgoing request with an Api-Key header taken from the held
 * Endpoint.
 */
package app.di;

import app.guide.Endpoint;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class ApiKeyInterceptor implements Interceptor {

    final Endpoint endpoint;

    public ApiKeyInterceptor(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        // header() replaces any existing Api-Key value, and the key is read from the endpoint on
        // every request.
        return chain.proceed(
                chain.request()
                        .newBuilder()
                        .header("Api-Key", endpoint.getApiKey())
                        .build()
        );
    }
}

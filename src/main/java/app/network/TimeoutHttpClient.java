/*
 * A package-private adapter from the app's HttpClient interface to an Apollo HttpEngine, created
 * once per client with a single timeout value. Requests and close go straight to that engine.
 */
package app.network;

import com.apollographql.apollo.api.http.HttpRequest;
import com.apollographql.apollo.network.http.DefaultHttpEngine;
import com.apollographql.apollo.network.http.HttpEngine;

import kotlin.coroutines.Continuation;

/**
 * HttpClient made by HttpClientFactory: it hands each request to Apollo's OkHttp engine, whose
 * connect and read timeouts are the given milliseconds.
 */
final class TimeoutHttpClient implements HttpClient {
    private final HttpEngine engine;

    TimeoutHttpClient(long connectionTimeoutMillis) {
        this.engine = DefaultHttpEngine.DefaultHttpEngine(connectionTimeoutMillis);
    }

    @Override
    public Object execute(HttpRequest request, Continuation<Object> continuation) {
        return engine.execute(request, continuation);
    }

    @Override
    public void close() {
        engine.close();
    }
}

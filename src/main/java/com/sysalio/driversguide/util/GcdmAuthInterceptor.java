/*
 * Adds an Authorization header from TokenStore to each OkHttp request and renews tokens through
 * AuthApi when needed. intercept refreshes before sending when the store says the token needs it;
 * otherwise it sends once, then refreshes and resends on a 401 or an IOException. All refreshes
 * run under one lock. After a failed send, a refresh happens only if the access token is still the
 * one read before sending, so concurrent requests do not repeat a refresh another thread already
 * made. A failed refresh ends in NullResponseException, and 400 or 401 answers during renewal
 * clear the stored tokens.
 */
package com.sysalio.driversguide.util;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger;

import retrofit2.HttpException;

import s2.AuthToken;

import account.TokenStore;

import app.download.AuthApi;

public final class GcdmAuthInterceptor implements Interceptor {
    private final TokenStore accessTokenStore;
    private final AuthApi authService;
    /**
     * Shared monitor that makes token refreshes run one at a time across all threads using this
     * interceptor.
     */
    private final Object lock;

    public GcdmAuthInterceptor(TokenStore accessTokenStore, AuthApi authService) {
        Intrinsics.checkNotNullParameter(accessTokenStore, "accessTokenStore");
        Intrinsics.checkNotNullParameter(authService, "authService");
        this.accessTokenStore = accessTokenStore;
        this.authService = authService;
        this.lock = new Object();
    }

    private final Response refreshAndProceed(Interceptor.Chain chain, Request.Builder builder) throws IOException {
        // Blocks the calling network thread until the refresh call emits its first token.
        AuthToken token = (AuthToken) AuthApi.DefaultImpls.refreshToken$default(authService, accessTokenStore.getRefreshToken(), null, 2, null).blockingFirst();
        TokenStore tokenStore = accessTokenStore;
        Intrinsics.checkNotNull(token);
        tokenStore.saveTokens(token);
        // header replaces any Authorization value already on the builder, so a reused builder
        // sends only the new token.
        builder.header("Authorization", accessTokenStore.getAuthorizationHeader());
        return chain.proceed(builder.build());
    }

    private final Response refreshAndProceedSafely(Interceptor.Chain chain, Request.Builder builder) {
        try {
            Response response = refreshAndProceed(chain, builder);
            // A 401 even with the fresh token means the refreshed credentials are rejected, so the
            // store is cleared; the response is still returned to the caller.
            if (response.code() == 401) {
                clearAccessToken();
            }
            return response;
        } catch (Throwable th) {
            if (th instanceof HttpException) {
                HttpException httpException = (HttpException) th;
                if (httpException.code() == 400 || httpException.code() == 401) {
                    clearAccessToken();
                }
            }
            // Any failure, including an IOException from the resend, becomes null, which every
            // caller turns into NullResponseException.
            return null;
        }
    }

    private final void clearAccessToken() {
        this.accessTokenStore.clear();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            // Captured before sending so later checks can tell whether another thread has replaced
            // the token in the meantime.
            String previousToken = accessTokenStore.getAccessToken();
            Request.Builder requestBuilder = request.newBuilder();
            if (accessTokenStore.needsRefresh()) {
                Response response;
                // Both refresh and resend run inside the lock, so concurrent requests wait here
                // instead of starting refreshes of their own.
                synchronized (this.lock) {
                    response = refreshAndProceedSafely(chain, requestBuilder);
                    if (response == null) {
                        throw new NullResponseException();
                    }
                }
                return response;
            }

            requestBuilder.header("Authorization", accessTokenStore.getAuthorizationHeader());
            Request request2 = requestBuilder.build();

            try {
                Response proceed = chain.proceed(request2);
                if (proceed.code() == 401) {
                    synchronized (this.lock) {
                        // Only refresh if no other request has replaced the token in the meantime
                        if (Intrinsics.areEqual(accessTokenStore.getAccessToken(), previousToken)) {
                            // Releases the first 401 response before the chain proceeds a second
                            // time.
                            proceed.close();
                            Response response2 = refreshAndProceedSafely(chain, requestBuilder);
                            if (response2 == null) {
                                throw new NullResponseException();
                            }
                            return response2;
                        }
                        // If the token changed, the 401 response falls through and is returned as
                        // is, with no retry using the newer token.
                        Unit unit = Unit.INSTANCE;
                    }
                }
                return proceed;
            } catch (IOException e) {
                Logger.Companion logger = Logger.Companion;
                logger.logThrowable(e);
                synchronized (this.lock) {
                    // Same token check as for a 401: only when the token is still the one sent
                    // does this thread refresh and retry after a network error.
                    if (Intrinsics.areEqual(accessTokenStore.getAccessToken(), previousToken)) {
                        Response response3 = refreshAndProceedSafely(chain, requestBuilder);
                        if (response3 == null) {
                            throw new NullResponseException();
                        }
                        return response3;
                    }
                    Unit unit2 = Unit.INSTANCE;
                }
                // Reached only when the token changed during an IOException; no retry is made and
                // a generic exception is thrown.
                logger.logMessage("No exception but GcdmAuthInterceptor has failed to return a response (this should be impossible)");
                throw new Exception("GcdmAuthInterceptor reached an invalid state...");
            }
        } catch (Throwable throwable) {
            // Rethrows checked exceptions such as NullResponseException and IOException unchanged,
            // although intercept declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class NullResponseException extends Exception {
        public NullResponseException() {
            super("The response returned by GcdmAuthInterceptor was null...");
        }
    }
}

/*
 * Declares two form-encoded POST requests to the same token path. One exchanges an authorization
 * code for an AuthToken, and the other trades a refresh token for a new one. DefaultImpls fills in
 * default values for omitted arguments, selected by a bitmask, and then forwards to the interface
 * method.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import app.brand.strings.CallbackUrls;
import s2.AuthToken;
import io.reactivex.Observable;
import java.util.UUID;

public interface AuthApi {

    public static abstract class DefaultImpls {
        /**
         * Bit 2 marks grantType as omitted, bit 4 redirectUri and bit 8 state. For example, mask
         * 14 keeps only code and fills in "authorization_code", the callback URL and a random
         * UUID. A non-null handler is refused with an exception.
         */
        public static Observable exchangeToken$default(AuthApi authApi, String code, String grantType, String redirectUri, String state, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exchangeToken");
            }
            if ((mask & 2) != 0) {
                grantType = "authorization_code";
            }
            if ((mask & 4) != 0) {
                redirectUri = CallbackUrls.getCallbackUrl();
            }
            if ((mask & 8) != 0) {
                // A new random UUID is generated on each defaulted call, so each of those requests
                // sends a different state.
                state = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(state, "toString(...)");
            }
            return authApi.exchangeToken(code, grantType, redirectUri, state);
        }

        public static Observable refreshToken$default(AuthApi authApi, String refreshToken, String grantType, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshToken");
            }
            // Only bit 2, for grantType, is tested, because refreshToken has no default and must
            // always be supplied.
            if ((mask & 2) != 0) {
                grantType = "refresh_token";
            }
            return authApi.refreshToken(refreshToken, grantType);
        }
    }

    /**
     * Retrofit sends the four fields as an application/x-www-form-urlencoded body, and the Accept
     * header asks for a JSON response.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("/gcdm/oauth/token")
    Observable<AuthToken> exchangeToken(@Field("code") String code, @Field("grant_type") String grant_type, @Field("redirect_uri") String redirect_uri, @Field("state") String state);

    /**
     * Unlike exchangeToken, this request sets no Accept header.
     */
    @FormUrlEncoded
    @POST("/gcdm/oauth/token")
    Observable<AuthToken> refreshToken(@Field("refresh_token") String refresh_token, @Field("grant_type") String grant_type);
}

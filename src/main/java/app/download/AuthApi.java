package app.download;

import N4.m_2;
import P5.c_2;
import P5.e_2;
import P5.k_2;
import P5.o_2;
import app.brand.strings.CallbackUrls;
import app.security.AuthToken;
import b4.i_2;
import java.util.UUID;

public interface AuthApi {

    /**
     * Fills in omitted arguments. Mask bit 2 marks the second parameter, 4 the third and 8 the
     * fourth; mask 6, for example, defaults grant type and redirect URI but keeps the given state.
     */
    public static abstract class DefaultImpls {
        public static i_2 exchangeToken$default(AuthApi authApi, String code, String grantType, String redirectUri, String state, int mask, Object handler) {
            // A non-null handler is always rejected, before any defaults are applied.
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
                // A new random state on every call that omits it.
                state = UUID.randomUUID().toString();
                m_2.e(state, "toString(...)");
            }
            return authApi.exchangeToken(code, grantType, redirectUri, state);
        }

        public static i_2 refreshToken$default(AuthApi authApi, String refreshToken, String grantType, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshToken");
            }
            if ((mask & 2) != 0) {
                grantType = "refresh_token";
            }
            return authApi.refreshToken(refreshToken, grantType);
        }
    }

    /**
     * Both methods post to the same "/gcdm/oauth/token" path; the grant_type value and the fields
     * sent tell them apart.
     */
    @e_2
    @k_2({"Accept: application/json"})
    @o_2("/gcdm/oauth/token")
    i_2<AuthToken> exchangeToken(@c_2("code") String code, @c_2("grant_type") String grant_type, @c_2("redirect_uri") String redirect_uri, @c_2("state") String state);

    @e_2
    @o_2("/gcdm/oauth/token")
    i_2<AuthToken> refreshToken(@c_2("refresh_token") String refresh_token, @c_2("grant_type") String grant_type);
}

/*
 * Maps the token endpoint's JSON onto immutable fields that are read through getters.
 */
package s2;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the token endpoint: the tokens and the lifetime of the access token in seconds.
 */
public final class AuthToken {
    /**
     * SerializedName binds each field to its snake_case JSON key, so renaming a field does not
     * change what Gson reads or writes.
     */
    @SerializedName("access_token")
    private final String accessToken;
    @SerializedName("refresh_token")
    private final String refreshToken;
    /**
     * This is a relative lifetime and not a timestamp: 3600 means the access token lasts one hour.
     */
    @SerializedName("expires_in")
    private final long expiresIn;
    @SerializedName("token_type")
    private final String tokenType;

    public AuthToken(String accessToken, String refreshToken, long expiresIn, String tokenType) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }
}

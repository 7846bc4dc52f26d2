/*
 * One Retrofit call fetches the privacy policy and decodes it into PrivacyPolicy.
 */
package service;

import app.privacy.PrivacyPolicy;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The privacy service: the current privacy policy for a country and language.
 */
public interface PrivacyService {
    /**
     * The API key is sent as a header on each call, and the leading slash makes the path replace
     * any path in the base URL.
     */
    @GET("/privacy/policy")
    Observable<PrivacyPolicy> getPrivacyPolicy(@Header("x-api-key") String apiKey, @Query("country") String country, @Query("language") String language);
}

/*
 * Declares one Retrofit call whose answer body is read as a String.
 */
package s2;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The VIN utilities service: turns an encrypted VIN into the plain VIN.
 */
public interface VinEncryptionService {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @GET("vin/decrypt")
    Observable<String> decrypt(@Query("vin") String encryptedVin);
}

/*
 * Declares the metadata request. The body comes back raw, so the caller parses the XML itself.
 */
package service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The manual server: the metadata XML of the manuals for a VIN and a locale.
 */
public interface MetadataService {
    @GET("metadata")
    Observable<ResponseBody> getMetadata(@Query("vin") String vin, @Query("locale") String locale);
}

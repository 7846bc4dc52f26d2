/*
 * Immutable pair of a base URL and an API key whose constructor rejects null arguments;
 * VinProdEndpoint is one shared instance with fixed values.
 */
package app.guide;

import kotlin.jvm.internal.Intrinsics;

public class Endpoint {
    private final String baseUrl;
    private final String apiKey;

    /**
     * Both checks throw before any field is set if an argument is null.
     */
    public Endpoint(String baseUrl, String apiKey) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Equality goes by type alone, consistent with the constant hashCode, so every VinProdEndpoint
     * equals INSTANCE.
     */
    public static final class VinProdEndpoint extends Endpoint {

        public static final VinProdEndpoint INSTANCE = new VinProdEndpoint();

        private VinProdEndpoint() {
            super("https://vin-utilities.example", "YOUR_VIN_UTILITIES_API_KEY");
        }

        @Override
        public String toString() {
            return "VinProd";
        }

        @Override
        public int hashCode() {
            return 1947026412;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof VinProdEndpoint)) {
                return false;
            } else {
                VinProdEndpoint endpoint = (VinProdEndpoint) other;
                return true;
            }
        }
    }
}

/*
 * Fetches the user's vehicle list from a GraphQL backend and keeps the last result in memory.
 * getVehicles returns that cache unless a refresh is forced. Otherwise it builds a new client,
 * queries with the token and a fixed brand list, and stores whatever comes back. clearCache resets
 * the cache, and getCachedVehicles reads it as empty until a fetch has run.
 */
package account

import app.guide.ServerConfig
import app.guide.VehicleData
import app.session.SettingsReader
import com.apollographql.apollo.api.Optional
import logging.Logger

class VehicleRepository(
    private val accessTokenStore: TokenStore,
    private val configStore: SettingsReader
) {
    /**
     * The token goes both into the query and into a header, and null is returned when the response
     * has no data.
     */
    private suspend fun fetchFromBackend(token: String): List<VehicleData.BrandCode>? {
        Logger.info("[VURS] Fetching vehicles from VURS backend")
        val apiKey = ServerConfig.INSTANCE.getPersonalizationEndpoint(configStore).apiKey
        val url = ServerConfig.INSTANCE.getGraphqlUrl(configStore)
        val response = com.apollographql.apollo.ApolloClient.Builder()
            .serverUrl(url)
            .addHttpHeader("x-api-key", apiKey)
            .addHttpHeader("X-Rgw-Gcid", token)
            .addHttpHeader("Authorization", accessTokenStore.getAuthorizationHeader())
            .build()
            .query(VehicleData(token, Optional.present(listOf("BMW"))))
            .execute()

        Logger.info("[VURS] Received response from VURS backend: $response")
        return response.data?.vehicles
    }

    private var cachedVehicles: List<VehicleData.BrandCode>? = null

    fun clearCache() {
        Logger.info("[VURS] Clearing VURS vehicles cache")
        cachedVehicles = null
    }

    fun getCachedVehicles(): List<VehicleData.BrandCode> {
        val vehicles = cachedVehicles.orEmpty()
        Logger.info("[VURS] Getting cached vehicles: $vehicles")
        return vehicles
    }

    suspend fun getVehicles(token: String, forceRefresh: Boolean): List<VehicleData.BrandCode> {
        Logger.info("[VURS] Getting VURS vehicles, ignoreCache: $forceRefresh")

        // If data is already cached and we are not forcing a refresh, return the cached data
        val cached = cachedVehicles
        // An empty cached list still counts as cached, so a missing backend result is not retried
        // until forceRefresh or clearCache.
        if (cached != null && !forceRefresh) {
            Logger.info("[VURS] Returning cached vehicles: $cached")
            return cached
        }

        val vehicles = fetchFromBackend(token) ?: emptyList()
        cachedVehicles = vehicles

        Logger.info("[VURS] Returning vehicles received from VURS backend: $vehicles")
        return vehicles
    }
}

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
    private suspend fun fetchFromBackend(token: String): List<Any?>? {
        Logger.info("[VURS] Fetching vehicles from VURS backend")
        val apiKey = ServerConfig.getPersonalizationEndpoint(configStore).apiKey
        val url = ServerConfig.getGraphqlUrl(configStore)
        val response = com.apollographql.apollo.ApolloClient.Builder()
            .W(url)
            .a("x-api-key", apiKey)
            .a("X-Rgw-Gcid", token)
            .a("Authorization", accessTokenStore.getAuthorizationHeader())
            .b()
            .U(VehicleData(token, Optional.a(listOf("BMW"))))
            .b()

        Logger.info("[VURS] Received response from VURS backend: $response")
        return response.c?.data()?.vehicles()
    }

    private var cachedVehicles: List<Any?>? = null

    fun clearCache() {
        Logger.info("[VURS] Clearing VURS vehicles cache")
        cachedVehicles = null
    }

    /**
     * Never triggers a fetch; returns an empty list before the first fetch or after clearCache.
     */
    fun getCachedVehicles(): List<Any?> {
        val vehicles = cachedVehicles.orEmpty()
        Logger.info("[VURS] Getting cached vehicles: $vehicles")
        return vehicles
    }

    suspend fun getVehicles(token: String, forceRefresh: Boolean): List<Any?> {
        Logger.info("[VURS] Getting VURS vehicles, ignoreCache: $forceRefresh")

        // If data is already cached and we are not forcing a refresh, return the cached data
        val cached = cachedVehicles
        // A null cache means never fetched or cleared; forceRefresh always refetches and
        // overwrites the cache.
        if (cached != null && !forceRefresh) {
            Logger.info("[VURS] Returning cached vehicles: $cached")
            return cached
        }

        // A null response is cached as an empty list, so later non-forced calls return it without
        // refetching until clearCache or forceRefresh.
        val vehicles = fetchFromBackend(token) ?: emptyList()
        cachedVehicles = vehicles

        Logger.info("[VURS] Returning vehicles received from VURS backend: $vehicles")
        return vehicles
    }
}

/*
 * Retrofit search for nearby churches: the caller passes the full request url, and radius, limit,
 * lat and lng are added as query parameters.
 */
package org.elvario.thealliance.churchesNearby

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ChurchApi {
    /**
     * Suspends until the ChurchList arrives.
     */
    @GET
    suspend fun searchChurches(
            @Url path: String,
            @Query("radius") radiusKilometers: Int,
            @Query("limit") limit: Int,
            @Query("lat") latitude: Double,
            @Query("lng") longitude: Double
    ): ChurchList
}

/*
 * Retrofit GET of the given URL with the query id=dateValue, whose answer is decoded into one
 * Tozer.
 */
package org.elvario.thealliance.devotions.tozer

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface TozerService {
    @GET
    suspend fun fetchTozer(@Url url: String, @Query("id") dateValue: Int): Tozer
}

/*
 * Fetches a site check from the url or path passed in.
 */
package org.elvario.thealliance.siteCheck

import retrofit2.http.GET
import retrofit2.http.Url

interface SiteCheckApi {
    @GET
    suspend fun fetchSiteCheckData(@Url tag: String): SiteCheckData
}

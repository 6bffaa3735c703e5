package org.elvario.thealliance.siteCheck

/**
 * There is one method for each flag column of site_check_data_is_new. Each method takes a
 * SiteCheckDataIsNew id and a force flag.
 */
interface ContentSyncer {
    suspend fun updateStoriesRecent(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateVideosAll(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateVideosFeatured(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateVideosGenre(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateVideosLocation(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateTozerTodayId(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateVideosOurPicks(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateVideosRecent(siteCheckId: Int, forceRefresh: Boolean)

    suspend fun updateVideosSeries(siteCheckId: Int, forceRefresh: Boolean)
}

/*
 * Holds one site check result decoded from JSON by a generated Moshi adapter, with a default for
 * every field, and exposes each nested apis entry's hash as a flat property.
 */
package org.elvario.thealliance.siteCheck

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class SiteCheckData(
    val id: Int = 1,

    val tozerMaxId: Int = 0,
    val tozerTodayId: Int = 0,
    val latestVersion: String = "",
    val apis: Apis = Apis()
) {
    /**
     * These getters have no backing field, so each read goes through the current apis value.
     */
    val videosFeaturedHash get() = apis.videosFeatured.hash
    val videosGenresHash get() = apis.videosGenres.hash
    val videosLocationsHash get() = apis.videosLocations.hash
    val videosOurPicksHash get() = apis.videosOurPicks.hash
    val storiesRecentHash get() = apis.storiesRecent.hash
    val videosRecentHash get() = apis.videosRecent.hash
    val videosSeriesHash get() = apis.videosSeries.hash
    val videosAllHash get() = apis.videosAll.hash
}

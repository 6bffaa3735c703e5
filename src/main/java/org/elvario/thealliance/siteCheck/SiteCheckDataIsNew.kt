/*
 * Holds one flag per checked item, each defaulting to true, so a default instance marks every item
 * as new.
 */
package org.elvario.thealliance.siteCheck

data class SiteCheckDataIsNew(
        val id: Int = 1,

        val tozerTodayId: Boolean = true,
        val videosFeatured: Boolean = true,
        val videosGenre: Boolean = true,
        val videosLocation: Boolean = true,
        val videosOurPicks: Boolean = true,
        val videosRecent: Boolean = true,
        val videosSeries: Boolean = true,
        val videosAll: Boolean = true,
        val storiesRecent: Boolean = true
)

package org.elvario.thealliance.siteCheck

import androidx.room.Embedded
import com.squareup.moshi.Json

/**
 * The eight API sections of a site check. Each JSON key is also the prefix of its two columns in
 * site_check_data, e.g. "videos-featured" gives videos-featuredhash and videos-featuredurl.
 */
data class Apis(
    @Json(name = "videos-featured") @Embedded(prefix = "videos-featured") val videosFeatured: ApiDetail = ApiDetail(),
    @Json(name = "videos-genres") @Embedded(prefix = "videos-genres") val videosGenres: ApiDetail = ApiDetail(),
    @Json(name = "videos-locations") @Embedded(prefix = "videos-locations") val videosLocations: ApiDetail = ApiDetail(),
    @Json(name = "videos-ourPicks") @Embedded(prefix = "videos-ourPicks") val videosOurPicks: ApiDetail = ApiDetail(),
    @Json(name = "stories-recent") @Embedded(prefix = "stories-recent") val storiesRecent: ApiDetail = ApiDetail(),
    @Json(name = "videos-recent") @Embedded(prefix = "videos-recent") val videosRecent: ApiDetail = ApiDetail(),
    @Json(name = "videos-series") @Embedded(prefix = "videos-series") val videosSeries: ApiDetail = ApiDetail(),
    @Json(name = "videos-all") @Embedded(prefix = "videos-all") val videosAll: ApiDetail = ApiDetail()
)

package org.elvario.thealliance.videos.categories

import java.io.Serializable

/**
 * One category of video/series, video/genres or video/locations. Serializable: lists of them
 * travel in intents and parcels. A parentId of 0 marks a root category.
 */
class VideoCategory(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
    val description: String = "",
    val thumbnailUrl: String = "",
    val parentId: Int = 0,
    val count: Int = 0
) : Serializable

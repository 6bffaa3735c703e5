package org.elvario.thealliance.videos.categories

/** The answer of video/series, video/genres and video/locations: each fills its own list. */
class VideoSeriesGenresLocationsListsKt(
    val series: List<VideoCategory> = emptyList(),
    val genres: List<VideoCategory> = emptyList(),
    val locations: List<VideoCategory> = emptyList()
)

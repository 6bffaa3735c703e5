package org.elvario.thealliance.videos

/** A category, series or topic a video is tagged with. */
class VideoCustomTaxonomy(val id: Int = 0)

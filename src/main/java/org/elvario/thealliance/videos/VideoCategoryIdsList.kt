package org.elvario.thealliance.videos

/** The answer of video/featuredVids, video/ourpicksVids and video/recentVids: video ids. */
class VideoCategoryIdsList(val ids: List<VideoCategoryId> = emptyList())

class VideoCategoryId(val id: Int = 0)

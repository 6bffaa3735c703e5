package org.elvario.thealliance.videos

/** The answer of video/videos: every video. */
class VideoAllList(val videos: List<Video> = emptyList())

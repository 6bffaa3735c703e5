package org.elvario.thealliance.videos

/** Hands out the videos of VideoCache one at a time. */
object MyVideoDataSingleton {

    fun getInstance() = this

    /** The cached video, or one whose errorMessage says why there is none. */
    fun getSingleVideo(id: Int): Video =
        VideoCache.getInstance().getVideo(id) ?: Video(id = id, errorMessage = "Video $id is not loaded")
}

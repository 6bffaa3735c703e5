/*
 * Loads a category's videos eagerly at construction, in id order. Each video comes from the shared
 * video data singleton, and only those whose errorMessage is empty are kept.
 */
package org.elvario.thealliance.videos

class VideoListLoader (collectionIdsList: VideoCategoryIdsList) {

    private val videoDataSingleton = MyVideoDataSingleton.getInstance()
    /**
     * The list is sized to the id count but ends up smaller if any video reports an error.
     */
    private val videos: ArrayList<Video> = ArrayList(collectionIdsList.ids.size)

    init {
        loadVideos(collectionIdsList)
    }

    private fun loadVideos(collectionIdsList: VideoCategoryIdsList) {
        for (id in collectionIdsList.ids) {
            val video = videoDataSingleton.getSingleVideo(id.id)
            // Any video with a non-empty errorMessage is dropped without notice.
            if (video.errorMessage.equals("", ignoreCase = true)) {
                videos.add(video)
            }
        }
    }

    /**
     * Returns the internal list itself, so changes by the caller affect this loader.
     */
    fun getVideos(): ArrayList<Video> {
        return videos
    }
}

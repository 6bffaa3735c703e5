/*
 * Process-wide store of videos keyed by id, filled from full video lists and read back one at a
 * time or as the whole map.
 */
package org.elvario.thealliance.videos;

import android.util.SparseArray;

public class VideoCache {

    private static VideoCache INSTANCE = new VideoCache();
    private SparseArray<Video> videosById = new SparseArray<>();

    private VideoCache() {
        // can't allow instantiation
    }

    public static VideoCache getInstance() {
        return INSTANCE;
    }

    public void addVideos(VideoAllList videoList) {

        for(Video v : videoList.getVideos()){
            // A repeated id replaces the earlier video.
            videosById.put(v.getId(), v);
        }
    }

    public Video getVideo(int id) {
        return videosById.get(id);
    }

    public SparseArray<Video> getVideos() {
        // Returns the backing map itself, so changes made by callers reach the cache.
        return videosById;
    }
}

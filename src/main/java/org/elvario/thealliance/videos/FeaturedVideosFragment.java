/*
 * Plugs into NetworkVideoListFragment by supplying the Single of video ids it loads, taken from
 * apiClient.getRecentVideos, and a log tag of the class's simple name.
 */
package org.elvario.thealliance.videos;

public class FeaturedVideosFragment extends NetworkVideoListFragment {

    private static String logTag = FeaturedVideosFragment.class.getSimpleName();

    @Override io.reactivex.Single<VideoCategoryIdsList> getVideosSource() {
        return apiClient.getRecentVideos();
    }

    @Override String getLogTag() {
        return logTag;
    }

}

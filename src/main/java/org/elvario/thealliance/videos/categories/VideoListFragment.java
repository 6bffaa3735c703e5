package org.elvario.thealliance.videos.categories;

import android.os.Bundle;

import java.util.ArrayList;

import org.elvario.thealliance.videos.Video;
import org.elvario.thealliance.videos.VideoTabFragment;

public class VideoListFragment extends VideoTabFragment {

    /**
     * Leaves this instance untouched and returns a new fragment that carries the list in its
     * arguments.
     */
    public VideoListFragment withVideos(ArrayList<Video> videos) {
        VideoListFragment fragment = new VideoListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videos", videos);
        fragment.s1(bundle);

        return fragment;
    }

    // The videos come in through the arguments, so there is nothing to subscribe to.
    @Override
    public i.a.k.b subscribeToVideos() {
        return null;
    }

    @Override
    public void loadVideos() {
        // The key must match the one used in withVideos. If there is no list, the adapter keeps
        // its current videos.
        ArrayList<Video> videos = t().getParcelableArrayList("videos");

        if (videos != null) {
            videoAdapter.setVideos(videos);
        }
    }
}

/*
 * Shows a fixed list of videos passed in through fragment arguments under the key "videos", and
 * loads nothing else.
 */
package org.elvario.thealliance.videos.categories;

import android.os.Bundle;

import java.util.ArrayList;

import org.elvario.thealliance.videos.Video;
import org.elvario.thealliance.videos.VideoTabFragment;

public class VideoListFragment extends VideoTabFragment {

    /**
     * Builds and returns a new fragment rather than setting up the one it is called on, so callers
     * must use the result.
     */
    public VideoListFragment withVideos(ArrayList<Video> videos) {
        VideoListFragment fragment = new VideoListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("videos", videos);
        fragment.setArguments(bundle);

        return fragment;
    }

    // The videos come in through the arguments, so there is nothing to subscribe to.
    @Override
    public io.reactivex.disposables.Disposable loadData() {
        return null;
    }

    @Override
    public void onGridReady() {
        // Reads back the list stored by withVideos.
        ArrayList<Video> videos = getArguments().getParcelableArrayList("videos");

        if (videos != null) {
            adapter.setVideos(videos);
        }
    }
}

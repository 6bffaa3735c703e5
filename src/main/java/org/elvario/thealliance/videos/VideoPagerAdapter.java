/*
 * Pages through a loader's videos, one player tile per video, passing each video's image and its
 * HD address, or its plain address when the HD one is empty.
 */
package org.elvario.thealliance.videos;

import androidx.fragment.app.Fragment;

public class VideoPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private VideoListLoader videoList;

    public VideoPagerAdapter(androidx.fragment.app.FragmentManager manager, VideoListLoader videos) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        videoList = videos;
    }

    @Override
    public Fragment getItem(int position) {

        Video vid = videoList.getVideos().get(position);
        // An empty HD address falls back to the plain video address.
        String url = !vid.getHdUrl().equals("") ? vid.getHdUrl() : vid.getVideoUrl();

        return new VideoPlayerTileFragment().newInstance(vid.getImageUrl(), url);
    }

    @Override
    public int getCount() {
        // No loader means no pages.
        return videoList != null ? videoList.getVideos().size() : 0;
    }
}

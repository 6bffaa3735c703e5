package org.elvario.thealliance.videos;

import android.util.Log;

import i.a.j.b.a;
import i.a.k.b;

/**
 * Base for tabs that show a flat video list built from a list of category ids fetched over the
 * network.
 */
public abstract class NetworkVideoListFragment extends VideoTabFragment{

    @Override
    public b loadData() {
        return getVideosSource()
                .l(i.a.p.a.b())
                .e(i.a.p.a.a())
                .d(ids -> (videoData = new VideoListLoader(ids)).getVideos())
                .e(a.a())
                .i(videos -> {
                    adapter.setVideos(videos);
                    adapter.j();
                }, error -> {
                    // Errors are only logged, so the adapter keeps whatever videos it showed
                    // before.
                    Log.e(getLogTag(), "Failed to get network data: " + error.getMessage());
                    error.printStackTrace();
                });
    }

    abstract i.a.e_2<VideoCategoryIdsList> getVideosSource();

    abstract String getLogTag();


}

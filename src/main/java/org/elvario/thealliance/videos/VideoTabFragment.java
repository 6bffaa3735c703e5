/*
 * Sets the shared setup for video-list tabs in a GridTabFragment: one column, a fixed layout and
 * RecyclerView id, and one VideosAdapter per fragment.
 */
package org.elvario.thealliance.videos;

import androidx.recyclerview.widget.RecyclerView;

import org.elvario.thealliance.R;

public abstract class VideoTabFragment extends GridTabFragment {

    VideoListLoader videoData;
    protected VideosAdapter adapter;

    @Override public int getColumnCount() {
        return 1;
    }

    @Override public RecyclerView.Adapter getAdapter() {
        // Created once and then reused, so subclasses that use the protected adapter field get the
        // same instance the RecyclerView shows.
        adapter = (adapter != null) ? adapter : new VideosAdapter();
        return adapter;
    }

    @Override public int getRecyclerViewId() {
        return R.id.cma_videos_tab_recyclerview;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_videos_tab_video;
    }

}

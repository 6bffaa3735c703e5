/*
 * Adapts VideoCategoryAdapter to series tiles by supplying the tile layout and the ids of the
 * series name text view and image view.
 */
package org.elvario.thealliance.videos;

import org.elvario.thealliance.R;

public class SeriesTileAdapter extends VideoCategoryAdapter {

    @Override public int getItemLayoutId() {
        return R.layout.tile_videos_tab_grid_series;
    }

    @Override public int getTextViewId() {
        return R.id.cma_videos_grid_single_tile_series_name;
    }

    @Override public int getImageViewId() {
        return R.id.cma_videos_grid_single_tile_series_image;
    }

}

/*
 * Grid version of the category adapter: supplies the tile layout and the ids of its image and text
 * views, which the view holder looks up.
 */
package org.elvario.thealliance.videos;

import org.elvario.thealliance.R;

public class VideoCategoryGridAdapter extends VideoCategoryAdapter {

    @Override
    public int getItemLayoutId() {
        return R.layout.tile_videos_tab_grid_categories;
    }

    @Override
    public int getImageViewId() {
        return R.id.cma_videos_grid_single_tile_category_image;
    }

    @Override
    public int getTextViewId() {
        return R.id.cma_videos_grid_single_tile_category_text;
    }
}

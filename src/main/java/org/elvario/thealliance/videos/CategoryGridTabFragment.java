/*
 * Grid tab base for category lists: it owns one grid adapter and hands both grouped lists to it
 * once the loading pipeline delivers them.
 */
package org.elvario.thealliance.videos;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.elvario.thealliance.videos.categories.VideoCategory;
import org.elvario.thealliance.videos.categories.VideoCategoryGroups;

public abstract class CategoryGridTabFragment extends CategoryTabFragment {

    private VideoCategoryGridAdapter categoryAdapter;

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Created on the first call and then reused, so a recreated view gets the same adapter.
        categoryAdapter = categoryAdapter != null ?
                categoryAdapter :
                new VideoCategoryGridAdapter();

        return categoryAdapter;
    }

    @Override
    public void onCategoriesLoaded(VideoCategoryGroups categories) {
        // Relies on getAdapter having run first, which the grid setup does before loading starts;
        // both lists must be ArrayLists at runtime or the casts throw.
        categoryAdapter.setCategories((ArrayList<VideoCategory>) categories.getChildCategories(),
                (ArrayList<VideoCategory>) categories.getAllCategories());
    }
}

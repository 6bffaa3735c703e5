/*
 * Shows video series as tiles in a CategoryTabFragment. getCategoriesSource fetches the lists from
 * the API and extractCategories picks out the series. onCategoriesLoaded then hands the root and
 * full category lists to the single SeriesTileAdapter.
 */
package org.elvario.thealliance.videos;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.elvario.thealliance.videos.categories.VideoCategory;
import org.elvario.thealliance.videos.categories.VideoSeriesGenresLocationsListsKt;
import org.elvario.thealliance.videos.categories.VideoCategoryGroups;

public class VideoCategoryFragment extends CategoryTabFragment {

    SeriesTileAdapter seriesAdapter;

    @Override public RecyclerView.Adapter getAdapter() {
        // Reusing one adapter keeps the RecyclerView and onCategoriesLoaded working on the same
        // instance.
        seriesAdapter = (seriesAdapter != null) ? seriesAdapter : new SeriesTileAdapter();
        return seriesAdapter;
    }

    @Override public String getLogTag() {
        return VideoCategoryFragment.class.getSimpleName();
    }

    @Override public void onCategoriesLoaded(VideoCategoryGroups result) {
        // seriesAdapter is set only in getAdapter, so getAdapter must have run first; the raw
        // casts need both lists to be ArrayList instances.
        seriesAdapter.setCategories((ArrayList) result.getRootCategories(), (ArrayList) result.getAllCategories());
    }

    @Override public List<VideoCategory> extractCategories(VideoSeriesGenresLocationsListsKt result) {
        return result.getSeries();
    }

    @Override public io.reactivex.Single<VideoSeriesGenresLocationsListsKt> getCategoriesSource() {
        return apiClient.getSeries();
    }

}

/*
 * Genres tab: fetches the genre response and keeps its genres list for the category grid.
 */
package org.elvario.thealliance.videos;

import java.util.List;

import org.elvario.thealliance.videos.categories.VideoCategory;
import org.elvario.thealliance.videos.categories.VideoSeriesGenresLocationsListsKt;

public class GenresTabFragment extends CategoryGridTabFragment {

    @Override
    public String getLogTag() {
        return GenresTabFragment.class.getSimpleName();
    }

    @Override
    public List<VideoCategory> extractCategories(VideoSeriesGenresLocationsListsKt categories) {
        // Only the genres part of the shared response is grouped and shown.
        return categories.getGenres();
    }

    @Override
    public io.reactivex.Single<VideoSeriesGenresLocationsListsKt> getCategoriesSource() {
        // Uses the client the grid base creates in onCreate, which runs before loading starts.
        return apiClient.getGenres();
    }
}

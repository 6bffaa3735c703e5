/*
 * Locations tab: fetches the location response and keeps only its locations list for the category
 * grid.
 */
package org.elvario.thealliance.videos;

import java.util.List;

import org.elvario.thealliance.videos.categories.VideoCategory;
import org.elvario.thealliance.videos.categories.VideoSeriesGenresLocationsListsKt;

public class LocationsTabFragment extends CategoryGridTabFragment {

    @Override
    public String getLogTag() {
        return LocationsTabFragment.class.getSimpleName();
    }

    @Override
    public List<VideoCategory> extractCategories(VideoSeriesGenresLocationsListsKt categories) {
        // Picks the locations part of the shared response type; the genres tab picks its own list
        // from the same type.
        return categories.getLocations();
    }

    @Override
    public io.reactivex.Single<VideoSeriesGenresLocationsListsKt> getCategoriesSource() {
        return apiClient.getLocations();
    }
}

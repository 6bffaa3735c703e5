/*
 * Loads category lists for two-column grid tabs: a subclass supplies the network source and picks
 * which list to keep, the list is wrapped in groups off the main thread, and the subclass receives
 * the groups on the main thread. The returned subscription is what the grid base stores and
 * cancels.
 */
package org.elvario.thealliance.videos;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.elvario.thealliance.R;
import org.elvario.thealliance.videos.categories.VideoCategory;
import org.elvario.thealliance.videos.categories.VideoCategoryGroups;
import org.elvario.thealliance.videos.categories.VideoSeriesGenresLocationsListsKt;

public abstract class CategoryTabFragment extends GridTabFragment {

    @Override
    public int getColumnCount() {
        // Two tiles per row in the grid layout manager.
        return 2;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.cma_videos_tab_gridview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videos_tab_categories;
    }


    @Override
    public Disposable loadData() {
        // Fetches on an I/O thread, groups on a computation thread and delivers on the main
        // thread, so the adapter is touched only there; on failure the error is only logged and
        // the grid keeps what it showed.
        return getCategoriesSource()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(list -> new VideoCategoryGroups(extractCategories(list)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoriesLoaded,
                        error -> {
                            Log.e(getLogTag(), " Error getting or processing category " +
                                    "tozerIdList: " + error.getMessage());
                            error.printStackTrace();
                        });
    }

    public abstract String getLogTag();

    public abstract void onCategoriesLoaded(VideoCategoryGroups categories);

    /**
     * Chooses the one list, such as genres or locations, out of the shared response type.
     */
    public abstract List<VideoCategory> extractCategories(VideoSeriesGenresLocationsListsKt categories);

    public abstract Single<VideoSeriesGenresLocationsListsKt> getCategoriesSource();


}

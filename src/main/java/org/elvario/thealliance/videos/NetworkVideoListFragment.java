/*
 * Loads a list of video ids from a subclass-given source, turns it into videos through a loader
 * off the main thread, and fills the tab's adapter on the main thread.
 */
package org.elvario.thealliance.videos;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class NetworkVideoListFragment extends VideoTabFragment{

    @Override
    public Disposable loadData() {
        return getVideosSource()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(ids -> (videoData = new VideoListLoader(ids)).getVideos())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    adapter.setVideos(videos);
                    // A full refresh after replacing the list; an error is only logged and leaves
                    // the list as it was.
                    adapter.notifyDataSetChanged();
                }, error -> {
                    Log.e(getLogTag(), "Failed to get network data: " + error.getMessage());
                    error.printStackTrace();
                });
    }

    abstract Single<VideoCategoryIdsList> getVideosSource();

    abstract String getLogTag();


}

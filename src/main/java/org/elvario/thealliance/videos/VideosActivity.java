/*
 * Shows the videos screen: a featured pager that advances by itself, and tabbed video lists.
 * onCreate starts loadVideos, which either reads the VideoCache or first fetches all videos into
 * it, then builds the tabs and the featured pager. Featured videos are fetched, turned into a
 * VideoListLoader on an AsyncTask and kept in featuredVideos for reuse. Every Rx subscription goes
 * into compositeDisposable, and the slide runnable is posted on sliderHandler; onDestroy removes
 * both. A failed fetch shows a snackbar whose RETRY action runs loadVideos again.
 */
package org.elvario.thealliance.videos;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.elvario.thealliance.R;

public class VideosActivity extends AppCompatActivity {

    private static final String TAG = VideosActivity.class.getSimpleName();

    private VideosApiClient apiClient;
    private CompositeDisposable compositeDisposable;
    private ProgressBar progressBar;
    /**
     * Stays null until BuildFeaturedTask finishes; loadFeaturedVideos fetches the featured list
     * again only while it is null.
     */
    private VideoListLoader featuredVideos;
    /**
     * Created by startAutoScroll on the thread that calls it, which is the main thread here.
     */
    private Handler sliderHandler;
    /**
     * Holds the most recently posted slide step; the touch listener and onDestroy remove it
     * through this reference.
     */
    private Runnable sliderRunnable;

    static String getTag() {
        return TAG;
    }

    private class BuildFeaturedTask extends AsyncTask<VideoCategoryIdsList, Void, Void> {

        @Override
        protected Void doInBackground(VideoCategoryIdsList... featuredSource) {
            // Only the first argument is used; the field is set here on a worker thread, and the
            // pager is built from it in onPostExecute on the main thread.
            featuredVideos = new VideoListLoader(featuredSource[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A destroyed activity would start an auto-advance that nothing removes.
            if (!isDestroyed()) {
                setupFeaturedPager();
            }
        }

    }

    private void loadVideos() {

        // A filled cache skips the fetch of all videos and goes straight to the featured pager and
        // the tabs.
        if (VideoCache.getInstance().getVideos().size() != 0) {

            loadFeaturedVideos();
            setupTabs();

        } else {

            Disposable disposable = apiClient.getAllVideos()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<VideoAllList>() {
                        @Override
                        public void accept(VideoAllList result) {
                            // Filling the cache first means a later loadVideos in this process,
                            // such as a retry, takes the cache branch instead of fetching again.
                            VideoCache.getInstance().addVideos(result);
                            setupTabs();
                            loadFeaturedVideos();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            Log.e(getTag(), "Get All Videos error: " + error.getMessage());
                            error.printStackTrace();
                            // showError also hides the progress bar, so the spinner does not stay
                            // up behind the snackbar.
                            showError("Unable to load videos");
                        }
                    });

            // The subscription is kept so that onDestroy can dispose of it with the rest.
            compositeDisposable.add(disposable);

        }

    }

    private void setupFeaturedPager() {
        ViewPager pager = findViewById(R.id.cma_video_featured_pager);

        // featuredVideos is set by now, because both callers reach here only after it is; if the
        // pager view is missing, no auto-advance starts and only the progress bar is hidden.
        VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager(), featuredVideos);

        if (pager != null) {
            pager.setAdapter(adapter);
            startAutoScroll(pager, featuredVideos.getVideos());
        }

        hideProgress();
    }

    private void loadFeaturedVideos() {

        // A loader built by an earlier run is reused, so a retry does not fetch the featured list
        // again.
        if (featuredVideos != null) {

            setupFeaturedPager();

        } else {

            Disposable disposable = apiClient.getFeaturedVideos()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<VideoCategoryIdsList>() {
                        @Override
                        public void accept(VideoCategoryIdsList result) {
                            // Hands the result to BuildFeaturedTask, which builds the loader off
                            // the main thread and then sets up the pager.
                            new BuildFeaturedTask().execute(result);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            Log.e(getTag(), "Get Featured Videos Volley Error message: " + error.getMessage());
                            error.printStackTrace();
                            showError("Some Videos failed to load");
                        }
                    });

            compositeDisposable.add(disposable);

        }

    }

    private void startAutoScroll(ViewPager pager, ArrayList<Video> videos) {

        // 3500 ms between page turns, used for the first post and for each restart after a touch.
        int delay = 3500;

        sliderRunnable = createSlideRunnable(pager, videos, delay);

        if (sliderHandler == null) {
            // A Handler made with no arguments binds to the calling thread's Looper, here the main
            // thread, so the runnable may change the pager.
            sliderHandler = new Handler();
        }

        sliderHandler.postDelayed(sliderRunnable, delay);

        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the pager stops the auto-advance, and lifting the finger (or a cancel,
                // when a parent takes the gesture) restarts it after a full delay. Returning false
                // lets the pager still handle the swipe itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        sliderHandler.removeCallbacks(sliderRunnable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        sliderHandler.postDelayed(sliderRunnable, delay);
                        break;
                }
                return false;
            }
        });

    }

    private Runnable createSlideRunnable(final ViewPager pager, final ArrayList<Video> videos, final int delay) {

        return new Runnable() {
            @Override
            public void run() {
                int current = pager.getCurrentItem();
                // Wraps to the first page after the last: with 3 videos, from item 2 next is 3,
                // which is not below 3, so the pager goes back to 0.
                int next = current + 1;
                if (next < videos.size()) {
                    pager.setCurrentItem(next, true);
                } else {
                    pager.setCurrentItem(0, true);
                }
                // Reposting itself keeps the advance going until removeCallbacks is called on this
                // runnable.
                sliderHandler.postDelayed(this, delay);
            }
        };

    }

    private void setupTabs() {
        TabLayout tabs = findViewById(R.id.cma_videos_tab_layout);
        ViewPager pager = findViewById(R.id.cma_videos_tab_viewpager);

        VideoTabsPagerAdapter adapter = new VideoTabsPagerAdapter(getSupportFragmentManager(), this);

        if (tabs != null) {
            pager.setAdapter(adapter);
            // Linking the TabLayout to the pager gives one tab per adapter page and keeps tab
            // selection and swipes in step.
            tabs.setupWithViewPager(pager);
        }

        // Both setupTabs and setupFeaturedPager hide the progress bar, so it disappears after
        // whichever finishes first.
        hideProgress();
    }

    public void hideProgress() {

        // Only switches VISIBLE to GONE, and showProgress only switches GONE to VISIBLE, so an
        // INVISIBLE bar is left alone by both.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }

    }

    public void showProgress() {

        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    public void showError(String message) {
        RelativeLayout mainLayout = findViewById(R.id.cma_videos_main_rellayout);

        if (mainLayout != null) {
            // LENGTH_INDEFINITE keeps the snackbar up until RETRY is tapped or it is dismissed;
            // each error makes its own snackbar.
            Snackbar retrySnackBar = Snackbar.make(mainLayout, message, Snackbar.LENGTH_INDEFINITE);

            retrySnackBar.setAction("RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProgress();
                            // loadVideos checks the cache again, so if only the featured fetch
                            // failed, the retry works from the cached videos and rebuilds the tabs
                            // as well.
                            loadVideos();
                        }
                    });

            retrySnackBar.show();

            hideProgress();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressBar = findViewById(R.id.cma_videos_progress_bar);
        apiClient = new VideosApiClient();
        // Must exist before loadVideos, which adds its subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        loadVideos();
    }

    /**
     * The loads and the auto-advance go on while the screen is stopped, so that it is filled and
     * moving on return; they end with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null runnable means auto-advance never started, and then sliderHandler may be null as
        // well.
        if (sliderRunnable != null) {
            sliderHandler.removeCallbacks(sliderRunnable);
        }
        if (!compositeDisposable.isDisposed()) {
            // clear disposes the pending loads so their callbacks no longer run against this
            // activity.
            compositeDisposable.clear();
        }
    }

}

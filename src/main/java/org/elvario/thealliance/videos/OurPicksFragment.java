/*
 * Our Picks tab: a network video list whose ids come from the our-picks endpoint.
 */
package org.elvario.thealliance.videos;

public class OurPicksFragment extends NetworkVideoListFragment {

    private static final String TAG = OurPicksFragment.class.getSimpleName();

    /**
     * Empty, the same as the inherited hook.
     */
    @Override
    public void onGridReady() {

    }

    @Override
    io.reactivex.Single<VideoCategoryIdsList> getVideosSource() {
        return apiClient.getOurPicks();
    }

    @Override
    String getLogTag() {
        return TAG;
    }
}

/*
 * Drives the five video tabs: getItem builds a fresh fragment per position and getPageTitle
 * returns the matching string resource, so both switches and getCount must agree on order and
 * size. Any other position gets the Our Picks fragment and a default title.
 */
package org.elvario.thealliance.videos;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import org.elvario.thealliance.R;

public class VideoTabsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Kept from the constructor so titles can be looked up without a context.
     */
    private Resources resources;

    public VideoTabsPagerAdapter(androidx.fragment.app.FragmentManager manager, Context context) {
        // The state adapter can drop and rebuild tab fragments while saving their state; only the
        // visible tab reaches the resumed state.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        resources = context.getResources();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new OurPicksFragment();
            case 1:
                return new FeaturedVideosFragment();
            case 2:
                return new VideoCategoryFragment();
            case 3:
                return new GenresTabFragment();
            case 4:
                return new LocationsTabFragment();
            default:
                return new OurPicksFragment();
        }
    }

    @Override
    public int getCount() {
        // Positions 0 through 4, matching the cases in both switches.
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return resources.getString(R.string.cma_videos_our_picks_tab_title);
            case 1:
                return resources.getString(R.string.cma_videos_recent_tab_title);
            case 2:
                return resources.getString(R.string.cma_videos_series_tab_title);
            case 3:
                return resources.getString(R.string.cma_videos_genre_tab_title);
            case 4:
                return resources.getString(R.string.cma_videos_location_tab_title);
            default:
                return resources.getString(R.string.cma_default_videos_tab_title);
        }
    }
}

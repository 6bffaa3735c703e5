/*
 * Shows one tab per entry of a name-to-videos map, each page a fresh VideoListFragment holding
 * that entry's videos. The keys are sorted once at construction, and positions index that sorted
 * list. Page titles are the keys with HTML stripped.
 */
package org.elvario.thealliance.videos.categories;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.videos.Video;

public class VideoCategoryPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayMap<String, ArrayList<Video>> videosByKey;
    private List<String> sortedKeys;
    private HtmlStripper formatter = new HtmlStripper();

    public VideoCategoryPagerAdapter(FragmentManager fm, ArrayMap<String, ArrayList<Video>> core) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.videosByKey = core;
        sortKeys();
    }

    /**
     * Sorts the keys in descending string order, so "A", "C", "B" become "C", "B", "A".
     */
    private void sortKeys() {
        Set<String> keySet = videosByKey.keySet();
        sortedKeys = new ArrayList<>(keySet);

        Collections.sort(sortedKeys, (s1, s2) -> {
            try {
                return s2.compareTo(s1);
            } catch (NumberFormatException e) {
                return s1.compareTo(s2);
            }
        });
    }

    @Override
    public int getCount() {
        // Matches the sorted key count only while the map keeps the keys it had when the adapter
        // was built.
        return videosByKey.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String rawTitle = sortedKeys.get(position);

        return formatter.htmlToText(rawTitle);
    }

    @Override
    public Fragment getItem(int position) {
        String selectedKey = sortedKeys.get(position);
        // Hands the fragment its own copy of the list; a key that maps to null throws here.
        ArrayList<Video> videos = new ArrayList<>(Objects.requireNonNull(videosByKey.get(selectedKey)));

        return new VideoListFragment().withVideos(videos);
    }
}

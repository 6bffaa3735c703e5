package org.elvario.thealliance.videos.categories;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.q;

import f.e.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.videos.Video;

public class VideoCategoryPagerAdapter extends q {
    private a<String, ArrayList<Video>> videosByKey;
    private List<String> sortedKeys;
    private HtmlStripper formatter = new HtmlStripper();

    public VideoCategoryPagerAdapter(m_2 fm, a<String, ArrayList<Video>> core) {
        super(fm, 1);
        this.videosByKey = core;
        sortKeys();
    }

    /**
     * The key order is fixed here; later changes to the map are not reflected in sortedKeys.
     */
    private void sortKeys() {
        Set<String> keySet = videosByKey.keySet();
        sortedKeys = new ArrayList<>(keySet);

        // Sorts by reversed string comparison, so "Beta" comes before "Alpha" and "9" before "10".
        Collections.sort(sortedKeys, (s1, s2) -> {
            try {
                return s2.compareTo(s1);
            } catch (NumberFormatException e) {
                return s1.compareTo(s2);
            }
        });
    }

    @Override
    public int c() {
        return videosByKey.size();
    }

    @Override
    public CharSequence e(int position) {
        String rawTitle = sortedKeys.get(position);

        return formatter.htmlToText(rawTitle);
    }

    @Override
    public Fragment p(int position) {
        String selectedKey = sortedKeys.get(position);
        // Gives the fragment its own copy of the list. Throws if no list is stored under the key.
        ArrayList<Video> videos = new ArrayList<>(Objects.requireNonNull(videosByKey.get(selectedKey)));

        return new VideoListFragment().withVideos(videos);
    }
}

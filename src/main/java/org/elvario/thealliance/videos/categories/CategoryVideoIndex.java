/*
 * Builds, for one category, a map from display name to the cached videos tagged with that
 * category's direct children, or with the category itself when it has no children. The constructor
 * reads the shared video cache and the child categories first, then fills the lists, so both
 * fields are set before any list is built. A video matches an id when any entry in its categories,
 * series or topics carries it.
 */
package org.elvario.thealliance.videos.categories;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import org.elvario.thealliance.videos.Video;
import org.elvario.thealliance.videos.VideoCache;
import org.elvario.thealliance.videos.VideoCustomTaxonomy;

public class CategoryVideoIndex {
    public ArrayMap<String, ArrayList<Video>> videosByName;
    private int categoryId;
    private String categoryName;
    private ArrayList<VideoCategory> categories;
    private ArrayList<VideoCategory> matchingCategories;
    private SparseArray<Video> videos;

    public CategoryVideoIndex(int categoryId, String categoryName, ArrayList<VideoCategory> categories) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categories = categories;
        videos = VideoCache.getInstance().getVideos();
        videosByName = new ArrayMap<>();

        filterMatchingCategories();

        fillVideoLists();
    }

    private void fillVideoLists() {
        // With no category whose parent id equals the given id, a single list is stored under the
        // category's own name instead.
        if (matchingCategories.size() > 0) {
            for (VideoCategory matchingCategory : matchingCategories) {
                collectVideos(matchingCategory.getId(), matchingCategory.getName());
            }
        } else {
            collectVideos(this.categoryId, this.categoryName);
        }
    }

    private void filterMatchingCategories() {
        matchingCategories = new ArrayList<>();
        for (VideoCategory category : categories) {
            if (category.getParentId() == categoryId) {
                matchingCategories.add(category);
            }
        }
    }

    /**
     * Builds one list per id and stores it under the given name, so two children with the same
     * name leave only the list built last.
     */
    private void collectVideos(int categoryId, String categoryName) {
        ArrayList<Video> matchingVideos = new ArrayList<>();

        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.valueAt(i);
            if (hasTaxonomy(video.getCategories(), categoryId)
                    || hasTaxonomy(video.getSeries(), categoryId)
                    || hasTaxonomy(video.getTopics(), categoryId)) {
                // Inserting at index 0 reverses the cache's ascending-key order, so cached keys 3,
                // 7, 9 give the list 9, 7, 3.
                matchingVideos.add(0, video);
            }
        }

        this.videosByName.put(categoryName, matchingVideos);
    }

    /**
     * An empty taxonomy list gives false, so a video without series or topics can still match
     * through its categories.
     */
    private boolean hasTaxonomy(List<VideoCustomTaxonomy> providedTaxonomies, int categoryId) {
        int length = providedTaxonomies.size();

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                int taxId = providedTaxonomies.get(i).getId();
                if (taxId == categoryId) return true;
            }
        }

        return false;
    }
}

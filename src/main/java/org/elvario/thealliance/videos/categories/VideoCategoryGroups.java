/*
 * Splits a list of categories into three lists: every category with videos, the top-level ones,
 * and the ones offered as children. The lists can be written to a Parcel and read back, so the
 * grouping can travel between Android components. Reading and writing use the same list order, and
 * both the reading constructor and writeToParcel depend on that order.
 */
package org.elvario.thealliance.videos.categories;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryGroups implements Parcelable {
    private List<VideoCategory> allCategories = new ArrayList<>();
    private List<VideoCategory> childCategories;
    private List<VideoCategory> rootCategories;

    /**
     * Reads the lists in the order writeToParcel writes them: all, child, then root. Reordering
     * either side would put categories into the wrong lists.
     */
    private VideoCategoryGroups(Parcel in) {
        in.readList(allCategories, VideoCategory.class.getClassLoader());

        childCategories = new ArrayList<>();
        in.readList(childCategories, VideoCategory.class.getClassLoader());

        rootCategories = new ArrayList<>();
        in.readList(rootCategories, VideoCategory.class.getClassLoader());
    }

    public static final Creator<VideoCategoryGroups> CREATOR = new Creator<VideoCategoryGroups>() {
        @Override
        public VideoCategoryGroups createFromParcel(Parcel in) {
            return new VideoCategoryGroups(in);
        }

        @Override
        public VideoCategoryGroups[] newArray(int size) {
            return new VideoCategoryGroups[size];
        }
    };

    /**
     * Only the lists built here are kept; the list passed in is not stored.
     */
    public VideoCategoryGroups(List<VideoCategory> categories) {
        childCategories = new ArrayList<>();
        rootCategories = new ArrayList<>();
        filterCategories(categories);
    }

    // Root categories go into both lists; other categories only become children when their slug is set.
    private void filterCategories(List<VideoCategory> videoCategories) {
        for (VideoCategory category : videoCategories) {
            // A category whose count is zero or negative is left out of all three lists.
            if (category.getCount() <= 0) continue;

            allCategories.add(category);

            // A parent id of 0 marks a top-level category.
            if (category.getParentId() == 0) {
                rootCategories.add(category);
                childCategories.add(category);
            } else if ( ! category.getSlug().equals("")) {
                childCategories.add(category);
            }
        }
    }

    public List<VideoCategory> getAllCategories() {
        return allCategories;
    }

    public List<VideoCategory> getChildCategories() {
        return childCategories;
    }

    public List<VideoCategory> getRootCategories() {
        return rootCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay the same as the one the Parcel constructor reads back.
        dest.writeList(allCategories);
        dest.writeList(childCategories);
        dest.writeList(rootCategories);
    }
}

package org.elvario.thealliance.videos;

public class FeaturedVideosFragment extends NetworkVideoListFragment {

    private static String logTag = FeaturedVideosFragment.class.getSimpleName();

    /**
     * The featured tab takes its videos from the category-id source.
     */
    @Override i.a.e_2<VideoCategoryIdsList> getVideosSource() {
        return videoRepository.getVideoCategoryIds();
    }

    @Override String getLogTag() {
        return logTag;
    }

}

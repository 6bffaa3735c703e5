package org.elvario.thealliance.videos;

import org.elvario.thealliance._abstractsAndInterfaces.ApiClientBase;
import org.elvario.thealliance.videos.categories.VideoSeriesGenresLocationsListsKt;

/**
 * One private interface per endpoint. Each getter returns a fresh call for that path.
 */
public final class VideosApiClient extends ApiClientBase {

    private interface VideosApi {

        @o.b0.d("video/videos")
        i.a.e_2<VideoAllList> fetch();
    }

    public final i.a.e_2<VideoAllList> getAllVideos() {
        return getRetrofit().b(VideosApi.class).fetch();
    }

    private interface FeaturedVideosApi {

        @o.b0.d("video/featuredVids")
        i.a.e_2<VideoCategoryIdsList> fetch();
    }

    /**
     * Featured, our-picks and recent all yield VideoCategoryIdsList, so any of them can back a
     * NetworkVideoListFragment.
     */
    public final i.a.e_2<VideoCategoryIdsList> getFeaturedVideos() {
        return getRetrofit().b(FeaturedVideosApi.class).fetch();
    }

    private interface OurPicksApi {

        @o.b0.d("video/ourpicksVids")
        i.a.e_2<VideoCategoryIdsList> fetch();
    }

    public final i.a.e_2<VideoCategoryIdsList> getOurPicks() {
        return getRetrofit().b(OurPicksApi.class).fetch();
    }

    private interface RecentVideosApi {

        @o.b0.d("video/recentVids")
        i.a.e_2<VideoCategoryIdsList> fetch();
    }

    public final i.a.e_2<VideoCategoryIdsList> getRecentVideos() {
        return getRetrofit().b(RecentVideosApi.class).fetch();
    }

    private interface SeriesApi {

        @o.b0.d("video/series")
        i.a.e_2<VideoSeriesGenresLocationsListsKt> fetch();
    }

    /**
     * Series, genres and locations share one response type. Each CategoryTabFragment picks its own
     * list out of it through extractCategories.
     */
    public final i.a.e_2<VideoSeriesGenresLocationsListsKt> getSeries() {
        return getRetrofit().b(SeriesApi.class).fetch();
    }

    private interface GenresApi {

        @o.b0.d("video/genres")
        i.a.e_2<VideoSeriesGenresLocationsListsKt> fetch();
    }

    public final i.a.e_2<VideoSeriesGenresLocationsListsKt> getGenres() {
        return getRetrofit().b(GenresApi.class).fetch();
    }

    private interface LocationsApi {

        @o.b0.d("video/locations")
        i.a.e_2<VideoSeriesGenresLocationsListsKt> fetch();
    }

    public final i.a.e_2<VideoSeriesGenresLocationsListsKt> getLocations() {
        return getRetrofit().b(LocationsApi.class).fetch();
    }
}

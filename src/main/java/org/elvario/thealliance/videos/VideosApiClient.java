/*
 * Declares the video service endpoints as Retrofit interfaces, each a single GET whose path is
 * resolved against the base setup from getRetrofit, and exposes one public method per endpoint.
 * Each method builds a fresh proxy and returns a Single, and no request goes out until that Single
 * is subscribed. Full lists, id lists and category lists come back as three response types.
 */
package org.elvario.thealliance.videos;

import org.elvario.thealliance._abstractsAndInterfaces.ApiClientBase;
import org.elvario.thealliance.videos.categories.VideoSeriesGenresLocationsListsKt;

public final class VideosApiClient extends ApiClientBase {

    /**
     * Each interface holds one endpoint, so each public method creates only its own proxy.
     */
    private interface VideosApi {

        @retrofit2.http.GET("video/videos")
        io.reactivex.Single<VideoAllList> fetch();
    }

    /**
     * Returns full video records, the form the video cache is filled from.
     */
    public final io.reactivex.Single<VideoAllList> getAllVideos() {
        return getRetrofit().create(VideosApi.class).fetch();
    }

    private interface FeaturedVideosApi {

        @retrofit2.http.GET("video/featuredVids")
        io.reactivex.Single<VideoCategoryIdsList> fetch();
    }

    /**
     * Returns the id-list type that the network list fragments take from getVideosSource.
     */
    public final io.reactivex.Single<VideoCategoryIdsList> getFeaturedVideos() {
        return getRetrofit().create(FeaturedVideosApi.class).fetch();
    }

    private interface OurPicksApi {

        @retrofit2.http.GET("video/ourpicksVids")
        io.reactivex.Single<VideoCategoryIdsList> fetch();
    }

    public final io.reactivex.Single<VideoCategoryIdsList> getOurPicks() {
        return getRetrofit().create(OurPicksApi.class).fetch();
    }

    private interface RecentVideosApi {

        @retrofit2.http.GET("video/recentVids")
        io.reactivex.Single<VideoCategoryIdsList> fetch();
    }

    public final io.reactivex.Single<VideoCategoryIdsList> getRecentVideos() {
        return getRetrofit().create(RecentVideosApi.class).fetch();
    }

    private interface SeriesApi {

        @retrofit2.http.GET("video/series")
        io.reactivex.Single<VideoSeriesGenresLocationsListsKt> fetch();
    }

    /**
     * Series, genres and locations share one response type; each category tab picks its own list
     * out of it.
     */
    public final io.reactivex.Single<VideoSeriesGenresLocationsListsKt> getSeries() {
        return getRetrofit().create(SeriesApi.class).fetch();
    }

    private interface GenresApi {

        @retrofit2.http.GET("video/genres")
        io.reactivex.Single<VideoSeriesGenresLocationsListsKt> fetch();
    }

    public final io.reactivex.Single<VideoSeriesGenresLocationsListsKt> getGenres() {
        return getRetrofit().create(GenresApi.class).fetch();
    }

    private interface LocationsApi {

        @retrofit2.http.GET("video/locations")
        io.reactivex.Single<VideoSeriesGenresLocationsListsKt> fetch();
    }

    public final io.reactivex.Single<VideoSeriesGenresLocationsListsKt> getLocations() {
        return getRetrofit().create(LocationsApi.class).fetch();
    }
}

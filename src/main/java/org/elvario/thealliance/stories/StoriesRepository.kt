/*
 * Builds a Retrofit service from the inherited retrofit instance and returns an unexecuted call
 * for the recent-stories endpoint. Callers must enqueue or execute it themselves.
 */
package org.elvario.thealliance.stories

import org.elvario.thealliance._abstractsAndInterfaces.ApiClientBase
import retrofit2.Call
import retrofit2.http.GET

// Fetches the list of recent stories from the API.
class StoriesRepository : ApiClientBase() {
    private interface GetStoriesCall {
        @GET("stories/recent")
        fun fetchRecent(): Call<StoriesRecentList>
    }
    fun getRecentStories(): Call<StoriesRecentList> {
        // A new service proxy is created on each call.
        return retrofit.create(GetStoriesCall::class.java).fetchRecent()
    }
}

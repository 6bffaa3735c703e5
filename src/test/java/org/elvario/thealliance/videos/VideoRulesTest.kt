/*
 * Checks the video rules without going through VideosActivity. It covers which categories
 * VideoCategoryGroups keeps and whether they survive a parcel, how CategoryVideoIndex groups
 * cached videos, how VideoListLoader filters by the cache and how VideosAdapter orders its rows.
 * Tests that read the cache fill it first through cacheVideos.
 */
package org.elvario.thealliance.videos

import android.app.Activity
import android.os.Parcel
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.videos.categories.CategoryVideoIndex
import org.elvario.thealliance.videos.categories.VideoCategory
import org.elvario.thealliance.videos.categories.VideoCategoryGroups
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {
    private val server = TestApp.startServer()
    private val api = VideosApiClient()

    @After
    fun stop() = server.stop()

    /** Fills the app-wide cache as VideosActivity does (the same stand-in answer every time). */
    private fun cacheVideos() = VideoCache.getInstance().addVideos(api.allVideos.blockingGet())

    @Test
    fun groupsKeepCountedCategoriesAndSurviveAParcel() {
        fun category(id: Int, parentId: Int, count: Int, slug: String = "c$id") =
            VideoCategory(id, "C$id", slug, parentId = parentId, count = count)
        // Worked case: 2 and 5 have count 0 and are expected in no list. 4 has an empty slug and
        // is expected in allCategories but not in childCategories. Only 1 has parentId 0, so it is
        // the one root.
        val groups = VideoCategoryGroups(listOf(category(1, 0, 3), category(2, 0, 0), category(3, 1, 2),
            category(4, 1, 1, ""), category(5, 1, 0)))
        val copy = Parcel.obtain().run {
            groups.writeToParcel(this, 0)
            // Rewinds so that createFromParcel reads from the start of what writeToParcel just
            // wrote.
            setDataPosition(0)
            VideoCategoryGroups.CREATOR.createFromParcel(this)
        }
        for (g in listOf(groups, copy)) {
            assertEquals(listOf(1, 3, 4), g.allCategories.map { it.id })
            assertEquals(listOf(1, 3), g.childCategories.map { it.id })
            assertEquals(listOf(1), g.rootCategories.map { it.id })
        }
    }

    @Test
    fun indexGroupsCachedVideosByDirectSubcategoryElseByTheCategory() {
        // The index reads its videos from VideoCache, so the cache is filled before the index is
        // built.
        cacheVideos()
        val series = ArrayList(api.series.blockingGet().series)
        // The expected key keeps "&amp;" as the data gives it; VideosTest shows the same name as
        // "&" on its tab.
        assertEquals(mapOf("Faith &amp; Work" to listOf(105, 102, 101), "Missionary Journeys" to listOf(107, 106, 103)),
            CategoryVideoIndex(10, "Faith Stories", series).videosByName.mapValues { e -> e.value.map { it.id } })
        val genres = ArrayList(api.genres.blockingGet().genres)
        assertEquals(mapOf("Teaching" to listOf(116, 115, 114, 113)),
            CategoryVideoIndex(24, "Teaching", genres).videosByName.mapValues { e -> e.value.map { it.id } })
    }

    @Test
    fun loaderDropsVideosThatAreNotCached() {
        cacheVideos()
        // The expected ids are the featured ids found in the cache after cacheVideos; the other
        // featured ids are dropped.
        assertEquals(listOf(101, 110, 115, 117), VideoListLoader(api.featuredVideos.blockingGet()).getVideos().map { it.id })
    }

    @Test
    fun adapterListsNewestFirst() {
        // Picasso takes its context from PicassoProvider, so the provider must be set up before
        // the adapter binds images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val list = RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())
            .apply { layoutManager = LinearLayoutManager(context) }
        val adapter = VideosAdapter()
        // The videos are given as Old, New, Mid. The expected New (2024-02-01), Mid (2023-06-30),
        // Old (2023-01-05) shows the adapter sorts by date, newest first.
        adapter.setVideos(arrayListOf(Video(1, "Old", date = "2023-01-05 10:00:00"),
            Video(2, "New", date = "2024-02-01 08:00:00"), Video(3, "Mid", date = "2023-06-30 23:59:59")))
        assertEquals(listOf("New", "Mid", "Old"), (0..2).map { i ->
            adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, i) }
                .itemView.findViewById<TextView>(R.id.cma_videos_tab_list_video_title).text.toString()
        })
    }
}

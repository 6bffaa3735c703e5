/*
 * Drives VideosActivity and the screens it opens under Robolectric, against a local server that
 * each test starts and stops. Each test waits with TestApp.waitFor for the asynchronous loads
 * before checking tabs, the featured pager's timed advance, the details and category screens a
 * click starts, the lifecycle while loads are pending, and retry after a failed load. An intent
 * that starts a next screen goes through parcelled first, so that screen gets only what survives a
 * Parcel.
 */
package org.elvario.thealliance.videos

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.PicassoProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.primeActivity.MainNavHostActivity
import org.elvario.thealliance.videos.categories.VideoCategoryPagerAdapter
import org.elvario.thealliance.videos.categories.VideosCategoryChildrenActivity
import org.elvario.thealliance.videos.details.VideoInformationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideosTest {
    private val server = TestApp.startServer()

    @After
    fun stop() = server.stop()

    private fun open(): VideosActivity {
        // Picasso takes its context from PicassoProvider, so the provider must be set up before
        // the screen loads images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return Robolectric.buildActivity(VideosActivity::class.java).setup().get()
    }

    /** Opens the tab at [position] and gives its list once the list has items. */
    private fun tab(activity: VideosActivity, position: Int, type: Class<out Fragment>): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.cma_videos_tab_viewpager)
        // The adapter is set asynchronously, so the page is selected only after it is there.
        assertTrue(TestApp.waitFor { pager.adapter != null })
        pager.currentItem = position
        var list: RecyclerView? = null
        assertTrue(TestApp.waitFor {
            // The fragment is matched by its exact class, and its root view is taken as the list.
            // The wait ends only when that list has an item, so an empty tab fails the assertion.
            list = activity.supportFragmentManager.fragments.firstOrNull { it.javaClass == type }?.view as RecyclerView?
            (list?.adapter?.itemCount ?: 0) > 0
        })
        return list!!
    }

    /** The intent as the system hands it on: through a parcel. */
    private fun Intent.parcelled(): Intent = Parcel.obtain().run {
        writeToParcel(this, 0)
        setDataPosition(0)
        Intent.CREATOR.createFromParcel(this)
    }

    @Test
    fun tabsAndFeaturedPagerFillFromTheStandIn() {
        val activity = open()
        val types = listOf(OurPicksFragment::class.java, FeaturedVideosFragment::class.java,
            VideoCategoryFragment::class.java, GenresTabFragment::class.java, LocationsTabFragment::class.java)
        assertEquals(listOf(5, 5, 2, 3, 4), types.indices.map { tab(activity, it, types[it]).adapter!!.itemCount })
        val tabs = activity.findViewById<TabLayout>(R.id.cma_videos_tab_layout)
        assertEquals(listOf("Our Picks", "Recent", "Series", "Genres", "Locations"), (0..4).map { tabs.getTabAt(it)!!.text.toString() })

        // Featured: the ids the cache holds (one is not there), advancing every 3.5 s and wrapping.
        val featured = activity.findViewById<ViewPager>(R.id.cma_video_featured_pager)
        assertTrue(TestApp.waitFor { featured.adapter?.count == 4 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(1, featured.currentItem)
        // Three more steps from page 1 give 2, then 3, then 0, since 3 is the last of the 4 pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * 3500))
        assertEquals(0, featured.currentItem)

        // The up arrow is handled, by AppCompat's up navigation to the manifest's parent: the launcher.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        assertEquals(MainNavHostActivity::class.java.name, activity.supportParentActivityIntent?.component?.className)
    }

    @Test
    fun tileOpensDetailsWithLanguagesAndPlays() {
        val activity = open()
        val list = tab(activity, 0, OurPicksFragment::class.java)
        val adapter = list.adapter as VideosAdapter
        // A fresh holder bound to position 0 gives the first Our Picks tile, and its play button
        // starts the details screen.
        adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }
            .itemView.findViewById<View>(R.id.cma_video_tile_play_button).performClick()

        val details = Robolectric.buildActivity(VideoInformationActivity::class.java,
            shadowOf(activity).nextStartedActivity.parcelled()).setup().get()
        val text = { id: Int -> details.findViewById<TextView>(id).text.toString() }
        assertEquals("Called to the Marketplace", text(R.id.cma_video_information_title))
        assertEquals("Called to the Marketplace: a story from the field.", text(R.id.cma_video_information_description).trim())
        assertEquals("March 18, 2024", text(R.id.cma_video_information_date))
        // The details screen starts playback itself: the first activity it starts is an
        // ACTION_VIEW on the stream URL.
        val play = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("https://media-portal.example/stream/called-to-the-marketplace.m3u8", play.dataString)

        val languages = listOf(R.id.cma_video_information_alternative_language_english, R.id.cma_video_information_alternative_language_spanish,
            R.id.cma_video_information_alternative_language_french, R.id.cma_video_information_alternative_language_portuguese)
        assertEquals(listOf(false, true, false, false), languages.map { details.findViewById<View>(it).visibility == View.VISIBLE })
        details.findViewById<View>(R.id.cma_video_information_alternative_language_spanish).performClick()
        val spanish = shadowOf(details).nextStartedActivity.parcelled()
        // The Spanish link opens details for video 102, which is passed as a parcelable extra.
        assertEquals(102, spanish.getParcelableExtra<Video>("videoBundleId")!!.id)
        // The default given here is true, so false can only come from an extra set to false. The
        // language switch therefore opens the details without playing.
        assertEquals(false, spanish.getBooleanExtra("playVideoBool", true))
    }

    @Test
    fun categoryOpensChildTabsWithTheirVideos() {
        val activity = open()
        val grid = tab(activity, 2, VideoCategoryFragment::class.java)
        val adapter = grid.adapter as VideoCategoryAdapter
        adapter.onCreateViewHolder(grid, 0).also { adapter.onBindViewHolder(it, 0) }.imageView.performClick()

        val children = Robolectric.buildActivity(VideosCategoryChildrenActivity::class.java,
            shadowOf(activity).nextStartedActivity.parcelled()).setup().get()
        assertEquals("Faith Stories", children.title.toString())
        val tabs = children.findViewById<TabLayout>(R.id.cma_videos_category_children_tabs)
        val pages = children.findViewById<ViewPager>(R.id.cma_videos_category_children_pager).adapter as VideoCategoryPagerAdapter
        // The tab title shows "&" where CategoryVideoIndex's key in VideoRulesTest keeps "&amp;".
        // Each page's videos are read from its fragment's "videos" argument.
        assertEquals(listOf("Missionary Journeys" to listOf(107, 106, 103), "Faith & Work" to listOf(105, 102, 101)),
            (0 until tabs.tabCount).map { i ->
                tabs.getTabAt(i)!!.text.toString() to pages.getItem(i).requireArguments().getParcelableArrayList<Video>("videos")!!.map { it.id }
            })
    }

    @Test
    fun leavingWhileTheVideosLoadStillFillsTheScreenOnReturn() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Once this handler is set, RxJavaPlugins hands out this scheduler wherever
        // Schedulers.io() is asked for, so it is set before the activity starts its fetches.
        val io = TestScheduler() // the fetches wait until it is triggered
        RxJavaPlugins.setIoSchedulerHandler { io }
        val screen = Robolectric.buildActivity(VideosActivity::class.java).setup().pause().stop()
        // The condition never holds, so the call only repeats triggerActions until waitFor gives
        // up; its result is ignored.
        TestApp.waitFor(20) { io.triggerActions(); false } // they finish while the screen is away
        val activity = screen.start().resume().get()
        RxJavaPlugins.reset()
        val featured = activity.findViewById<ViewPager>(R.id.cma_video_featured_pager)
        assertTrue(TestApp.waitFor { featured.adapter?.count == 4 })
        assertTrue(activity.findViewById<ViewPager>(R.id.cma_videos_tab_viewpager).adapter != null)

        // The auto-advance, started while the screen was away, ends with it.
        screen.pause().stop().destroy()
        val page = featured.currentItem
        // Two steps' worth of idle time leaves the page where it was, so the destroyed screen no
        // longer advances it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * 3500))
        assertEquals(page, featured.currentItem)
    }

    @Test
    fun retryLoadsAgainAfterAFailedFetch() {
        // While failing is set, the local server answers every request with status 500, so the
        // first load fails.
        server.setFailing(true)
        val activity = open()
        var retry: View? = null
        // snackbar_action is the Material Snackbar's action button; its appearance shows the
        // failure was reported with a retry.
        assertTrue(TestApp.waitFor { activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).also { retry = it } != null })
        // Failing is cleared before the click, so the retried load gets real answers and fills the
        // featured pager.
        server.setFailing(false)
        retry!!.performClick()
        assertTrue(TestApp.waitFor { activity.findViewById<ViewPager>(R.id.cma_video_featured_pager).adapter?.count == 4 })
    }
}

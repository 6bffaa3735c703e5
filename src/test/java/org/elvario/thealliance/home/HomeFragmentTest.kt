/*
 * Walks every home-screen button in one test. Four buttons navigate inside the nav host and are
 * popped off again, and the pray page's WebView is checked against ContactHandler's prayer URL.
 * The videos button starts VideosActivity instead. RecordingAnalytics collects nav_button_press
 * events, whose from_main_nav values must come in the order of the presses.
 */
package org.elvario.thealliance.home

import android.view.View
import android.webkit.WebView
import androidx.navigation.Navigation
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.contact.ContactHandler
import org.elvario.thealliance.videos.VideosActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingAnalytics::class])
class HomeFragmentTest {
    @Test
    fun eachButtonReachesItsDestinationAndIsLogged() {
        val server = TestApp.startServer()
        try {
            val activity = TestApp.launch().get()
            val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
            // Cleared after launch so only the presses below are counted.
            RecordingAnalytics.events.clear()
            val fragments = listOf(
                R.id.home_devotions_button to R.id.tozerFragment,
                R.id.home_pray_button to R.id.webPageFragment,
                R.id.home_stories_button to R.id.storiesListFragment,
                R.id.home_churches_button to R.id.churchesNearbyFragment
            )
            // Each destination is popped before the next press, so every button is pressed from
            // home.
            for ((button, destination) in fragments) {
                activity.findViewById<View>(button).performClick()
                TestApp.settle()
                assertEquals(destination, nav.currentDestination?.id)
                if (button == R.id.home_pray_button) {
                    val page = activity.findViewById<WebView>(R.id.web_page_view)
                    assertEquals(ContactHandler().prayerUrl(), shadowOf(page).lastLoadedUrl)
                }
                nav.popBackStack()
                TestApp.settle()
            }
            activity.findViewById<View>(R.id.home_videos_button).performClick()
            // VideosActivity is a separate activity, so it is checked through the started intent
            // rather than the nav controller.
            assertEquals(VideosActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

            val presses = RecordingAnalytics.events.filter { it.first == "nav_button_press" }
            assertEquals(
                listOf("devotions", "pray", "stories", "churches", "videos"),
                presses.map { it.second?.getString("from_main_nav") }
            )
        } finally {
            server.stop()
        }
    }
}

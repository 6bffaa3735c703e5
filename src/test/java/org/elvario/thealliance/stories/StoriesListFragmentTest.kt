/*
 * Opens the stories list from home against the API server. One test checks the three listed
 * stories, their HTML shown as plain text, their covers, and that a card opens its story's page on
 * the web page screen. The other test switches the server to failing after launch and expects the
 * error message with its code. The list is read through a lambda each time, because the
 * RecyclerView exists only after navigation.
 */
package org.elvario.thealliance.stories

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.home.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoriesListFragmentTest {
    @Test
    fun listsTheStandInsStoriesAndTheSecondOpensItsPage() {
        val server = TestApp.startServer()
        try {
            val activity = TestApp.launch().get()
            activity.findViewById<View>(R.id.home_stories_button).performClick()
            val list = { activity.findViewById<RecyclerView>(R.id.stories_list) }
            // The list must hold three stories, and settling afterwards lets the cards bind before
            // their texts are read.
            assertTrue(TestApp.waitFor { list()?.adapter?.itemCount == 3 })
            TestApp.settle()

            val texts = list().texts()
            assertTrue(texts.contains("Night Classes in Quito"))
            // The card shows the story's HTML as plain text.
            assertTrue(texts.contains("After two dry seasons, the village near Kankan finally has clean water close to home."))
            // Covers: the stand-in's image, and no_cover_image for a story that has none.
            val cover = { position: Int ->
                val card = list().findViewHolderForAdapterPosition(position) as StoriesAdapter.StoryViewHolder
                (card.binding.coverImage.drawable as BitmapDrawable).bitmap.getPixel(0, 0)
            }
            // Covers arrive after a delay, so each round moves the looper clock on until the first
            // card's bitmap has the expected colour.
            assertTrue(TestApp.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                cover(0) == 0xFF2E7D32.toInt()
            })
            // The third story has no cover, so its card shows no_cover_image.
            assertEquals(0xFFBDBDBD.toInt(), cover(2))

            // The second card is the Quito story, so its click must open that story's page.
            list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            TestApp.settle()
            val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
            assertEquals(R.id.webPageFragment, nav.currentDestination?.id)
            val page = activity.findViewById<WebView>(R.id.web_page_view)
            assertEquals("https://church.example/rest/stories/night-classes-in-quito.jsp", shadowOf(page).lastLoadedUrl)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFailingStandInShowsTheMessage() {
        val server = TestApp.startServer()
        try {
            val activity = TestApp.launch().get()
            // Failing is set after launch, so start-up succeeds and only the stories request
            // fails.
            server.setFailing(true)
            activity.findViewById<View>(R.id.home_stories_button).performClick()
            assertTrue(TestApp.waitFor {
                activity.window.decorView.texts().contains("Stories could not be loaded (STORIES_RECENT_NETWORK_RESPONSE_NULL)")
            })
        } finally {
            server.stop()
        }
    }
}

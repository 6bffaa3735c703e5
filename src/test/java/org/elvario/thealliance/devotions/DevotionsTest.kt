/*
 * Tests the devotions screen and its data path. This covers TozerFragment's pager of
 * TozerCardFragment pages, its seek bar and share buttons, DevotionsRepository's read-through
 * cache in Room, and TozerCardViewModel's HTML conversion. UI tests launch the app against the API
 * server made for each test instance and reach the screen from home. Data tests build the
 * repository on an in-memory database with a fake TozerService, to see which ids reach the
 * network. Native graphics mode lets covers decode to real bitmaps, whose first pixel tells which
 * image a card shows.
 */
package org.elvario.thealliance.devotions

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.databinding.CardDevotionBinding
import org.elvario.thealliance.injection.HtmlStripper
import org.elvario.thealliance.devotions.tozer.Tozer
import org.elvario.thealliance.devotions.tozer.TozerCardFragment
import org.elvario.thealliance.devotions.tozer.TozerCardViewModel
import org.elvario.thealliance.devotions.tozer.TozerFragment
import org.elvario.thealliance.devotions.tozer.TozerPagerAdapter
import org.elvario.thealliance.devotions.tozer.TozerService
import org.elvario.thealliance.repository.DevotionsRepository
import org.elvario.thealliance.repository.TozerConfig
import org.elvario.thealliance.videos.Video
import org.elvario.thealliance.videos.details.VideoInformationActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevotionsTest {
    /**
     * A field, so each test instance starts its own server before its test runs; stopServer stops
     * it afterwards.
     */
    private val server = TestApp.startServer()

    @After
    fun stopServer() = server.stop()

    /** Launches the app and presses home's devotions button. */
    private fun openDevotions(activity: FragmentActivity): TozerFragment {
        activity.findViewById<View>(R.id.home_devotions_button).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The click navigates asynchronously, so the test waits until the primary navigation
        // fragment is a TozerFragment.
        assertTrue(TestApp.waitFor { host.childFragmentManager.primaryNavigationFragment is TozerFragment })
        return host.childFragmentManager.primaryNavigationFragment as TozerFragment
    }

    /** The card's binding once its devotion and cover have arrived (Picasso hands covers on after a delay). */
    private fun loadedCard(card: TozerCardFragment): CardDevotionBinding {
        // A lambda, so each poll reads the card's current view, which stays null until the
        // fragment has made it.
        val binding = { card.view?.let { DataBindingUtil.getBinding<CardDevotionBinding>(it) } }
        assertTrue(TestApp.waitFor {
            // Each round moves the looper clock on by 100 ms so delayed posts, such as a cover
            // handed on later, get to run; idle() alone runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            binding()?.cover?.drawable is BitmapDrawable
        })
        return binding()!!
    }

    /**
     * The first pixel of the cover bitmap, which the tests compare to tell which image the card
     * shows.
     */
    private fun coverColour(card: CardDevotionBinding) = (card.cover.drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun devotionsPageTheWeekAndShowTodaysCardAsPlainText() {
        val activity = TestApp.launch().get()
        val tozer = openDevotions(activity)
        val pager = tozer.requireView().findViewById<ViewPager2>(R.id.cma_tozer_pager)
        val adapter = pager.adapter as TozerPagerAdapter
        // The adapter fills in once the week's ids are known. Its seven ids count down from
        // today's 3 and wrap from 1 to the max id 10.
        assertTrue(TestApp.waitFor { adapter.itemCount == 7 })
        assertEquals(listOf(3, 2, 1, 10, 9, 8, 7), adapter.tozerList)

        // f0 is ViewPager2's tag for the first page, which holds today's card.
        val card = loadedCard(tozer.childFragmentManager.findFragmentByTag("f0") as TozerCardFragment)
        assertEquals("Thinking Rightly About God", card.title.text.toString())
        assertEquals("Psalm 46:10", card.reference.text.toString())
        assertTrue(card.devotion.text.startsWith("What we believe about God shapes everything else we believe."))
        // No '<' in any of the four texts shows the card turned the API's HTML into plain text.
        assertFalse(listOf(card.verse, card.devotion, card.thought, card.prayer).any { it.text.contains("<") })
        assertEquals(0xFF191970.toInt(), coverColour(card)) // the-knowledge-of-the-holy

        // The seek bar moves the pager, and paging moves the seek bar.
        val seekBar = tozer.requireView().findViewById<SeekBar>(R.id.cma_tozer_seek_bar)
        // Setting the progress in code still fires the change listener, which moves the pager. The
        // reverse step shows paging updating the seek bar.
        seekBar.progress = 2
        assertEquals(2, pager.currentItem)
        pager.setCurrentItem(5, false)
        assertEquals(5, seekBar.progress)

        // The share button sends the devotions page through the chooser.
        tozer.requireView().findViewById<View>(R.id.cma_share_fab).performClick()
        // The started intent is the chooser, and the devotions link travels inside it as
        // EXTRA_INTENT.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(TozerConfig().url, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Stops and starts the screen, presses the one share button in [container] and gives the text the chooser sends. */
    private fun restartAndShare(screen: ActivityController<*>, container: () -> ViewGroup): String? {
        // Stopping and starting the controller runs the screen's start path again, which must
        // leave exactly one working share button.
        screen.pause().stop().start().resume()
        TestApp.settle()
        // The share button is looked up among the container's direct children, and single() fails
        // if the restart left two share buttons or none.
        container().let { c -> (0 until c.childCount).map(c::getChildAt) }.single { it.id == R.id.cma_share_fab }.performClick()
        // The started activity is read from the controller's own activity, so the helper works for
        // either screen.
        val chooser = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun shareButtonShownAfterStopAndStartOpensTheChooser() {
        val app = TestApp.launch()
        val tozer = openDevotions(app.get())
        // The same restart check runs on the devotions screen and then on
        // VideoInformationActivity, each with its own share container.
        assertEquals(TozerConfig().url, restartAndShare(app) { tozer.shareContainer })

        val details = Robolectric.buildActivity(VideoInformationActivity::class.java,
            Intent().putExtra("videoBundleId", Video(slug = "called"))).setup()
        assertEquals("https://media-portal.example/video/called", restartAndShare(details) { details.get().shareContainer })
    }

    @Test
    fun aDevotionTheApiDoesNotHoldLeavesItsCardEmpty() {
        val activity = TestApp.launch().get()
        val missing = TozerCardFragment.newInstance(99)
        // The card is added on its own to the activity's content view, outside any pager.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, missing).commitNow()

        val card = loadedCard(missing)
        assertEquals("", card.title.text.toString())
        assertEquals(0xFFBDBDBD.toInt(), coverColour(card)) // no_cover_image
        // The activity is still resumed, so the missing devotion neither crashed nor finished it.
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }

    @Test
    fun repositoryReadsRoomFirstAndKeepsSevenRows() = runBlocking {
        val db = TestApp.memoryDatabase()
        val asked = mutableListOf<String>()
        // The fake service records each URL and id it is asked for, and returns a bare Tozer whose
        // dateTime equals its id.
        val api = object : TozerService {
            override suspend fun fetchTozer(url: String, dateValue: Int): Tozer {
                asked += "$url?id=$dateValue"
                return Tozer(id = dateValue, dateTime = dateValue.toLong())
            }
        }
        val repository = DevotionsRepository(db.tozerDao(), api, TozerConfig())
        // Only id 5 is stored before the fetches, so it is the one id that must never reach the
        // service.
        db.tozerDao().insert(Tozer(id = 5, title = "stored", dateTime = 5))

        assertEquals("stored", repository.fetchSingleTozer(5).title)
        (1..9).forEach { repository.fetchSingleTozer(it) }
        // Ids 1 to 9 without 5 give eight requests in order. So every id missing from Room went to
        // the network exactly once, and the stored one never did.
        assertEquals((1..9).minus(5).map { "tozer.json?id=$it" }, asked)
        // The trim keeps the seven newest, the one just fetched among them.
        db.query("SELECT id FROM devotion_tozer ORDER BY id", null).use { c ->
            assertEquals((3..9).toList(), generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList())
        }
        db.close()
    }

    @Test
    fun aCardAskedAgainForItsDevotionKeepsTheTextConvertedOnce() {
        val db = TestApp.memoryDatabase()
        // The stored verse is escaped twice. One conversion gives "1 &lt; 2", and a second would
        // give "1 < 2", which the assertion rules out.
        db.tozerDao().insert(Tozer(id = 4, verse = "1 &amp;lt; 2"))
        val offline = object : TozerService {
            // The service always throws, so the stored row is the only source for both requests.
            override suspend fun fetchTozer(url: String, dateValue: Int): Tozer = throw IllegalStateException("offline")
        }
        val model = TozerCardViewModel(DevotionsRepository(db.tozerDao(), offline, TozerConfig()), HtmlStripper())
        val verses = mutableListOf<String>()
        model.requestTozer(4)
        model.tozerLiveData.observeForever { verses += it.verse }
        assertTrue(TestApp.waitFor { verses.size == 1 })
        model.requestTozer(4) // as when the card's view is made again
        // A second value must arrive even though the id is the same as before.
        assertTrue(TestApp.waitFor { verses.size == 2 })
        assertEquals(listOf("1 &lt; 2", "1 &lt; 2"), verses)
        db.close()
    }
}

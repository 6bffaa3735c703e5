/*
 * Covers the site check: what launch stores from the API server, and that a failed fetch stores
 * nothing while the app still starts. It also checks how SiteCheckRepository flags changed
 * sections in site_check_data_is_new, and how TozerViewModel derives the week's devotion ids from
 * the latest check. The repository tests build it on an in-memory database with a SiteCheckApi
 * that returns a given check, or throws when given null.
 */
package org.elvario.thealliance.siteCheck

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.devotions.tozer.Tozer
import org.elvario.thealliance.devotions.tozer.TozerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SiteCheckTest {
    /**
     * The server and the database are fields made with each test instance, and stopServer closes
     * both.
     */
    private val server = TestApp.startServer()

    @After
    fun stopServer() {
        server.stop()
        db.close()
    }

    @Test
    fun launchStoresTheSiteCheckAndTheDevotionIdsFollowFromIt() {
        val repository = TestApp.launch().get().siteCheckRepository
        // An empty observer keeps the LiveData active so it delivers the stored value.
        val stored = repository.siteCheckLiveData.also { it.observeForever {} }
        assertTrue(TestApp.waitFor { stored.value != null })
        val check = stored.value!!
        // tozerTodayId 3 and tozerMaxId 10 drive the id list checked below.
        assertEquals(listOf(1, 10, 3, "2.1.0"), listOf(check.id, check.tozerMaxId, check.tozerTodayId, check.latestVersion))
        assertEquals(ApiDetail("e4f21978", "stories/recent"), check.apis.storiesRecent)
        assertEquals("b2e7c930", check.videosAllHash)

        // Seven ids counting down from today's, wrapping to the max id.
        val ids = TozerViewModel(repository).idList.also { it.observeForever {} }
        assertTrue(TestApp.waitFor { ids.value != null })
        // Counting down from 3 gives 3, 2, 1, then wraps to 10, 9, 8, 7 for seven ids in all.
        assertEquals(listOf(3, 2, 1, 10, 9, 8, 7), ids.value)
    }

    @Test
    fun aFailedCheckStoresNothingAndTheAppStillStarts() {
        // Failing is switched on before launch, so the very first check fails.
        server.setFailing(true)
        val controller = TestApp.launch()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        val stored = controller.get().siteCheckRepository.siteCheckLiveData.also { it.observeForever {} }
        TestApp.settle()
        assertNull(stored.value)
    }

    /**
     * Declared below the tests but still set up with the instance, after server and before any
     * test runs.
     */
    private val db = TestApp.memoryDatabase()

    private fun repository(check: SiteCheckData?, dao: SiteCheckDao = db.siteCheckDao()) = SiteCheckRepository(
        dao, db.siteCheckDataDao(), db.tozerDao(),
        object : SiteCheckApi {
            // A null check makes the call throw, as a failed network call would.
            override suspend fun fetchSiteCheckData(tag: String) = check ?: throw IllegalStateException("offline")
        }, SiteCheckTag())

    @Test
    fun aNewCheckFlagsOnlyTheSectionsThatChanged() {
        val old = SiteCheckData(tozerMaxId = 10, tozerTodayId = 3, apis = Apis(storiesRecent = ApiDetail("a", "stories/recent")))
        // Runs on the main dispatcher, which moves forward only while waitFor idles the main
        // looper.
        val fetch = GlobalScope.launch(Dispatchers.Main) {
            db.siteCheckDao().insert(old)
            db.tozerDao().insert(Tozer(id = 3))
            // The flags row is seeded with id 1 and every flag 0, so any 1 afterwards was set by
            // the fetch.
            db.openHelper.writableDatabase.execSQL("INSERT INTO site_check_data_is_new (id, tozer_today_id, videos_featured, " +
                "videos_genre, videos_location, videos_our_picks, videos_recent, videos_series, videos_all, stories_recent) VALUES (1, 0, 0, 0, 0, 0, 0, 0, 0, 0)")
            // The new check differs from the stored one only in the stories_recent hash, which
            // changes from a to b.
            repository(old.copy(apis = Apis(storiesRecent = ApiDetail("b", "stories/recent")))).fetchSiteCheck()
        }
        assertTrue(TestApp.waitFor { fetch.isCompleted })
        db.query("SELECT * FROM site_check_data_is_new", null).use { c ->
            c.moveToFirst()
            // Columns from index 1 on skip the id, and only the flag columns holding 1 are named.
            assertEquals(listOf("stories_recent"), (1 until c.columnCount).filter { c.getInt(it) == 1 }.map(c::getColumnName))
        }
    }

    @Test
    fun theSameCheckArrivingWhileTheIdsAreWorkedOutStillGivesTheWeek() {
        val latest = MutableLiveData<SiteCheckData>()
        // A DAO whose latest check is a LiveData the test sets by hand; insert does nothing.
        val dao = object : SiteCheckDao {
            override suspend fun insert(siteCheckData: SiteCheckData) {}
            override fun observeLatest() = latest
        }
        val ids = TozerViewModel(repository(null, dao)).idList.also { it.observeForever {} }
        // Every background worker is held, so the id list is worked out only once the second check is in.
        val workers = maxOf(2, Runtime.getRuntime().availableProcessors())
        val busy = CountDownLatch(workers)
        val release = CountDownLatch(1)
        // Each worker counts down and then blocks on release. Once busy reaches zero, that many
        // Default threads are held, at least as many as the Default pool's size.
        repeat(workers) { GlobalScope.launch(Dispatchers.Default) { busy.countDown(); release.await() } }
        assertTrue(busy.await(10, TimeUnit.SECONDS))
        val check = SiteCheckData(tozerMaxId = 10, tozerTodayId = 3)
        latest.value = check
        // The copy is equal to the first check but a different object, so the same check arrives
        // twice before the id work can run.
        latest.value = check.copy()
        // Releasing the workers lets the pending id computation run.
        release.countDown()
        assertTrue(TestApp.waitFor { ids.value != null })
        assertEquals(listOf(3, 2, 1, 10, 9, 8, 7), ids.value)
    }
}

package org.elvario.thealliance.siteCheck

import androidx.lifecycle.Lifecycle
import org.elvario.thealliance.TestApp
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
    private val server = TestApp.startServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun launchStoresTheSiteCheckAndTheDevotionIdsFollowFromIt() {
        val repository = TestApp.launch().get().siteCheckRepository
        val stored = repository.siteCheckLiveData.also { it.observeForever {} }
        assertTrue(TestApp.waitFor { stored.value != null })
        val check = stored.value!!
        assertEquals(listOf(1, 10, 3, "2.1.0"), listOf(check.id, check.tozerMaxId, check.tozerTodayId, check.latestVersion))
        assertEquals(ApiDetail("e4f21978", "stories/recent"), check.apis.storiesRecent)
        assertEquals("b2e7c930", check.videosAllHash)

        // Seven ids counting down from today's, wrapping to the max id.
        val ids = TozerViewModel(repository).idList.also { it.observeForever {} }
        assertTrue(TestApp.waitFor { ids.value != null })
        assertEquals(listOf(3, 2, 1, 10, 9, 8, 7), ids.value)
    }

    @Test
    fun aFailedCheckStoresNothingAndTheAppStillStarts() {
        server.setFailing(true)
        val controller = TestApp.launch()
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        val stored = controller.get().siteCheckRepository.siteCheckLiveData.also { it.observeForever {} }
        TestApp.settle()
        assertNull(stored.value)
    }
}

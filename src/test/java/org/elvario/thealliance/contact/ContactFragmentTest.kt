/*
 * Checks the contact screen's rows after openContact reaches the screen through the activity's
 * options menu. A row click either starts an outside intent, shows a snackbar when no app can take
 * it, or navigates to the in-app web page screen. RecordingAnalytics records analytics, and the
 * record is cleared after opening, so each test sees only what its own press logs.
 */
package org.elvario.thealliance.contact

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.navigation.Navigation
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.home.chooseMenuItem
import org.elvario.thealliance.home.RecordingAnalytics
import org.elvario.thealliance.home.texts
import org.elvario.thealliance.primeActivity.MainNavHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ApiStandIn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingAnalytics::class])
class ContactFragmentTest {
    private lateinit var server: ApiStandIn
    private lateinit var activity: MainNavHostActivity

    @Before
    fun openContact() {
        server = TestApp.startServer()
        activity = TestApp.launch().get()
        activity.chooseMenuItem(R.id.contactFragment)
        // Clearing after the menu choice keeps the navigation's own events out of the single()
        // check below.
        RecordingAnalytics.events.clear()
    }

    @After
    fun stopServer() = server.stop()

    private fun press(row: Int) {
        activity.findViewById<View>(row).performClick()
        TestApp.settle()
    }

    @Test
    fun aRowStartsItsIntentAndIsLogged() {
        press(R.id.cma_contact_switchboard_view)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("tel:+1-555-555-0100", intent.dataString)
        // single() requires the press to log exactly one event, with from_contact set to
        // call_switchboard.
        assertEquals("call_switchboard", RecordingAnalytics.events.single().second?.getString("from_contact"))
    }

    @Test
    fun aRowWithNoAppForItShowsTheSnackbar() {
        // With checkActivities on, an intent that no activity resolves throws as on a device, and
        // the screen must show the no-email-client message.
        shadowOf(activity.application).checkActivities(true)
        press(R.id.cma_contact_webmaster_view)
        assertTrue(activity.window.decorView.texts().contains("No Email Client Found"))
    }

    @Test
    fun aWebRowOpensTheWebPageScreenOnItsUrl() {
        press(R.id.cma_contact_perspectives_view)
        assertEquals(R.id.webPageFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        val page = activity.findViewById<WebView>(R.id.web_page_view)
        // The expected URL comes from ContactHandler itself, so the test follows any change to it.
        assertEquals(ContactHandler().perspectivesUrl(), shadowOf(page).lastLoadedUrl)
    }
}

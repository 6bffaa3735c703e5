/*
 * Under Robolectric, starts a test server, launches the app, and checks that the application is
 * ApplicationSubClass and that navigation lands on the home screen.
 */
package org.elvario.thealliance

import androidx.navigation.Navigation
import org.elvario.thealliance.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherStartsTheApplicationAndShowsHome() {
        // Started before launch, and stopped in finally even when an assertion fails.
        val server = TestApp.startServer()
        try {
            val activity = TestApp.launch().get()
            assertTrue(RuntimeEnvironment.getApplication() is ApplicationSubClass)
            val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
            assertEquals(R.id.homeFragment, navController.currentDestination?.id)
            // The primary navigation fragment of the nav host's child manager is the screen on
            // display.
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            assertTrue(host.childFragmentManager.primaryNavigationFragment is HomeFragment)
        } finally {
            server.stop()
        }
    }
}

/*
 * Checks that the contact screen's more-information row opens the about screen, whose pager holds
 * six pages that each load one of AboutUrls' addresses into a WebView. The about fragment is
 * reached as the nav host's primary navigation fragment. The test then moves the ViewPager2 one
 * position at a time, because a page's fragment and its WebView exist only once the pager has made
 * that page.
 */
package org.elvario.thealliance.about

import android.view.View
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.home.chooseMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {
    @Test
    fun moreInformationOpensAboutsSixPagesEachLoadingItsUrl() {
        val server = TestApp.startServer()
        try {
            val activity = TestApp.launch().get()
            activity.chooseMenuItem(R.id.contactFragment)
            activity.findViewById<View>(R.id.cma_contact_moreinfo_view).performClick()
            TestApp.settle()

            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            val about = host.childFragmentManager.primaryNavigationFragment as AboutFragment
            val pager = about.requireView().findViewById<ViewPager2>(R.id.about_pager)
            val loaded = (0 until pager.adapter!!.itemCount).map { position ->
                pager.setCurrentItem(position, false)
                // ViewPager2's fragment adapter tags each page "f" plus its item id, which by
                // default is the position; the wait covers pages that are made only after
                // setCurrentItem.
                TestApp.waitFor { about.childFragmentManager.findFragmentByTag("f$position")?.view != null }
                val page = about.childFragmentManager.findFragmentByTag("f$position")!!.requireView()
                shadowOf(page.findViewById<WebView>(R.id.cma_about_fragment_webview)).lastLoadedUrl
            }
            val urls = AboutUrls()
            assertEquals(
                setOf(urls.allianceUrl, urls.thenNowUrl, urls.withinReachUrl, urls.rescueUrl, urls.greatCommissionUrl, urls.moreUrl),
                loaded.toSet()
            )
            // The set check alone would pass with pages missing. With a size of six, each of the
            // six addresses is loaded by exactly one page, provided the addresses are distinct.
            assertEquals(6, loaded.size)
        } finally {
            server.stop()
        }
    }
}

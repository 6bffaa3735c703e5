/*
 * Wires each home button to a named analytics event and a navigation action. setupListeners maps
 * each button id to an event name and a HomeNavActions destination, and each click logs the name,
 * then navigates. The pray button also writes the prayer url from the injected ContactHandler into
 * the activity's shared view model before it navigates, so the destination finds the url already
 * set.
 */
package org.elvario.thealliance.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.AnalyticsLogger
import org.elvario.thealliance._abstractsAndInterfaces.BaseFragment
import org.elvario.thealliance._abstractsAndInterfaces.NavigationEventLogger
import org.elvario.thealliance.contact.ContactHandler

/**
 * The start screen: one button per [HomeNavActions] action, each press logged before navigating.
 */
class HomeFragment : BaseFragment(), NavigationEventLogger {

    // provides the prayer page URL
    lateinit var contactHandler: ContactHandler

    /**
     * Events logged from this screen are tagged as coming from home.
     */
    override val source = AnalyticsLogger.EventSource.HOME
    /**
     * Lazy, because requireContext fails until the fragment is attached.
     */
    override val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }

    /**
     * Injection has to run before any click reads contactHandler.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ApplicationSubClass).appComponent().injectHome(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun setupListeners() {
        // Each entry pairs a button id with its event name and action. A new entry needs a view
        // with that id in fragment_home; otherwise findViewById returns null and setting the
        // listener throws.
        val buttons = mapOf(
            R.id.home_devotions_button to ("devotions" to HomeNavActions.toDevotionsAction()),
            R.id.home_pray_button to ("pray" to HomeNavActions.toPrayAction()),
            R.id.home_stories_button to ("stories" to HomeNavActions.toStoriesAction()),
            R.id.home_videos_button to ("videos" to HomeNavActions.toVideosAction()),
            R.id.home_churches_button to ("churches" to HomeNavActions.toChurchesAction())
        )
        buttons.forEach { (buttonId, press) ->
            requireView().findViewById<View>(buttonId).setOnClickListener {
                // Logged before navigate is called, so a press is counted even if navigation then
                // throws.
                logNavPress(press.first)
                // The web page screen shows whatever URL the shared model holds.
                if (buttonId == R.id.home_pray_button) {
                    getActivityViewModel("Home").setPageUrl(contactHandler.prayerUrl())
                }
                NavHostFragment.findNavController(this).navigate(press.second)
            }
        }
    }
}

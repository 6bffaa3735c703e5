/*
 * Shows a contact screen whose rows either open an outside app through a view intent or put a page
 * URL into the activity-shared PrimeViewModel and navigate to an in-app web view or about screen.
 * onCreateView injects contactUrls, then sets the analytics instance and the shared view model,
 * and keeps the parent container as the snackbar anchor. The click handlers in setupListeners use
 * those fields and the inflated layout's views, so they depend on onCreateView having run. When no
 * app can handle a link, launchIntent shows a snackbar and records the exception in Crashlytics.
 */
package org.elvario.thealliance.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.android.synthetic.main.content_contact.*
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.ResumeRefreshFragment
import org.elvario.thealliance._abstractsAndInterfaces.AnalyticsLogger
import org.elvario.thealliance._abstractsAndInterfaces.NavigationEventLogger
import org.elvario.thealliance.primeActivity.PrimeViewModel

class ContactFragment : ResumeRefreshFragment(), NavigationEventLogger {

    // used to display snackbar message to the user
    private lateinit var instanceContainer: ViewGroup

    // used for the global FirebaseAnalytics instance
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    // lazily provides the FirebaseAnalytics instance for event logging
    override val analytics by
        lazy {
            // Reads firebaseAnalytics on first access, so nothing may touch analytics
            // before onCreateView assigns it, or it throws UninitializedPropertyAccessException.
            this.firebaseAnalytics
        }

    // data shared with the container activity
    private lateinit var sharedViewModel: PrimeViewModel

    // provides the contact URLs
    lateinit var contactUrls: ContactHandler

    // used to tie an analytics event to this fragment instance
    override val source = AnalyticsLogger.EventSource.CONTACT

    // basic layout inflation, some view linkage, and set some model properties
    // if the container cannot be found throw an exception
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {

        (requireContext().applicationContext as ApplicationSubClass)
            .appComponent()
            .injectContact(this)

        // initialize FirebaseAnalytics global for logging events
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        // Three listeners write a page URL into this shared model before navigating, so it must be
        // assigned before any click can arrive.
        sharedViewModel = getActivityViewModel("Contact Fragment")

        // A null container throws, so this fragment can only be shown inside a parent view. The
        // container is kept as the anchor that uiMessage passes to Snackbar.make.
        container ?: run { throw Exception("Contact Fragment container is empty") }
        instanceContainer = container
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // true would add it to the container twice.
        return inflater.inflate(
            R.layout.content_contact, container, false
        )

    }

    /**
     * The synthetic view references are looked up in the fragment's inflated view, so this must
     * run after onCreateView has returned the layout. The third argument to launchIntent is the
     * analytics event tag for that row.
     */
    override fun setupListeners() {

        cma_contact_give_launcher.setOnClickListener {
            launchIntent(
                contactUrls.giveUrl(),
                "No Web Client Found",
                "give_to_alliance"
            )
        }

        cma_contact_moreinfo_view.setOnClickListener {
            // Only this in-app navigation logs a nav press; the three web-view rows navigate
            // without logging anything.
            logNavPress("about")
            NavHostFragment.findNavController(this).navigate(ContactNavigation.toAboutAction())
        }
        cma_contact_appfeedback_view.setOnClickListener {
            // The URL is set before navigating so the web-view destination finds the new page in
            // the shared model when it opens.
            sharedViewModel.setPageUrl(contactUrls.appFeedbackUrl())
            NavHostFragment.findNavController(this).navigate(ContactNavigation.toWebViewAction())
        }

        cma_contact_trello_launcher.setOnClickListener {
            launchIntent(
                contactUrls.trelloUrl(),
                "No Web Client Found",
                "trello_board"
            )
        }


        cma_contact_switchboard_view.setOnClickListener {
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than
            // placing the call.
            launchIntent(
                "tel:+1-555-555-0100",
                "No Phone Client Found",
                "call_switchboard"
            )
        }
        cma_contact_website_view.setOnClickListener {
            launchIntent(
                contactUrls.websiteUrl(),
                "No Web Client Found",
                "launch_website"
            )
        }

        cma_contact_webmaster_view.setOnClickListener {
            launchIntent(
                "mailto:webmaster@ministry.example",
                "No Email Client Found",
                "email_webmaster"
            )
        }

        cma_contact_perspectives_view.setOnClickListener {
            sharedViewModel.setPageUrl(contactUrls.perspectivesUrl())
            NavHostFragment.findNavController(this).navigate(ContactNavigation.toWebViewAction())
        }

        cma_contact_questions_view.setOnClickListener {
            launchIntent("mailto:receipt@ministry.example", "No Email Client Found", "email_receipts")
        }

        cma_contact_alife_view.setOnClickListener {
            launchIntent("mailto:magazine@ministry.example", "No Email Client Found", "email_alife")

        }

        cma_contact_address_view.setOnClickListener {
            // A geo: URI with a q query is handled by a map app, which searches for the given
            // place.
            launchIntent(
                "geo:0,0?q=40.000000, -100.000000(Example Ministry Headquarters)",
                "No Map Client Found",
                "launch_headquarters_map"
            )
        }
        cma_privacy_policy_view.setOnClickListener {
            sharedViewModel.setPageUrl(contactUrls.privacyPolicyUrl())
            NavHostFragment.findNavController(this).navigate(ContactNavigation.toWebViewAction())
        }
    }

    /**
     * Builds an ACTION_VIEW intent for any URI scheme (http, tel, mailto, geo), and the scheme
     * decides which kind of app handles it.
     */
    private fun launchIntent(externalUrl: String, errorMessage: String, eventTag: String) {
        try {
            // launch the OS client to open the link
            val viewIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl))
            // The event is logged before startActivity, so a press is still counted even when no
            // app is found and the catch block runs.
            logNavPress(eventTag)
            startActivity(viewIntent)
        } catch (e: ActivityNotFoundException) {
            uiMessage(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    override fun uiMessage(
        message: String
    ) {

        // LENGTH_INDEFINITE keeps the message visible until the user taps OK or another snackbar
        // replaces it. The empty action lambda still closes it, because tapping the action
        // dismisses the snackbar.
        Snackbar.make(instanceContainer, message, Snackbar.LENGTH_INDEFINITE)
            .setAction("OK") {
                // remove the snackbar if the user acknowledges the message
            }.apply { show() }
    }


    /**
     * There is nothing to reload on resume; every row's target is read when it is tapped.
     */
    override fun onResumeRefresh() {}

    /**
     * Adds nothing beyond the base class's teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

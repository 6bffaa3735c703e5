/*
 * Each property looks its view up with requireView().findViewById on every read, so nothing is
 * cached, and reading one before the fragment's view exists or after it is destroyed throws
 * IllegalStateException. The properties are non-null Views, so an id that is missing from the
 * current view makes the read throw instead of returning null.
 */
package kotlinx.android.synthetic.main.content_contact

import android.view.View
import androidx.fragment.app.Fragment
import org.elvario.thealliance.R

// The views of layout content_contact by id, as the Kotlin Android Extensions plugin gave them to a
// fragment; valid once the fragment's view is created.
private fun Fragment.find(id: Int): View = requireView().findViewById(id)

/**
 * Repeated reads pay for a new lookup each time, so a caller that uses a view several times can
 * keep it in a local.
 */
val Fragment.cma_contact_give_launcher: View get() = find(R.id.cma_contact_give_launcher)
val Fragment.cma_contact_moreinfo_view: View get() = find(R.id.cma_contact_moreinfo_view)
val Fragment.cma_contact_appfeedback_view: View get() = find(R.id.cma_contact_appfeedback_view)
val Fragment.cma_contact_trello_launcher: View get() = find(R.id.cma_contact_trello_launcher)
val Fragment.cma_contact_switchboard_view: View get() = find(R.id.cma_contact_switchboard_view)
val Fragment.cma_contact_website_view: View get() = find(R.id.cma_contact_website_view)
val Fragment.cma_contact_webmaster_view: View get() = find(R.id.cma_contact_webmaster_view)
val Fragment.cma_contact_perspectives_view: View get() = find(R.id.cma_contact_perspectives_view)
val Fragment.cma_contact_questions_view: View get() = find(R.id.cma_contact_questions_view)
val Fragment.cma_contact_alife_view: View get() = find(R.id.cma_contact_alife_view)
val Fragment.cma_contact_address_view: View get() = find(R.id.cma_contact_address_view)
val Fragment.cma_privacy_policy_view: View get() = find(R.id.cma_privacy_policy_view)

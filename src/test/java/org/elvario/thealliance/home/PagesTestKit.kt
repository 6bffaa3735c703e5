package org.elvario.thealliance.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.primeActivity.MainNavHostActivity
import org.robolectric.fakes.RoboMenu
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Keeps the events the app logs to Firebase Analytics, for the tests that check them. */
@Implements(FirebaseAnalytics::class)
class RecordingAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle?>>()
    }
}

/** The texts of the visible text views under this view, e.g. a snackbar's message. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Chooses an item of the activity's options menu, as built by the activity. */
fun MainNavHostActivity.chooseMenuItem(itemId: Int) {
    val menu = RoboMenu(this)
    onCreateOptionsMenu(menu)
    onOptionsItemSelected(menu.findItem(itemId))
    TestApp.settle()
}

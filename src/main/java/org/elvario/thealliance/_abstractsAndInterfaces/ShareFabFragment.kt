/*
 * Adds a share floating action button to each subclass's shareContainer and makes it open the
 * system chooser with a plain-text ACTION_SEND carrying shareText. onStart inflates and attaches
 * the button once per view and assigns floatingActionButton. onResumeRefresh then sets its click
 * listener, so it must not run before the first onStart.
 */
package org.elvario.thealliance._abstractsAndInterfaces

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.elvario.thealliance.R

abstract class ShareFabFragment : ResumeRefreshFragment() {
    /**
     * Assigned in the first onStart of each view; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var floatingActionButton: FloatingActionButton
    open var shareTitle: String = "Send To"
    abstract val shareText: String

    abstract val shareContainer: ViewGroup

    private fun buildShareIntent(): Intent {
        return Intent().run {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type =  "text/plain"
            return@run this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStart() {
        // Added once to each view: a later start finds it there.
        if (shareContainer.findViewById<View>(R.id.cma_share_fab) == null) {
            layoutInflater.inflate(R.layout.fab_share, shareContainer, false).let {
                shareContainer.addView(it)
                floatingActionButton = it.findViewById(R.id.cma_share_fab)
            }
        }

        super.onStart()
    }

    override fun onResumeRefresh() {
        // shareText and shareTitle are read when the button is tapped, not when the listener is
        // set, so later changes to either are picked up.
        floatingActionButton.setOnClickListener {
            startActivity(Intent.createChooser(buildShareIntent(), shareTitle))
        }
    }


}

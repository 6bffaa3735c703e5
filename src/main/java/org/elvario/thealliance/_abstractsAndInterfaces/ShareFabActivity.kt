package org.elvario.thealliance._abstractsAndInterfaces

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.elvario.thealliance.R

abstract class ShareFabActivity: ReadyActivity() {
    /**
     * The share button that the first onStart added; assigned before onStartReady reads it.
     */
    private lateinit var floatingActionButton: FloatingActionButton

    private fun buildShareIntent(): Intent {
        return Intent().run {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type =  "text/plain"
            return@run this
        }
    }

    /**
     * The default title is what the share chooser shows above the list of apps.
     */
    fun shareTitle(title: String = "Send to"): String { return title }

    abstract val shareText: String

    abstract val shareContainer: ViewGroup

    override fun onStartReady() {
        floatingActionButton.setOnClickListener {
            // createChooser shows the picker on every tap, even when the user has a default app
            // for ACTION_SEND.
            startActivity(Intent.createChooser(buildShareIntent(), shareTitle()))
        }
    }

    override fun onStart() {
        // Inflated unattached, then added to shareContainer by hand, once: a later start finds it there.
        if (shareContainer.findViewById<View>(R.id.cma_share_fab) == null) {
            layoutInflater.inflate(R.layout.fab_share, shareContainer, false).let {
                shareContainer.addView(it)
                floatingActionButton = it.findViewById(R.id.cma_share_fab)
            }
        }

        super.onStart()
    }
}

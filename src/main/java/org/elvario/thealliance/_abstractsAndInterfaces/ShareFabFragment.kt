package org.elvario.thealliance._abstractsAndInterfaces

import android.content.Intent
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.elvario.thealliance.R

abstract class ShareFabFragment : BaseFragment2() {
    /**
     * The lazy delegate captures floatingActionButton on its first read, so later reassignments in
     * onStart are not seen here.
     */
    private val shareFab: FloatingActionButton by lazy { floatingActionButton }
    /**
     * Assigned in onStart; reading it earlier throws UninitializedPropertyAccessException.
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
        layoutInflater.inflate(R.layout.fab_share, shareContainer, false).let {
            shareContainer.addView(it)
            // Looked up in the inflated share layout itself, not the fragment's root view.
            floatingActionButton = it.findViewById(R.id.cma_share_fab)
        }

        super.onStart()
    }

    override fun onResumeRefresh() {
        // The first read of shareFab happens here and fixes which button it refers to.
        shareFab.setOnClickListener {
            startActivity(Intent.createChooser(buildShareIntent(), shareTitle))
        }
    }


}

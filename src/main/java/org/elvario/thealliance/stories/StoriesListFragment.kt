package org.elvario.thealliance.stories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.async.postIfAlive
import app.async.runOnWeakRef
import com.google.android.material.snackbar.Snackbar
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.BaseFragment
import org.elvario.thealliance.injection.ErrorType
import org.elvario.thealliance.injection.HtmlStripper
import org.elvario.thealliance.primeActivity.PrimeViewModel

/**
 * Lists the recent stories; a tapped card opens that story's page in the web page screen.
 */
class StoriesListFragment : BaseFragment() {

    // turns each story's HTML text into the plain text its card shows
    lateinit var htmlStripper: HtmlStripper

    private lateinit var sharedViewModel: PrimeViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ApplicationSubClass).appComponent().injectStoriesList(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        sharedViewModel = getActivityViewModel("Stories List")
        return inflater.inflate(R.layout.fragment_stories_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runOnWeakRef { fragment ->
            // A failed fetch gives null, shown like an empty body.
            val stories = runCatching { StoriesRepository().getRecentStories().execute().body()?.stories }.getOrNull()
            fragment.postIfAlive { it.showStories(stories) }
        }
    }

    private fun showStories(stories: List<StorySingle>?) {
        val list = view?.findViewById<RecyclerView>(R.id.stories_list) ?: return
        if (stories.isNullOrEmpty()) {
            uiMessage(getString(R.string.stories_unavailable, ErrorType.STORIES_RECENT_NETWORK_RESPONSE_NULL))
            return
        }
        stories.forEach { it.text = htmlStripper.htmlToText(it.text).trim() }
        val adapter = StoriesAdapter(stories, sharedViewModel.getPicasso(), true)
        // Runs as the card is tapped, before it navigates, so the web page screen gets this page.
        adapter.selectedStoryLiveData.observe(viewLifecycleOwner) { story ->
            sharedViewModel.getStories().postSingleStory(story)
            sharedViewModel.setPageUrl(story.pageUrl)
        }
        list.adapter = adapter
    }

    override fun uiMessage(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_INDEFINITE).setAction("OK") {}.show()
    }
}

package org.elvario.thealliance.primeActivity

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.picasso.Picasso
import org.elvario.thealliance.stories.StoriesState

class PrimeViewModel : ViewModel() {

    /**
     * Fetched once when the view model is built, so getPicasso returns this same instance every
     * time.
     */
    private val picasso: Picasso = Picasso
        .get()

    /**
     * One StoriesState per view model, and getStories always hands back this same instance, so all
     * callers share its state.
     */
    private val stories = StoriesState()

    private val pageUrl = MutableLiveData<String>()
    /**
     * Typed as LiveData so outside callers can read it but change it only through setPageUrl.
     */
    public val PageUrl: LiveData<String>
        get() = pageUrl

    fun setPageUrl(newUrl: String) {
        pageUrl.setValue(newUrl)
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        // The value is not kept.
    }

    fun getPicasso(): Picasso {
        return picasso
    }

    public fun getStories(): StoriesState {
        return stories
    }

}

package org.elvario.thealliance.primeActivity

import androidx.fragment.app.m_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.c0
import androidx.lifecycle.e0
import androidx.lifecycle.m0
import com.squareup.picasso.Picasso
import org.elvario.thealliance.stories.StoriesState

class PrimeViewModel : m0(), n.a.a.b {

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

    private val imageUrl = e0<String>()
    /**
     * Typed as LiveData so outside callers can read it but change it only through setImageUrl.
     */
    public val ImageUrl: LiveData<String>
        get() = imageUrl

    init {
        c0<Any>()
    }

    fun setImageUrl(newUrl: String) {
        imageUrl.m(newUrl)
    }

    fun setFragmentManager(fragmentManager: m_2) {
        // The value is not kept.
    }

    fun getPicasso(): Picasso {
        return picasso
    }

    public fun getStories(): StoriesState {
        return stories
    }

}

/*
 * Holds stories screen state: a selected index, a one-item list of default stories, a ready flag,
 * and a private LiveData set by postSingleStory.
 */
package org.elvario.thealliance.stories

import androidx.lifecycle.MutableLiveData

class StoriesState {
    var selectedIndex: Int = 0

    // Starts with a single placeholder story.
    val stories: List<StorySingle> = run {
        val stories: MutableList<StorySingle> = ArrayList(1)
        for (i in 0..0) {
            stories.add(StorySingle())
        }
        stories
    }

    private val selectedStory: MutableLiveData<StorySingle> = MutableLiveData()

    fun postSingleStory(singleStory: StorySingle) {
        // setValue must run on the main thread, unlike postValue.
        selectedStory.setValue(singleStory)
    }
    var ready: Boolean = true

}

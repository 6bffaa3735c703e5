/*
 * Shows a fixed list of stories in a RecyclerView, one data-bound story card per item. Each bind
 * sets the card's story, loads its cover image through the supplied Picasso instance, and attaches
 * a click handler. A click publishes that story through selectedStoryLiveData. When
 * navigateOnClick is set, it also navigates from the clicked view to the single-story destination.
 */
package org.elvario.thealliance.stories

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import org.elvario.thealliance.R
import org.elvario.thealliance.databinding.CardStoryBinding

class StoriesAdapter internal constructor(private val stories: List<StorySingle>, private val picasso: Picasso, private val navigateOnClick: Boolean) :
        RecyclerView.Adapter<StoriesAdapter.StoryViewHolder>() {

    /**
     * Set only from card clicks, so observers get nothing until the first click and then the most
     * recently clicked story.
     */
    private val selectedStory: MutableLiveData<StorySingle> = MutableLiveData()
    val selectedStoryLiveData: LiveData<StorySingle> get() = selectedStory

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CardStoryBinding> (
                layoutInflater,
                R.layout.card_story,
                parent,
                false)
        return StoryViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return stories.size
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val story = stories[position]
        holder.binding.story = story

        // Each bind replaces the previous listener, so a recycled card always selects the story at
        // its current position.
        holder.binding.storyCard.setOnClickListener {
            selectedStory.setValue(story)
            if (navigateOnClick) {
                it?.let {
                    Navigation.findNavController(it)?.navigate(R.id.toSingleStory)
                }
            }
        }

        picasso
                .load(Uri.parse(story.imageUrl))
                .placeholder(R.drawable.no_cover_image)
                .into(holder.binding.coverImage)
    }

    class StoryViewHolder(val binding: CardStoryBinding) : RecyclerView.ViewHolder(binding.root)
}

package org.elvario.thealliance.devotions.tozer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import javax.inject.Inject
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance.databinding.CardDevotionBinding
import org.elvario.thealliance.injection.ViewModelFactory

class TozerCardFragment : Fragment() {


    private lateinit var viewModel: TozerCardViewModel


    @Inject lateinit var viewModelFactory: ViewModelFactory<TozerCardViewModel>


    /**
     * Bind the tozer object from the viewModel to the card view whenever it is provided,
     * and load the cover image of its book.
     *
     * @param view the inflated card view holding the data binding
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The view was inflated through data binding in onCreateView, so this recovers that
        // binding; a null result skips all binding.
        val cardView = DataBindingUtil.bind<CardDevotionBinding>(view)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment lives on.
        viewModel.tozerLiveData.observe(viewLifecycleOwner, Observer { tozer ->
            cardView?.let {
                it.tozer = tozer
                Picasso.get().load(coverResourceFor(tozer.bookslug)).into(it.cover)
            }
        })

    }

    /**
     * Injection and view model setup must happen here, because onViewCreated runs afterwards and
     * reads viewModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initiate dependency injection
        (requireContext().applicationContext as ApplicationSubClass).mainSubcomponent.injectTozerCard(this)
        // assign the view model
        viewModel = ViewModelProvider(this, viewModelFactory).get(TozerCardViewModel::class.java)
        // request database to find and provide devotion object to viewModel.
        arguments?.let {
            // Without the key no request is made, so the view model stays at id 0 and emits an
            // empty Tozer.
            if(it.containsKey(CARD_ARGS_TOZER_KEY))
                viewModel.requestTozer(it.getInt(CARD_ARGS_TOZER_KEY))
        }

        // bind data with the view in the onViewCreated method.
        val cardView = DataBindingUtil.inflate<CardDevotionBinding>(
            inflater,
            R.layout.card_devotion, container, false)

        return cardView.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Map a book's slug to its cover drawable, or to the placeholder cover if it has none.
     */
    private fun coverResourceFor(bookSlug: String): Int {
        // Slugs must match exactly; any unknown or changed slug falls back to the placeholder
        // cover.
        return when (bookSlug) {
            "rut--rot-or-revival" -> R.drawable.rut_rot_or_revival
            "the-warfare-of-the-spirit" -> R.drawable.the_warfare_of_the_spirit
            "the-set-of-the-sail" -> R.drawable.the_set_of_the_sail
            "the-divine-conquest" -> R.drawable.the_divine_conquest
            "that-incredible-christian" -> R.drawable.that_incredible_christian
            "renewed-day-by-day" -> R.drawable.renewed_day_by_day
            "the-size-of-the-soul" -> R.drawable.the_size_of_the_soul
            "the-next-chapter-after-the-last" -> R.drawable.the_next_chapter_after_the_last
            "renewed-day-by-day-volume-ii" -> R.drawable.renewed_day_by_day_volume_ii
            "the-knowledge-of-the-holy" -> R.drawable.the_knowledge_of_the_holy
            "jesus--our-man-in-glory" -> R.drawable.jesus_our_man_in_glory
            "we-travel-an-appointed-way" -> R.drawable.we_travel_an_appointed_way
            else -> R.drawable.no_cover_image
        }
    }

    companion object Factory {
        /**
         * Shared by newInstance and onCreateView, so both must use this constant.
         */
        const val CARD_ARGS_TOZER_KEY = "tozer_id"

        /**
         * Create a new Fragment with a bundled instruction to find the devotion it's supposed
         * to display.
         *
         * @param devotionId - the id of the tozer devotion to display
         * @return - the new fragment
         */
        fun newInstance(devotionId: Int): TozerCardFragment {
            val bundle = Bundle()
            bundle.putInt(CARD_ARGS_TOZER_KEY, devotionId)
            return TozerCardFragment().apply {
                arguments = bundle
            }
        }
    }
}

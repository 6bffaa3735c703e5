package org.elvario.thealliance.devotions.tozer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.ShareFabFragment
import org.elvario.thealliance.injection.ViewModelFactory
import org.elvario.thealliance.repository.TozerConfig

/**
 * The week of devotions: one card per id of the TozerViewModel, paged with a seek bar as bookmark.
 */
class TozerFragment : ShareFabFragment(), TozerView {

    @Inject lateinit var viewModelFactory: ViewModelFactory<TozerViewModel>

    @Inject lateinit var tozerConfig: TozerConfig

    private lateinit var viewModel: TozerViewModel

    private lateinit var pager: ViewPager2

    private lateinit var seekBar: SeekBar

    private lateinit var bookmark: TextView

    private val tozerBinder = TozerBinder()

    override val shareText: String
        get() = tozerConfig.url

    override val shareContainer: ViewGroup
        get() = requireView() as ViewGroup

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ApplicationSubClass).mainSubcomponent.injectTozer(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelFactory).get(TozerViewModel::class.java)
        return inflater.inflate(R.layout.fragment_tozer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pager = view.findViewById(R.id.cma_tozer_pager)
        seekBar = view.findViewById(R.id.cma_tozer_seek_bar)
        bookmark = view.findViewById(R.id.cma_tozer_bookmark)
        pager.adapter = TozerPagerAdapter(this)

        tozerBinder.bindLifecycle(viewLifecycleOwner, viewModel, this)
        pager.registerOnPageChangeCallback(tozerBinder.viewPagerCallback)
        seekBar.setOnSeekBarChangeListener(tozerBinder.seekBarChangeListener)
    }

    /** One card per id; the seek bar spans the same pages. */
    override fun setVerses(verses: List<Int>) {
        (pager.adapter as TozerPagerAdapter).tozerList = verses
        pager.adapter?.notifyDataSetChanged()
        seekBar.max = verses.size - 1
    }

    /** The page shown is the view model's current position. */
    override fun setPageIndex(pageIndex: Int) {
        viewModel.intLiveData.value = pageIndex
    }

    /** Move the seek bar and the pager to the bookmarked page, and label it. */
    override fun setBookmark(dateValue: Int) {
        seekBar.progress = dateValue
        pager.currentItem = dateValue
        bookmark.text = getString(R.string.tozer_bookmark, dateValue + 1, pager.adapter?.itemCount ?: 0)
    }

    /** The label shrinks as the page scrolls away and is full size on a settled page. */
    override fun setTextSize(textSize: Float) {
        bookmark.textSize = BOOKMARK_TEXT_SIZE * (1 - textSize)
    }

    companion object {
        /** The bookmark label's size in sp, as in fragment_tozer. */
        const val BOOKMARK_TEXT_SIZE = 18f
    }
}

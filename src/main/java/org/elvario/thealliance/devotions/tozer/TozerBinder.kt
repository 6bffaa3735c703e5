package org.elvario.thealliance.devotions.tozer

import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import org.elvario.thealliance._abstractsAndInterfaces.LifecycleBinder
import org.elvario.thealliance._abstractsAndInterfaces.Marker

/**
 * Bind the TozerViewModel's data and the page and seek bar listeners to a TozerView.
 */
class TozerBinder : LifecycleBinder {

    /** Forwards page scrolls and selections to the TozerView. */
    lateinit var viewPagerCallback: ViewPager2.OnPageChangeCallback
    /** Forwards seek bar progress to the TozerView as its bookmark. */
    lateinit var seekBarChangeListener: SeekBar.OnSeekBarChangeListener

    /**
     * The two listeners are created here but not attached; reading them before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun bindLifecycle(
        owner: LifecycleOwner,
        viewModel: ViewModel,
        callbacks: Marker
    ) {

        // Both casts throw ClassCastException unless a TozerViewModel and a TozerView are passed.
        val tozerViewModel = viewModel as TozerViewModel
        val tozerView = callbacks as TozerView

        // pass the id list on to the view
        tozerViewModel.idList.observe(
            owner, Observer { tozerView.setVerses(it) }
        )

        // pass the current position on to the view as its bookmark
        tozerViewModel.intLiveData.observe(
            owner, Observer { tozerView.setBookmark(it) }
        )

        // forward the scroll offset and the selected page to the view
        viewPagerCallback = object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int ) {
                // positionOffset is the fraction scrolled from position toward the next page, from
                // 0 up to but not including 1.
                tozerView.setTextSize(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                tozerView.setPageIndex(position)
            }
        }

        seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progressValue: Int,
                fromUser: Boolean
            ) {
                // Fires for user drags and programmatic changes alike, since fromUser is not
                // checked; intLiveData also sets the bookmark.
                tozerView.setBookmark(progressValue)
            }
            override fun onStartTrackingTouch(sb: SeekBar?) { /* ignore */ }
            override fun onStopTrackingTouch(sb: SeekBar?) { /* ignore */ }
        } // end anonymous object
    }
}

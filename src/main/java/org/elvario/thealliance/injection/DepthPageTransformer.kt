package org.elvario.thealliance.injection

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {
    /**
     * Smallest scale, reached when the page is fully off to the right (position 1).
     */
    private val MIN_SCALE = 0.75f

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width

        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.alpha = 0f
            }
            position <= 0 -> { // [-1,0]
                // Use the default slide transition when moving to the left page
                page.alpha = 1f
                page.translationX = 0f
                // Z runs from 0 to 1 here, while the right-hand page sits between -2 and -1, so
                // this page always draws on top.
                page.translationZ = position + 1
                page.scaleX = 1f
                page.scaleY = 1f
            }
            // Pages in (0,1] stay in place while shrinking and fading behind the page above them.
            position <= 1 -> { // (0,1]
                // Fade the page out.
                page.alpha = 1 - position

                // Counteract the default slide transition
                page.translationX = pageWidth * -position

                // Move it behind the left page
                page.translationZ = position - 2

                // Scale the page down (between MIN_SCALE and 1)
                val scaleFactor = (MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position)))
                // Example: position 0.5 gives 0.75 + 0.25 × 0.5 = 0.875, and position 1 gives
                // 0.75.
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.alpha = 0f
            }
        }
    }
}

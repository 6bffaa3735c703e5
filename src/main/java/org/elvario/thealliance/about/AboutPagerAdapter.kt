/*
 * Gives a ViewPager2 one AboutPageFragment per URL in the given array, in array order, so the page
 * count is the array length.
 */
package org.elvario.thealliance.about

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AboutPagerAdapter(fragment: Fragment, aboutPagesArray: Array<String>): FragmentStateAdapter(fragment) {
    private val pages: Array<String> = aboutPagesArray
    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        return AboutPageFragment.newInstance(pages[position])
    }

}

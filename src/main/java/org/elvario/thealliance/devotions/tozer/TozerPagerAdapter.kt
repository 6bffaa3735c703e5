package org.elvario.thealliance.devotions.tozer

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Create the Fragment that are inside the ViewPager based on the Tozer request arguments
 *
 * @property tozerList ids of the tozer devotions to page through
 * @constructor - set the hosting Fragment and list of tozer ids
 */
class TozerPagerAdapter(fragment: Fragment, var tozerList: List<Int> = emptyList()): FragmentStateAdapter(fragment) {

  /**
   * Create the card fragment for the tozer id at the given position.
   *
   * @param position the index inside tozerList
   * @return a TozerCardFragment for that id
   */
  override fun createFragment(position: Int): Fragment {
    // position must be below tozerList.size; each page receives only the id and loads its devotion
    // itself.
    return TozerCardFragment.newInstance(tozerList[position])
  }

  /**
   * Get the size of the list to know the end of the tozerList
   *
   * @return tozerList.size
   */
  override fun getItemCount(): Int {
    // An empty list yields no pages.
    return tozerList.size
  }
}

/*
 * Shows the about section as a ViewPager2 of web pages. onAttach injects AboutUrls through the app
 * component, and onViewCreated turns those urls into a fixed six-page array that it hands to
 * AboutPagerAdapter along with a DepthPageTransformer.
 */
package org.elvario.thealliance.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.BaseFragment
import org.elvario.thealliance.injection.DepthPageTransformer

/**
 * The about pages, one web page each, paged with a depth transition.
 */
class AboutFragment : BaseFragment() {

    lateinit var aboutUrls: AboutUrls

    /**
     * Injection runs here so that aboutUrls is set before onViewCreated reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ApplicationSubClass).appComponent().injectAbout(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Array order is page order, so allianceUrl is page 0 and moreUrl is page 5.
        val pages = with(aboutUrls) {
            arrayOf(allianceUrl, thenNowUrl, withinReachUrl, rescueUrl, greatCommissionUrl, moreUrl)
        }
        view.findViewById<ViewPager2>(R.id.about_pager).apply {
            adapter = AboutPagerAdapter(this@AboutFragment, pages)
            setPageTransformer(DepthPageTransformer())
        }
    }
}

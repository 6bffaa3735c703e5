/*
 * Reads the parent name, id and subcategories from the intent, indexes them with
 * CategoryVideoIndex and shows its videosByName in a tabbed pager.
 */
package org.elvario.thealliance.videos.categories

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance.injection.HtmlStripper

/**
 * The videos of one category: a tab per direct subcategory (or one for the category itself), with
 * the extras CategoryChildrenLauncher puts in.
 */
class VideosCategoryChildrenActivity : AppCompatActivity() {

    /**
     * Set by the injectVideosCategory call in onCreate; reading it earlier throws.
     */
    lateinit var formatter: HtmlStripper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ApplicationSubClass).appComponent().injectVideosCategory(this)
        setContentView(R.layout.activity_videos_category_children)

        // The !! makes a launch without parentName fail here with a NullPointerException.
        val parentName = intent.getStringExtra("parentName")!!
        title = formatter.htmlToText(parentName)

        // A missing extra yields null, and the cast to a non-null list then throws.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val children = intent.getSerializableExtra("videoCagtegoryChildren") as ArrayList<VideoCategory>
        val index = CategoryVideoIndex(intent.getIntExtra("parentId", 0), parentName, children)

        val pager = findViewById<ViewPager>(R.id.cma_videos_category_children_pager)
        pager.adapter = VideoCategoryPagerAdapter(supportFragmentManager, index.videosByName)
        // setupWithViewPager builds one tab per pager page from the adapter's page titles.
        findViewById<TabLayout>(R.id.cma_videos_category_children_tabs).setupWithViewPager(pager)
    }
}

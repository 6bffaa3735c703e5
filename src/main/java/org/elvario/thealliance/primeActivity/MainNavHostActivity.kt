/*
 * Hosts the app's navigation graph and ties the action bar to it. onCreate injects dependencies,
 * sets the layout, hands the fragment manager to PrimeViewModel, connects the action bar to the
 * nav controller and launches a site check in the activity's lifecycle scope. Menu items navigate
 * to the destination that shares the item's id, after the item's resource name is logged.
 */
package org.elvario.thealliance.primeActivity

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.async.tagFor
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import org.elvario.thealliance.ApplicationSubClass
import org.elvario.thealliance.R
import org.elvario.thealliance._abstractsAndInterfaces.AnalyticsLogger.EventSource
import org.elvario.thealliance._abstractsAndInterfaces.BaseActivity
import org.elvario.thealliance._abstractsAndInterfaces.NavigationEventLogger
import org.elvario.thealliance.siteCheck.SiteCheckRepository

/**
 * The launcher: hosts the navigation graph under the action bar, whose menu leads to contact and
 * about, and checks the site for new content at start.
 */
class MainNavHostActivity : BaseActivity(), NavigationEventLogger {

    lateinit var siteCheckRepository: SiteCheckRepository

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override val source = EventSource.MENU
    override val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ApplicationSubClass).mainSubcomponent.injectMainNavHost(this)
        setContentView(R.layout.activity_main_nav_host)
        ViewModelProvider(this).get(PrimeViewModel::class.java).setFragmentManager(supportFragmentManager)

        // Works only after setContentView, which creates the NavHostFragment from the layout.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // When up cannot move within the graph, the fallback listener hands the press to the
        // activity's default up handling.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener(FunctionConditionAdapter { super.onSupportNavigateUp() })
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // The check runs in the activity's lifecycle scope, and its exceptions are logged rather
        // than thrown, so a failed check leaves the activity running.
        lifecycleScope.launch {
            try {
                siteCheckRepository.fetchSiteCheck()
            } catch (e: Exception) {
                Log.e(MainNavHostActivity::class.java.tagFor(), "Site check failed", e)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Logs the item's resource entry name; for example, an item whose id is named contact logs
        // contact.
        logNavPress(resources.getResourceEntryName(item.itemId))
        // onNavDestinationSelected navigates only when the item's id matches a destination in the
        // graph; otherwise the default handling decides the result.
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item)
    }

    /**
     * Goes up within the graph, or to the fallback set in onCreate when the graph has nowhere to
     * go up to.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration)
}

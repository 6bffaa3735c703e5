/*
 * Drives the churches-nearby screen from the home button, with Firebase Analytics shadowed by
 * RecordingAnalytics so logged events can be read back. Each test starts the API server and the
 * app in start. Then open answers the location permission, finds ChurchesNearbyFragment as the nav
 * host's primary fragment and captures its GoogleMap through getMapAsync. Assertions poll the
 * map's markers through TestApp.waitFor. Before opening, a test may give the device a position as
 * the shadow LocationManager's last known GPS fix. The cases are a refused permission, a found and
 * a missing location, a moved camera, and the church sheet opened from an info window.
 */
package org.elvario.thealliance.churchesNearby

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.elvario.thealliance.R
import org.elvario.thealliance.TestApp
import org.elvario.thealliance.home.RecordingAnalytics
import org.elvario.thealliance.home.texts
import org.elvario.thealliance.primeActivity.MainNavHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.ApiStandIn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingAnalytics::class])
class ChurchesNearbyTest {
    private val manhattan = LatLng(40.7128, -74.0060)
    /**
     * The fallback spot is read from ChurchesNearbyLocation itself, so the tests follow whatever
     * coordinates it holds.
     */
    private val home = ChurchesNearbyLocation().let { LatLng(it.latitude, it.longitude) }
    private lateinit var server: ApiStandIn
    private lateinit var app: ActivityController<MainNavHostActivity>
    private lateinit var activity: MainNavHostActivity
    private lateinit var fragment: ChurchesNearbyFragment
    /**
     * Assigned by the getMapAsync callback in open, and read by every assertion on markers and
     * camera.
     */
    private lateinit var map: GoogleMap

    @Before
    fun start() {
        server = TestApp.startServer()
        app = TestApp.launch()
        activity = app.get()
    }

    @After
    fun stop() = server.stop()

    /** Opens the screen from home; the location permission is answered [granted]. */
    private fun open(granted: Boolean) {
        // The events list lives in a companion object shared by all tests, so it is cleared here;
        // churchEvents then sees only what this opening logs.
        RecordingAnalytics.events.clear()
        // The permission is granted before the click, so the screen finds it already held.
        if (granted) shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.findViewById<View>(R.id.home_churches_button).performClick()
        TestApp.settle()
        if (!granted) {
            // When the permission is refused, the screen's last request is answered by hand with
            // PERMISSION_DENIED. The request's own code and permissions are passed back so the
            // activity routes the result to the asking handler.
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fragment = host.childFragmentManager.primaryNavigationFragment as ChurchesNearbyFragment
        (fragment.childFragmentManager.findFragmentById(R.id.churches_map) as SupportMapFragment).getMapAsync { map = it }
    }

    /** The events logged from this screen: name and text. */
    private fun churchEvents() = RecordingAnalytics.events.mapNotNull { (name, params) -> params?.getString("from_churches")?.let { name to it } }

    /**
     * Marker titles as a set, so order is ignored and titles().size counts distinct titles.
     */
    private fun titles() = map.markers.map { it.title }.toSet()

    private fun deviceAt(latLng: LatLng) {
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = latLng.latitude; longitude = latLng.longitude; time = 1 }
        // Only the last known GPS fix is set, so the screen can read the device's position only
        // from that fix.
        shadowOf(activity.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /**
     * The progress view's visibility, compared with View.GONE or View.VISIBLE by the tests.
     */
    private fun progress() = fragment.requireView().findViewById<View>(R.id.churches_progress).visibility

    @Test
    fun permissionRefusedShowsTheDefaultSpotsChurchesAndAsksNoLocation() {
        // The device has a fix, but the permission is refused. The screen must ignore the fix,
        // keep the camera on the fallback spot and leave My Location off.
        deviceAt(manhattan)
        open(granted = false)
        // Ten markers is what the API server returns around the fallback spot.
        assertTrue(TestApp.waitFor { titles().size == 10 })
        assertTrue("Union Alliance Church" in titles())
        assertEquals(home, map.cameraPosition.target)
        assertFalse(map.isMyLocationEnabled)
        assertEquals(View.GONE, progress())
    }

    @Test
    fun aDeviceLocationMovesTheCameraAndSearchesThere() {
        deviceAt(manhattan)
        open(granted = true)
        // Waiting for a church by name, not by count, shows the search ran around the device's
        // position rather than the fallback one.
        assertTrue(TestApp.waitFor { "Lower Manhattan Alliance Church" in titles() })
        assertEquals(manhattan, map.cameraPosition.target)
        assertTrue(map.isMyLocationEnabled)
    }

    @Test
    fun noDeviceLocationIsLoggedAndShowsProgress() {
        // With no deviceAt call there is no last known fix. The screen logs one app_error with a
        // count of 1 and leaves its progress view showing.
        open(granted = true)
        TestApp.settle()
        assertEquals(
            listOf("app_error" to "Fused Location provider returned NULL - count: 1"), churchEvents())
        assertEquals(View.VISIBLE, progress())
    }

    @Test
    fun theCameraSettlingElsewhereSearchesThere() {
        open(granted = false)
        assertTrue(TestApp.waitFor { titles().size == 10 })
        // Moving the camera starts a new search at the new target, which shows when a Manhattan
        // church appears among the markers.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(manhattan, 11f))
        assertTrue(TestApp.waitFor { "Lower Manhattan Alliance Church" in titles() })
    }

    @Test
    fun anInfoWindowOpensTheChurchSheetWithItsIntents() {
        open(granted = false)
        assertTrue(TestApp.waitFor { titles().size == 10 })
        val marker = map.markers.first { it.title == "Union Alliance Church" }
        // A marker click and then an info-window click log one event each, and both carry the same
        // church text.
        map.clickMarker(marker)
        map.clickInfoWindow(marker)
        TestApp.settle()
        assertEquals(
            listOf("church_marker_click", "church_info_click").map { it to "Union Alliance Church - 101" }, churchEvents())

        // single() fails if the sheet was not shown or was shown twice.
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<ChurchBottomSheet>().single().requireView()
        assertEquals(
            listOf("Union Alliance Church", "(908) 555-0101", "office@unionalliance.example",
                "https://unionalliance.example", "1 Morris Ave, Union, NJ 07083"),
            sheet.texts())
        val actions = listOf(R.id.church_sheet_phone_action, R.id.church_sheet_email_action,
            R.id.church_sheet_website_action, R.id.church_sheet_address_action)
        // Each action is clicked in turn and the next started activity's data is read.
        // nextStartedActivity removes what it returns, so every click is read on its own, and an
        // action that starts nothing gives null.
        val started = actions.map { sheet.findViewById<View>(it).performClick(); shadowOf(activity).nextStartedActivity?.dataString }
        // Directions start only once Google Maps is there to take them.
        assertEquals(listOf("tel:(908) 555-0101", "mailto:office@unionalliance.example", "https://unionalliance.example", null), started)

        val maps = ComponentName("com.google.android.apps.maps", "Maps")
        // Registering an activity that takes VIEW intents with the google.navigation scheme makes
        // the address action resolvable, so the second click starts directions.
        shadowOf(activity.packageManager).addActivityIfNotPresent(maps)
        shadowOf(activity.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.navigation") })
        sheet.findViewById<View>(R.id.church_sheet_address_action).performClick()
        val directions = shadowOf(activity).nextStartedActivity
        // The directions intent carries the church's coordinates and is aimed at the maps package,
        // as checked below.
        assertEquals("google.navigation:q=40.6976,-74.2632&mode=d", directions.dataString)
        assertEquals("com.google.android.apps.maps", directions.`package`)

        // Turning the screen makes the sheet again, for the same church.
        val host = app.recreate().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // recreate builds a new activity and fragment tree, and settling lets the restored sheet
        // attach before it is looked up.
        TestApp.settle()
        // The sheet is looked up under the new tree's fragment, because the fragment field still
        // holds the destroyed one.
        val again = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ChurchBottomSheet>()
        assertEquals(listOf("Union Alliance Church", "(908) 555-0101"), again.single().requireView().texts().take(2))
    }
}

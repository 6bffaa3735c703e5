/*
 * Connects a GoogleMap to ChurchesNearbyViewModel's LiveData and the view's callbacks.
 * bindLifecycle must run first, because it assigns the lateinit fields that requestLocation,
 * findChurch and defaultsLazy read. Granted permission leads to requestLocation, which writes
 * locationLiveData. That value moves the camera and drives the church list fetch. When the camera
 * stops moving, its target is written back to the view model as currentLatLng and
 * locationLiveData, so the view model's granted and currentLatLng fields are shared state between
 * the listeners and requestLocation.
 */
package org.elvario.thealliance.churchesNearby

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.elvario.thealliance._abstractsAndInterfaces.Marker
import com.google.firebase.analytics.FirebaseAnalytics
import org.elvario.thealliance._abstractsAndInterfaces.AnalyticsLogger.EventSource
import org.elvario.thealliance._abstractsAndInterfaces.LifecycleBinder
import com.google.android.gms.maps.model.Marker as MapMarker

class ChurchMapPresenter(
    private val googleMap: GoogleMap,
    private val firebaseInstance: FirebaseAnalytics
) : LifecycleBinder, ChurchEventLogger {

    private lateinit var churchMapCallbacks: ChurchesNearbyView
    private lateinit var churchesNearbyViewModel: ChurchesNearbyViewModel
    /**
     * Evaluated on first use, so touching it before bindLifecycle assigns churchesNearbyViewModel
     * throws UninitializedPropertyAccessException.
     */
    private val defaultsLazy by lazy { churchesNearbyViewModel.defaults }
    /**
     * Ids that already have a marker. The set lives as long as the presenter, so a church that
     * appears in several lists gets one marker.
     */
    private val markedChurchIds = mutableSetOf<String>()
    override val source: EventSource = EventSource.CHURCHES
    override val analytics: FirebaseAnalytics
        get() = firebaseInstance

    override fun bindLifecycle(
        owner: LifecycleOwner,
        viewModel: ViewModel,
        callbacks: Marker
    ) {

        var lastLatLng = LatLng(0.0, 0.0)
        // Counts null location reports since this bindLifecycle call and appears in each logged
        // error.
        var nullCount = 0

        // These casts throw ClassCastException if the caller passes other view model or callback
        // types.
        churchesNearbyViewModel = viewModel as ChurchesNearbyViewModel
        churchMapCallbacks = callbacks as ChurchesNearbyView

        churchesNearbyViewModel.permissionLiveData.observe(owner, Observer { hasPermission ->
            if (hasPermission) {
                requestLocation()
            } else {
                churchMapCallbacks.hideProgress()
            }
        })

        churchesNearbyViewModel.locationLiveData.observe(owner, Observer { latLng ->
            if (latLng != googleMap.cameraPosition.target) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultsLazy.zoom))
            }
            if (latLng != lastLatLng) {
                lastLatLng = latLng
            }
        })

        churchesNearbyViewModel.nullLocationLiveData.observe(owner, Observer { isNull ->
            if (isNull) {
                nullCount++
                logAppError("Fused Location provider returned NULL - count: $nullCount")
                churchMapCallbacks.showProgress()
            }
        })

        // Markers are added for every emitted list, once for each church; existing markers stay,
        // so an open info window stays open.
        churchesNearbyViewModel.churchList.observe(owner, Observer { list ->
            list.churches.forEach { church ->
                if (markedChurchIds.add(church.id)) googleMap.addMarker(church.markerOptions())
            }
        })

        // Each idle also re-triggers the church list fetch, because churchList is switched on
        // locationLiveData.
        googleMap.setOnCameraIdleListener {
            churchesNearbyViewModel.granted = true
            churchesNearbyViewModel.currentLatLng = googleMap.cameraPosition.target
            churchesNearbyViewModel.locationLiveData.value = googleMap.cameraPosition.target
        }

        // Does nothing when no loaded church matches the marker.
        googleMap.setOnInfoWindowClickListener { marker ->
            findChurch(marker)?.let { church ->
                logChurchInfoClick(church.name, church.id)
                churchMapCallbacks.showChurch(church)
            }
        }

        googleMap.setOnMarkerClickListener {marker ->
            findChurch(marker)?.let { church ->
                logChurchMarkerClick(church.name, church.id)
            }
            // Returning false leaves the map's default marker handling (centering and opening the
            // info window) in place.
            return@setOnMarkerClickListener false
        }
    }

    /**
     * A marker matches the church whose marker options title equals the marker title. The result is
     * null while no list is loaded or when nothing matches.
     */
    private fun findChurch(marker: MapMarker) =
        churchesNearbyViewModel.churchList.value?.churches?.firstOrNull { marker.title == it.markerOptions().title }


    /**
     * Uses the client's last known location. A null result sets nullLocationLiveData, which makes
     * the observer log an error and show progress.
     */
    fun requestLocation() {
        churchMapCallbacks.getLocationClient().lastLocation.addOnSuccessListener { location ->
            location?.let {
                googleMap.isMyLocationEnabled = true
                churchesNearbyViewModel.nullLocationLiveData.value = false
                // The device location wins only while no camera idle has happened, or while the
                // stored center is still (0,0) or the default point. For example, with granted
                // true and currentLatLng (10,20), the map stays at (10,20) and the device fix is
                // ignored.
                if (!churchesNearbyViewModel.granted || churchesNearbyViewModel.currentLatLng == LatLng(
                        0.0,
                        0.0
                    ) || churchesNearbyViewModel.currentLatLng == LatLng(
                        defaultsLazy.latitude,
                        defaultsLazy.longitude
                    )
                ) {
                    churchesNearbyViewModel.locationLiveData.value = LatLng(it.latitude, it.longitude)
                } else {
                    churchesNearbyViewModel.locationLiveData.value = churchesNearbyViewModel.currentLatLng
                }
            } ?: run {
                churchesNearbyViewModel.nullLocationLiveData.value = true
                // Without a fix, falls back to a stored center once a camera idle has recorded
                // one.
                if (churchesNearbyViewModel.granted && churchesNearbyViewModel.currentLatLng != LatLng(0.0, 0.0)) {
                    churchesNearbyViewModel.locationLiveData.value = churchesNearbyViewModel.currentLatLng
                }
            }
        }
    }
}

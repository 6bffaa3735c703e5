/*
 * Holds location state that the presenter reads and writes. Because it is a ViewModel, granted and
 * currentLatLng survive configuration changes. The location starts at the defaults' point, so the
 * first church list is fetched for that point.
 */
package org.elvario.thealliance.churchesNearby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng

class ChurchesNearbyViewModel(
    private val churchesNearbyRepository: ChurchesNearbyRepository,
    val defaults: ChurchesNearbyLocation
) : ViewModel() {

    var granted = false
    var currentLatLng = LatLng(0.0, 0.0)
    val permissionLiveData by lazy { MutableLiveData(false) }
    val locationLiveData by lazy { MutableLiveData(LatLng(defaults.latitude, defaults.longitude)) }
    val nullLocationLiveData by lazy { MutableLiveData(false) }

    /**
     * Each new location returns a fresh repository LiveData, and switchMap stops forwarding the
     * previous one, so a late result for an older location is dropped.
     */
    val churchList: LiveData<ChurchList> = Transformations.switchMap(locationLiveData) { liveLatLng ->
        churchesNearbyRepository.fetchUpdatedChurchList(liveLatLng)
    }
}

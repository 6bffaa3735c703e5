package org.elvario.thealliance.churchesNearby

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * One church of the nearby search. Its map marker is titled with its name, which is how the
 * presenter finds the church of a tapped marker.
 */
class ChurchSingle(
    val id: String = "",
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val website: String = "",
    val address: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) : java.io.Serializable {
    fun markerOptions(): MarkerOptions = MarkerOptions().position(LatLng(latitude, longitude)).title(name)
}

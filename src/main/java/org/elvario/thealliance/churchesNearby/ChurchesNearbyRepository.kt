/*
 * Fetches churches around a point as a LiveData that emits exactly once. Any exception is logged
 * with its cause and message, and a default-constructed ChurchList is emitted instead, so
 * observers always receive a value.
 */
package org.elvario.thealliance.churchesNearby

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.android.gms.maps.model.LatLng

class ChurchesNearbyRepository(
    private val churchWebApi: ChurchApi,
    private val churchUrls: ChurchesNearbyPath
) {

    fun fetchUpdatedChurchList(latLng: LatLng): LiveData<ChurchList> = liveData {
        var list = ChurchList()
        try {
            // Runs inside the liveData coroutine, so it starts only once the result has an active
            // observer.
            list = churchWebApi.searchChurches(churchUrls.path,
                12,
                25,
                latitude = latLng.latitude,
                longitude = latLng.longitude)
        } catch (e: Exception) {
            Log.e(
                ChurchesNearbyViewModel::class.simpleName,
                "Exception getting church list: ${e.cause} - ${e.message}"
            )
            e.printStackTrace()
        }
        emit(list)
    }

}

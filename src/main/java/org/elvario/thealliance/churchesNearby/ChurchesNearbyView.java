/*
 * Callbacks a churches-nearby screen exposes: showing and hiding progress, displaying one
 * ChurchSingle, and supplying a fused location client.
 */
package org.elvario.thealliance.churchesNearby;

import org.elvario.thealliance._abstractsAndInterfaces.Marker;

public interface ChurchesNearbyView extends Marker {
    void showProgress();
    void showChurch(ChurchSingle church);
    void hideProgress();
    com.google.android.gms.location.FusedLocationProviderClient getLocationClient();
}

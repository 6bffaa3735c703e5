// Stands in for play-services-location's com.google.android.gms.location.FusedLocationProviderClient
// (Google Play services cannot run here); LocationServices gives one.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;

public interface FusedLocationProviderClient {
    Task<Location> getLastLocation();
}

// Stands in for play-services-maps' com.google.android.gms.maps.SupportMapFragment: a fragment with no
// view that hands its one GoogleMap stand-in to each getMapAsync caller, at once.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}

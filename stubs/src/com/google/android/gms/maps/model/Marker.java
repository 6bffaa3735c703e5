// Stands in for play-services-maps' com.google.android.gms.maps.model.Marker.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final String title;

    /**
     * The title is fixed at construction; play-services-maps' Marker can change it through
     * setTitle.
     */
    public Marker(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

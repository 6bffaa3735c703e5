/*
 * Fixed map position and zoom level for the churches-nearby screen. All three values are final
 * constants, so every instance reports the same coordinates.
 */
package org.elvario.thealliance.churchesNearby;

public final class ChurchesNearbyLocation {
    private final double latitude = 40.70531099635635;
    private final double longitude = -74.25818804651499;
    private final float zoom = 11f;

    public final double getLatitude() { return latitude; }

    public final double getLongitude() {
        return longitude;
    }

    public final float getZoom() {
        return zoom;
    }
}

/*
 * Holds one fixed relative path, which ChurchesNearbyRepositoryFactory passes into each
 * repository.
 */
package org.elvario.thealliance.churchesNearby;

public final class ChurchesNearbyPath {
    private final String path = "map/churches-nearby";

    public final String getPath() {
        return path;
    }
}

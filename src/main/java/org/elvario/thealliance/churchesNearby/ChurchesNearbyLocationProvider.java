/*
 * Factory that hands Dagger a ChurchesNearbyLocation. getInstance returns one shared provider, and
 * its get builds a fresh location object on every call.
 */
package org.elvario.thealliance.churchesNearby;

import dagger.internal.Factory;

// Mkay here is a simple Model getter
// use with dagger
public final class ChurchesNearbyLocationProvider implements Factory<ChurchesNearbyLocation> {

    /**
     * This holder is loaded only on the first getInstance call, so the single provider is created
     * lazily and thread-safely.
     */
    private static final class ChurchesNearbyLocationHolder {
        private static final ChurchesNearbyLocationProvider instance = new ChurchesNearbyLocationProvider();
    }

    public static ChurchesNearbyLocationProvider getInstance() {
        return ChurchesNearbyLocationProvider.ChurchesNearbyLocationHolder.instance;
    }

    public static ChurchesNearbyLocation createLocation() {
        return new ChurchesNearbyLocation();
    }

    @Override
    public ChurchesNearbyLocation get() {
        return createLocation();
    }

}

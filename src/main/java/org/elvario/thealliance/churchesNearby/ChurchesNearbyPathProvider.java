/*
 * Shared Dagger factory for ChurchesNearbyPath. getInstance returns one lazily created provider,
 * and each get returns a new path object holding the same string.
 */
package org.elvario.thealliance.churchesNearby;

import dagger.internal.Factory;

// Mkay here is a simple Model getter
// use with dagger
public final class ChurchesNearbyPathProvider implements Factory<ChurchesNearbyPath> {

    /**
     * Initialised on first access, so the provider is built once and thread-safely.
     */
    private static final class ChurchesNearbyPathHolder {
        private static final ChurchesNearbyPathProvider instance = new ChurchesNearbyPathProvider();
    }

    public static ChurchesNearbyPathProvider getInstance() {
        return ChurchesNearbyPathProvider.ChurchesNearbyPathHolder.instance;
    }

    public static ChurchesNearbyPath createPath() {
        return new ChurchesNearbyPath();
    }

    @Override
    public ChurchesNearbyPath get() {
        return createPath();
    }

}

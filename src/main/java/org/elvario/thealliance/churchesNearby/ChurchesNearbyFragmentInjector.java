/*
 * Writes the given ViewModelFactory for ChurchesNearbyViewModel straight into the fragment's
 * viewModelFactory field, replacing any earlier value.
 */
package org.elvario.thealliance.churchesNearby;

import org.elvario.thealliance.injection.ViewModelFactory;

public final class ChurchesNearbyFragmentInjector {
    public static void injectPresenter(
            ChurchesNearbyFragment instance,
            ViewModelFactory<ChurchesNearbyViewModel> provider
    ) {
        instance.viewModelFactory = provider;
    }
}

/*
 * Assigns a TozerFragment's fields directly: injectViewModel sets viewModelFactory and
 * injectRepository sets tozerConfig, with no null checks or ordering between them.
 */
package org.elvario.thealliance.devotions.tozer;

import org.elvario.thealliance.injection.ViewModelFactory;
import org.elvario.thealliance.repository.TozerConfig;

public final class TozerFragmentInjector {

    public static void injectViewModel(TozerFragment fragment, ViewModelFactory<TozerViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectRepository(TozerFragment fragment, TozerConfig tozerConfig) {
        fragment.tozerConfig = tozerConfig;
    }
}

/*
 * Sets a TozerCardFragment's viewModelFactory to the given ViewModelFactory of TozerCardViewModel,
 * with no null check.
 */
package org.elvario.thealliance.devotions.tozer;

import org.elvario.thealliance.injection.ViewModelFactory;

public final class TozerInjector {

    public static void injectPresenter(TozerCardFragment fragment, ViewModelFactory<TozerCardViewModel> presenterFactory) {
        fragment.viewModelFactory = presenterFactory;
    }
}

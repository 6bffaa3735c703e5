/*
 * Static helper that wraps any view-model provider in a new ViewModelFactory, one per call.
 */
package org.elvario.thealliance.injection;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class DoubleCheckFactory<T extends ViewModel> {
    public static <T extends ViewModel> ViewModelFactory<T> create(Provider<T> delegate) {
        return new ViewModelFactory<>(delegate);
    }
}

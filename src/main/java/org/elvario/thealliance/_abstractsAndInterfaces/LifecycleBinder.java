package org.elvario.thealliance._abstractsAndInterfaces;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public interface LifecycleBinder {
    /**
     * callbacks is a Marker, an interface that declares no members.
     */
    void bindLifecycle(LifecycleOwner lifecycleOwner, ViewModel viewModel, Marker callbacks);
}

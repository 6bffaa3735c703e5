package org.elvario.thealliance._abstractsAndInterfaces;

import androidx.lifecycle.m0;
import androidx.lifecycle.v;

public interface LifecycleBinder {
    /**
     * m is a Marker, an interface that declares no members.
     */
    void bindLifecycle(v lifecycleOwner, m0 viewModelStore, Marker m);
}

/*
 * Empty interface; LifecycleBinder.bindLifecycle takes it as its callbacks type.
 */
package org.elvario.thealliance._abstractsAndInterfaces;

public interface Marker {
}

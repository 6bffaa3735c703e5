/*
 * Builds navigation directions for the home screen's five destinations. Each method returns a new
 * ActionOnlyNavDirections that carries only an action id from R and no arguments, ready to pass to
 * a NavController. Nothing is cached, so every call creates a fresh object.
 */
package org.elvario.thealliance.home;

import androidx.navigation.NavDirections;

import org.elvario.thealliance.R;

public class HomeNavActions {

    public static NavDirections toDevotionsAction() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.toDevotionsMain);
    }

    public static NavDirections toPrayAction() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.toPrayMain);
    }

    public static NavDirections toStoriesAction() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.toStoriesMain);
    }

    public static NavDirections toVideosAction() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.toVideosMain);
    }

    public static NavDirections toChurchesAction() {
        return new androidx.navigation.ActionOnlyNavDirections(R.id.toChurchesNew);
    }
}

package org.elvario.thealliance.home;

import androidx.navigation.n_2;

import org.elvario.thealliance.R;

/**
 * Each method builds a new object from its action id alone, with no arguments. The churches action
 * uses toChurchesNew rather than a ...Main id.
 */
public class HomeNavActions {

    public static n_2 toDevotionsAction() {
        return new androidx.navigation.a(R.id.toDevotionsMain);
    }

    public static n_2 toPrayAction() {
        return new androidx.navigation.a(R.id.toPrayMain);
    }

    public static n_2 toStoriesAction() {
        return new androidx.navigation.a(R.id.toStoriesMain);
    }

    public static n_2 toVideosAction() {
        return new androidx.navigation.a(R.id.toVideosMain);
    }

    public static n_2 toChurchesAction() {
        return new androidx.navigation.a(R.id.toChurchesNew);
    }
}

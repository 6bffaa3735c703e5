/*
 * Second-level injection entry points that need a Context. Four inject methods serve the activity
 * and fragments that use database and network objects, and the builder supplies the Context.
 */
package org.elvario.thealliance.component;

import android.content.Context;

import org.elvario.thealliance.churchesNearby.ChurchesNearbyFragment;
import org.elvario.thealliance.devotions.tozer.TozerCardFragment;
import org.elvario.thealliance.devotions.tozer.TozerFragment;
import org.elvario.thealliance.primeActivity.MainNavHostActivity;

public interface MainSubcomponent {
    void injectTozerCard(TozerCardFragment tozerCardFragment);
    void injectMainNavHost(MainNavHostActivity mainNavHostActivity);
    void injectChurchesNearby(ChurchesNearbyFragment churchesNearbyFragment);
    void injectTozer(TozerFragment tozerFragment);
    
    interface MainSubcomponentBuilder {
        /**
         * Must be given a non-null Context; the implementation throws a NullPointerException
         * otherwise.
         */
        MainSubcomponent withContext(Context context);
    }
}

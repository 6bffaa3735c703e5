/*
 * Stores the given SiteCheckRepository in the activity's siteCheckRepository field, replacing any
 * value already there.
 */
package org.elvario.thealliance.primeActivity;

import org.elvario.thealliance.siteCheck.SiteCheckRepository;

public final class MainNavHostActivityInjector {

    public static void injectSiteCheck(MainNavHostActivity instance, SiteCheckRepository siteChecks) {
        instance.siteCheckRepository = siteChecks;
    }
}

/*
 * Sets an AboutFragment's aboutUrls field directly to the given AboutUrls object.
 */
package org.elvario.thealliance.about;

public final class AboutFragmentInjector {
    public static void injectAboutUrls(
            AboutFragment instance,
            AboutUrls aboutUrls
    ) {
        instance.aboutUrls = aboutUrls;
    }
}

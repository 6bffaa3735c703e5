/*
 * Sets a HomeFragment's contactHandler field directly, so the fragment receives its ContactHandler
 * from outside.
 */
package org.elvario.thealliance.home;

import org.elvario.thealliance.contact.ContactHandler;

public final class HomeFragmentInjector {
    public static void injectContact(HomeFragment instance, ContactHandler contactHandler) {
        instance.contactHandler = contactHandler;
    }
}

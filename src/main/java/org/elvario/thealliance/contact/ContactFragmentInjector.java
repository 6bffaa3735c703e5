/*
 * Stores the given ContactHandler in the fragment's contactUrls field.
 */
package org.elvario.thealliance.contact;

public final class ContactFragmentInjector {
    public static void injectUrls(ContactFragment instance, ContactHandler contactUrls) {
        instance.contactUrls = contactUrls;
    }
}

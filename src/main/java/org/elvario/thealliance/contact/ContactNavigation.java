/*
 * Returns a new argument-free NavDirections for each of two action ids, toAboutMain and
 * toWebViewContact. A new object is created on every call.
 */
package org.elvario.thealliance.contact;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.elvario.thealliance.R;

public class ContactNavigation {
    public static NavDirections toAboutAction() {
        return new ActionOnlyNavDirections(R.id.toAboutMain);
    }

    public static NavDirections toWebViewAction() {
        return new ActionOnlyNavDirections(R.id.toWebViewContact);
    }
}

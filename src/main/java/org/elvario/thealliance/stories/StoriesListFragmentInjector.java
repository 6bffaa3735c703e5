/*
 * Assigns the given HtmlStripper straight to a StoriesListFragment's htmlStripper field and
 * replaces any earlier value.
 */
package org.elvario.thealliance.stories;

import org.elvario.thealliance.injection.HtmlStripper;

public final class StoriesListFragmentInjector {
  public static void injectHtmlStripper(StoriesListFragment instance,
      HtmlStripper htmlStripper) {
    instance.htmlStripper = htmlStripper;
  }
}

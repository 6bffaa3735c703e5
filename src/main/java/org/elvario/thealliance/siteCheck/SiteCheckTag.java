/*
 * Holds the fixed tag string "check", which getTag returns.
 */
package org.elvario.thealliance.siteCheck;

public final class SiteCheckTag {
  private final String tag = "check";

  public final String getTag() {
    return tag;
  }
}

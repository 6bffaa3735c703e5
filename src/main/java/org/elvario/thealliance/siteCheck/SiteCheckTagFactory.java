/*
 * Supplies SiteCheckTag objects: get and newInstance each build a new one, while getInstance
 * returns one shared factory kept in a holder class that Java initialises on first use.
 */
package org.elvario.thealliance.siteCheck;

import dagger.internal.Factory;

public final class SiteCheckTagFactory implements Factory<SiteCheckTag> {
  @Override
  public SiteCheckTag get() {
    return newInstance();
  }

  public static SiteCheckTagFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SiteCheckTag newInstance() {
    return new SiteCheckTag();
  }

  private static final class InstanceHolder {
    private static final SiteCheckTagFactory INSTANCE = new SiteCheckTagFactory();
  }
}

package org.elvario.thealliance.siteCheck;

import kotlin.coroutines.Continuation;

import o.b0.t;

public interface SiteCheckApi {
  @o.b0.d
  public Object fetchSiteCheckData(@t String tag, Continuation<? super SiteCheckData> continuation);
}

package org.elvario.thealliance.siteCheck;

import k.a0;

/**
 * There is one method for each ApiDetail in Apis, plus syncVideosOther, which has no matching
 * column pair in site_check_data. Each method takes a SiteCheckData id and a force flag.
 */
public interface ContentSyncer {
    Object syncStoriesRecent(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosAll(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosFeatured(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosGenres(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosLocations(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosOther(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosOurPicks(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosRecent(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);

    Object syncVideosSeries(int siteCheckId, boolean forceRefresh, k.f0.d<? super a0> continuation);
}

package org.elvario.thealliance.siteCheck;

import androidx.lifecycle.LiveData;

import k.a0;

public interface SiteCheckDao {
    Object insert(SiteCheckData siteCheckData, k.f0.d<? super a0> continuation);

    /**
     * Yields the row with the highest id, or null while the table is empty.
     */
    LiveData<SiteCheckData> observeLatest();
}

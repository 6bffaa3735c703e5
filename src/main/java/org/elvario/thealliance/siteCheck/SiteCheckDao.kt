/*
 * Saves site-check data through a suspend call, and gives SiteCheckData as LiveData to observe
 * rather than as a single read.
 */
package org.elvario.thealliance.siteCheck

import androidx.lifecycle.LiveData

interface SiteCheckDao {
    suspend fun insert(siteCheckData: SiteCheckData)

    fun observeLatest(): LiveData<SiteCheckData>
}

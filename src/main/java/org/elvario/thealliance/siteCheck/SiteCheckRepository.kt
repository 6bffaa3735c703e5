package org.elvario.thealliance.siteCheck

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.elvario.thealliance.devotions.tozer.TozerDao

/**
 * Fetches site check data, flags changed sections through ContentSyncer, and stores the fetch as
 * the latest row.
 */
class SiteCheckRepository(
    siteCheckDaoDb: SiteCheckDao,
    siteCheckIsNewDaoDb: ContentSyncer,
    tozerDaoDb: TozerDao,
    siteCheckWebApi: SiteCheckApi,
    siteCheckUrls: SiteCheckTag
) {

    private val siteCheckDao = siteCheckDaoDb
    private val siteCheckIsNewDao = siteCheckIsNewDaoDb
    private val tozerDao = tozerDaoDb
    private val siteCheckWebApi = siteCheckWebApi
    private val siteCheckUrls = siteCheckUrls

    // allows both initial querying and updating for new values
    val siteCheckLiveData : LiveData<SiteCheckData> by lazy { siteCheckDao.observeLatest() }

    // Compares freshly fetched site data with the stored data and flags changed sections as new
    private suspend fun checkForNewSiteData(newData: SiteCheckData) {
        withContext(Dispatchers.IO) {
            // get old local data
            val oldData = siteCheckDao.observeLatest().value

            // With no stored row there is nothing to compare against, so every section is flagged
            // and all hash checks are skipped.
            if (oldData == null) { // If first time running... mark all as "new". OK to complete early...
                setAllSiteCheckToNew()
                return@withContext
            }

            var videosAll = newData.videosAllHash != oldData.videosAllHash

            // flag as new when the latest tozer entry differs from the stored one
            if (tozerDao.getLatest().id != oldData.tozerTodayId) {
                siteCheckIsNewDao.syncVideosAll(1, true)
            }

            // flag stories recent as new when its hash changed
            if (newData.storiesRecentHash != oldData.storiesRecentHash) {
                siteCheckIsNewDao.syncStoriesRecent(1, true)
            }

            // The remaining video sections are only compared when the overall videos hash changed.
            // The stories and tozer checks above run either way.
            if (!videosAll) { return@withContext } // filter for all otherwise.. nothing marked as new...

            // Once the overall videos hash has changed, featured is always flagged, without a hash
            // check of its own.
            siteCheckIsNewDao.syncVideosFeatured(1, true)

            if (newData.videosFeaturedHash != oldData.videosFeaturedHash) {
                siteCheckIsNewDao.syncVideosFeaturedItems(1, true)
            }


            if (newData.videosGenresHash != oldData.videosGenresHash) {
                siteCheckIsNewDao.syncVideosGenres(1, true)
            }

            if (newData.videosLocationsHash != oldData.videosLocationsHash) {
                siteCheckIsNewDao.syncVideosLocations(1, true)
            }

            if (newData.videosOurPicksHash != oldData.videosOurPicksHash) {
                siteCheckIsNewDao.syncVideosSeries(1, true)
            }

            if (newData.videosRecentHash != oldData.videosRecentHash) {
                siteCheckIsNewDao.syncVideosRecent(1, true)
            }

            if (newData.videosSeriesHash != oldData.videosSeriesHash) {
                siteCheckIsNewDao.syncVideosSeriesItems(1, true)
            }

        }
    }

    suspend fun fetchSiteCheck() {

        val siteCheckData = siteCheckWebApi.fetchSiteCheckData(siteCheckUrls.tag)
        // The comparison must run before the insert, so the stored latest row is still the
        // previous fetch and not the data just fetched.
        checkForNewSiteData(siteCheckData)
        siteCheckDao.insert(siteCheckData)

    }

    /**
     * Sets at once every flag that checkForNewSiteData can set one by one.
     */
    private suspend fun setAllSiteCheckToNew() {
        withContext(Dispatchers.IO) {
            siteCheckIsNewDao.syncVideosAll(1, true)
            siteCheckIsNewDao.syncStoriesRecent(1, true)
            siteCheckIsNewDao.syncVideosFeatured(1, true)
            siteCheckIsNewDao.syncVideosFeaturedItems(1, true)
            siteCheckIsNewDao.syncVideosGenres(1, true)
            siteCheckIsNewDao.syncVideosLocations(1, true)
            siteCheckIsNewDao.syncVideosSeries(1, true)
            siteCheckIsNewDao.syncVideosRecent(1, true)
            siteCheckIsNewDao.syncVideosSeriesItems(1, true)
        }
    }

    companion object
}

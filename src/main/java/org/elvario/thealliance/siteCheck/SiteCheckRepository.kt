package org.elvario.thealliance.siteCheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
            // get old local data: the stored row, once the LiveData has loaded it (null while there is none)
            val oldData: SiteCheckData? = siteCheckDao.observeLatest().asFlow().first()

            // With no stored row there is nothing to compare against, so every section is flagged
            // and all hash checks are skipped.
            if (oldData == null) { // If first time running... mark all as "new". OK to complete early...
                setAllSiteCheckToNew()
                return@withContext
            }

            var videosAll = newData.videosAllHash != oldData.videosAllHash

            // flag as new when the latest tozer entry differs from the stored one
            if (tozerDao.getLatest()?.id != oldData.tozerTodayId) {
                siteCheckIsNewDao.updateTozerTodayId(1, true)
            }

            // flag stories recent as new when its hash changed
            if (newData.storiesRecentHash != oldData.storiesRecentHash) {
                siteCheckIsNewDao.updateStoriesRecent(1, true)
            }

            // The remaining video sections are only compared when the overall videos hash changed.
            // The stories and tozer checks above run either way.
            if (!videosAll) { return@withContext } // filter for all otherwise.. nothing marked as new...

            // Once the overall videos hash has changed, the all-videos section is flagged.
            siteCheckIsNewDao.updateVideosAll(1, true)

            if (newData.videosFeaturedHash != oldData.videosFeaturedHash) {
                siteCheckIsNewDao.updateVideosFeatured(1, true)
            }


            if (newData.videosGenresHash != oldData.videosGenresHash) {
                siteCheckIsNewDao.updateVideosGenre(1, true)
            }

            if (newData.videosLocationsHash != oldData.videosLocationsHash) {
                siteCheckIsNewDao.updateVideosLocation(1, true)
            }

            if (newData.videosOurPicksHash != oldData.videosOurPicksHash) {
                siteCheckIsNewDao.updateVideosOurPicks(1, true)
            }

            if (newData.videosRecentHash != oldData.videosRecentHash) {
                siteCheckIsNewDao.updateVideosRecent(1, true)
            }

            if (newData.videosSeriesHash != oldData.videosSeriesHash) {
                siteCheckIsNewDao.updateVideosSeries(1, true)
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
            siteCheckIsNewDao.updateTozerTodayId(1, true)
            siteCheckIsNewDao.updateStoriesRecent(1, true)
            siteCheckIsNewDao.updateVideosAll(1, true)
            siteCheckIsNewDao.updateVideosFeatured(1, true)
            siteCheckIsNewDao.updateVideosGenre(1, true)
            siteCheckIsNewDao.updateVideosLocation(1, true)
            siteCheckIsNewDao.updateVideosOurPicks(1, true)
            siteCheckIsNewDao.updateVideosRecent(1, true)
            siteCheckIsNewDao.updateVideosSeries(1, true)
        }
    }

}

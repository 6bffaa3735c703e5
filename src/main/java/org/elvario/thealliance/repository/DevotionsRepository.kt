/*
 * Returns a Tozer devotion by id, on the IO dispatcher. It reads the local database first and
 * calls the web service only on a miss.
 */
package org.elvario.thealliance.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.elvario.thealliance.devotions.tozer.Tozer
import org.elvario.thealliance.devotions.tozer.TozerDao
import org.elvario.thealliance.devotions.tozer.TozerService

class DevotionsRepository(private val tozerDaoDb: TozerDao,
                          private val tozerWebApi: TozerService,
                          private val devotionUrls: TozerConfig) {
    suspend fun fetchSingleTozer(id: Int): Tozer {
        return withContext(Dispatchers.IO) {
            val tozerInDb: Tozer? = tozerDaoDb.getById(id)

            if (tozerInDb != null) {
                return@withContext tozerInDb
            }

            // A fetched entry is stored, then trimTo(7) is called, matching the seven ids the view
            // model lists.
            val newTozer = tozerWebApi.fetchTozer(devotionUrls.fileName, id)
            tozerDaoDb.insert(newTozer)
            tozerDaoDb.trimTo(7)

            return@withContext newTozer
        }
    }
}

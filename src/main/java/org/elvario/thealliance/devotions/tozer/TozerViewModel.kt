/*
 * Turns site-check data into a list of seven Tozer devotion ids for the UI. Construction starts a
 * fetch, and switchMap answers each site-check emission by launching processNewSiteCheck, which
 * builds the list off the main thread and stores it in idListLiveData, exposed as idList.
 */
package org.elvario.thealliance.devotions.tozer

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.elvario.thealliance.siteCheck.SiteCheckData
import org.elvario.thealliance.siteCheck.SiteCheckRepository

class TozerViewModel(private val siteCheckRepository: SiteCheckRepository) : ViewModel() {
    private val idListLiveData: MutableLiveData<List<Int>> = MutableLiveData()
    private val liveIdList: LiveData<List<Int>>
    /**
     * Created by LiveIdListFactory only on the first read of intLiveData.
     */
    private val lazyIntLiveData: MutableLiveData<Int> by lazy(LiveIdListFactory)
    private var currentSiteCheck: SiteCheckData? = null

    init {
        loadSiteCheck()

        // siteCheckLiveData must be non-null here, or the !! throws. The lambda returns the same
        // idListLiveData each time, so an emission only triggers a recompute.
        liveIdList = Transformations.switchMap(siteCheckRepository.siteCheckLiveData!!) { newSiteCheck ->
            processNewSiteCheck(newSiteCheck)
            idListLiveData
        }
    }

    val idList: LiveData<List<Int>>
        get() = liveIdList

    val intLiveData: MutableLiveData<Int>
        get() = lazyIntLiveData

    private fun loadSiteCheck() {
        viewModelScope.launch {
            try {
                siteCheckRepository.fetchSiteCheck()
            } catch (e: Exception) {
                // Errors are logged and swallowed, so the view model stays alive.
                Log.e(TozerViewModel::class.simpleName, "Error getting site check: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    private fun processNewSiteCheck(newSiteCheck: SiteCheckData?): Job {
        return viewModelScope.launch {
            when {
                // An emission equal to the check still being processed is dropped, and the marker
                // is reset.
                newSiteCheck == currentSiteCheck -> currentSiteCheck = null
                newSiteCheck == null -> currentSiteCheck = null
                else -> {
                    currentSiteCheck = newSiteCheck
                    val newIdList = createIdList(newSiteCheck)

                    // Assigning only on change spares observers a notification for an identical
                    // list.
                    if (newIdList != idListLiveData.value)
                        idListLiveData.value = newIdList

                    currentSiteCheck = null
                }
            }
        }
    }

    private suspend fun createIdList(siteCheck: SiteCheckData): List<Int> {
        val output: MutableList<Int> = ArrayList(7)

        withContext(Dispatchers.Default) {
            // The check is handed in, as currentSiteCheck may be cleared by a later emission while this runs.
            run {
                var currentId: Int = siteCheck.tozerTodayId
                // Counts down from today's id and wraps to tozerMaxId after 1. For example, today
                // 3 and max 100 gives 3, 2, 1, 100, 99, 98, 97.
                for (iteration in 1..7) {
                    if (currentId == 0) {
                        currentId = siteCheck.tozerMaxId
                    }

                    output.add(currentId)
                    --currentId
                }
            }
        }

        return output.toList()
    }
}

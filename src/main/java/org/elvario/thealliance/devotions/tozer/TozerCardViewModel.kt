package org.elvario.thealliance.devotions.tozer

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.elvario.thealliance.injection.HtmlStripper
import org.elvario.thealliance.repository.DevotionsRepository

class TozerCardViewModel(
    private val devotionsRepository: DevotionsRepository,
    private val htmlUtility: HtmlStripper
) : ViewModel() {

    /** Need object for easy data binding through reference. **/
    private lateinit var mTozer: Tozer

    /**
     * Starts at 0, which the fetch below treats as no devotion requested.
     */
    private val idTrigger by lazy { MutableLiveData(0) }

    // automatically provide the tozer object on success
    val tozerLiveData = Transformations.switchMap(idTrigger) { id ->

        if (!::mTozer.isInitialized) {
            mTozer = Tozer()
        }

        liveData {
            // Fetch only for a nonzero id that differs from the held one.
            if (id != mTozer.id && id != 0) {
                try {
                    mTozer = devotionsRepository.fetchSingleTozer(id)
                    // Only a freshly fetched object holds HTML; the held one is converted already.
                    formatTozer()
                } catch (ex: java.lang.Exception) {
                    Log.e(
                        TozerCardViewModel::class.simpleName,
                        "Error fetching tozer from DevotionsRepository: " + ex.message
                    )
                    ex.printStackTrace()
                }
            }

            emit(mTozer)
        }
    }


    /**
     * Convert the HTML text fields of the tozer object to plain text.
     */
    private suspend fun formatTozer() {
        // Text conversion runs on the Default dispatcher, off the main thread.
        withContext(Dispatchers.Default) {
            mTozer.devotion = htmlUtility.htmlToText(mTozer.devotion)
            mTozer.title = htmlUtility.htmlToText(mTozer.title)
            mTozer.thought = htmlUtility.htmlToText(mTozer.thought)
            mTozer.verse = htmlUtility.htmlToText(mTozer.verse)
            mTozer.reference = htmlUtility.htmlToText(mTozer.reference)
            mTozer.prayer = htmlUtility.htmlToText(mTozer.prayer)
        }
    }


    /**
     * Trigger the transformation livedata with the given id to request the database
     * to retrieve the tozer object for it.
     *
     * @param id the tozer number that will find the needed object in the database
     */
    fun requestTozer(id: Int) {
        idTrigger.value = id
    }
}

/*
 * Carries one video through a Parcel: writeToParcel lays down the id, fifteen strings and three id
 * arrays, and CREATOR rebuilds the video through the private constructor in that same order.
 */
package org.elvario.thealliance.videos

import android.os.Parcel
import android.os.Parcelable

/**
 * One video of video/videos. It travels in intents and bundles as a Parcelable. A video that could
 * not be had carries the reason in errorMessage, which is empty otherwise.
 */
class Video(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val slug: String = "",
    val date: String = "",
    val duration: String = "",
    val imageUrl: String = "",
    val hdUrl: String = "",
    val videoUrl: String = "",
    val primaryUrl: String = "",
    val secondaryUrl: String = "",
    val englishId: String = "",
    val spanishId: String = "",
    val frenchId: String = "",
    val portugueseId: String = "",
    val errorMessage: String = "",
    val categories: List<VideoCustomTaxonomy> = emptyList(),
    val series: List<VideoCustomTaxonomy> = emptyList(),
    val topics: List<VideoCustomTaxonomy> = emptyList()
) : Parcelable {

    /** Reads in the order writeToParcel writes. */
    private constructor(p: Parcel) : this(p.readInt(), p.readString()!!, p.readString()!!,
        p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!,
        p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!, p.readString()!!,
        p.readString()!!, p.readString()!!, p.readString()!!, taxonomies(p), taxonomies(p), taxonomies(p))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id goes first because the constructor reads an int before any string.
        dest.writeInt(id)
        // Strings follow constructor-parameter order; a new field must go in the same slot here
        // and in the constructor.
        listOf(title, description, slug, date, duration, imageUrl, hdUrl, videoUrl, primaryUrl,
            secondaryUrl, englishId, spanishId, frenchId, portugueseId, errorMessage).forEach(dest::writeString)
        // Only ids are written, which is all VideoCustomTaxonomy holds; an empty list writes an
        // empty array.
        listOf(categories, series, topics).forEach { list -> dest.writeIntArray(list.map { it.id }.toIntArray()) }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Called three times in a row, taking categories, series and topics in the order they were
         * written.
         */
        private fun taxonomies(p: Parcel) = p.createIntArray()!!.map(::VideoCustomTaxonomy)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Video> {
            override fun createFromParcel(source: Parcel) = Video(source)
            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }
}

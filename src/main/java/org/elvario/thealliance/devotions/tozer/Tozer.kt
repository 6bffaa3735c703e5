package org.elvario.thealliance.devotions.tozer

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One devotion, as served by the API and stored in devotion_tozer. The parameters follow
 * TozerDaoImpl's column order; all have defaults, so Tozer() builds an empty one.
 */
@Entity(tableName = "devotion_tozer")
data class Tozer(
    var book: String = "",
    var bookslug: String = "",
    var chapter: String = "",
    var chapternum: String = "",
    var date: String = "",
    var dateTime: Long = 0,
    var devotion: String = "",
    @PrimaryKey var id: Int = 0,
    var prayer: String = "",
    var reference: String = "",
    var thought: String = "",
    var title: String = "",
    var verse: String = ""
)

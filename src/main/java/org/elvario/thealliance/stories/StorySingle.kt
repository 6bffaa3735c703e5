package org.elvario.thealliance.stories

/**
 * One story of stories/recent: its [text] is HTML until the list turns it into plain text; its
 * page opens at [pageUrl]; [imageUrl] is empty when the story has no cover.
 */
class StorySingle(
    var id: Int = 0,
    var title: String = "",
    var text: String = "",
    var pageUrl: String = "",
    var imageUrl: String = ""
)

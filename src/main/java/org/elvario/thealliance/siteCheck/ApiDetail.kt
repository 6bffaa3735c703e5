package org.elvario.thealliance.siteCheck

/**
 * A section's content hash (it changes when the content does) and the url it is served from.
 */
data class ApiDetail(
    val hash: String = "",
    val url: String = ""
)

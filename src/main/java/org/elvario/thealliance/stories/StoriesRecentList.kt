package org.elvario.thealliance.stories

/**
 * The body of stories/recent.
 */
class StoriesRecentList(val stories: List<StorySingle> = emptyList())

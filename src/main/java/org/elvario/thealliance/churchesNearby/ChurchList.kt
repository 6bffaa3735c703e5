package org.elvario.thealliance.churchesNearby

/**
 * The JSON of the churches-nearby search: the churches found, nearest first.
 */
class ChurchList(val churches: List<ChurchSingle> = emptyList())

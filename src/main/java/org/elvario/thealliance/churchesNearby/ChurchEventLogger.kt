/*
 * Adds default church click logging to an error logger; each method sends an action name and the
 * church name and id joined by " - ".
 */
package org.elvario.thealliance.churchesNearby

import org.elvario.thealliance._abstractsAndInterfaces.ErrorEventLogger

interface ChurchEventLogger: ErrorEventLogger {

    fun logChurchInfoClick(churchName: String, churchId: String) { logAction("church_info_click", "$churchName - $churchId")}

    fun logChurchMarkerClick(churchName: String, churchId: String) { logAction("church_marker_click", "$churchName - $churchId")}

}

/*
 * Adds navigation logging to AnalyticsLogger: logNavPress records a nav_button_press event whose
 * value is keyed by the source label, e.g. from_menu_nav for MENU, and logAction forwards to the
 * shared analytics logging.
 */
package org.elvario.thealliance._abstractsAndInterfaces

interface NavigationEventLogger : AnalyticsLogger {

    fun logNavPress(eventToBeLogged: String) = NavigationLoggerDefaults.logNavPress(this, eventToBeLogged)

    fun logAction(eventAction: String, eventToBeLogged: String) =
        NavigationLoggerDefaults.logAction(this, eventAction, eventToBeLogged)

    object NavigationLoggerDefaults
    {
        fun logNavPress(logger: NavigationEventLogger, eventToBeLogged: String) = logger.logEvent("nav_button_press", eventToBeLogged)

        fun logAction(logger: NavigationEventLogger, eventAction: String, eventToBeLogged: String) =
            AnalyticsLogger.AnalyticsLoggerDefaults.logAction(logger, eventAction, eventToBeLogged)

    }
}
